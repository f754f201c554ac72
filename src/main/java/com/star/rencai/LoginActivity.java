/*
 * Shows the login form, restores the remembered account and password from preferences, and sends
 * the credentials to the server. When opened with the fromGengduo extra, onCreate first wipes the
 * saved login data, and initDisplayOptions then fills the fields. attemptLogin validates the
 * input, stores the remember choices and fires the request, whose reply goes to
 * LoginMessageHandler. Back asks for confirmation through LoginExitListener.
 */
package com.star.rencai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener{

	private RelativeLayout backButton;
	private TextView registerButton;
	private EditText accountInput;
	private EditText passwordInput;
	private CheckBox saveAccountBox;
	private CheckBox savePasswordBox;
	private Button loginButton;
	boolean fromMore = false;
	
	private Handler handler;
	
	public LoginActivity() {
		this.handler = new LoginMessageHandler(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_login);
		
		fromMore = this.getIntent().getBooleanExtra("fromGengduo" , false);
		
		//如果是从“更多” 进入
		if(fromMore){
			//1. 清空登录信息
			AppUtils.clearLoginInfo(this.context);
			
			// Blanks the stored password so initDisplayOptions has nothing to refill, even if
			// isCheckPassword is still true.
			AppUtils.setStringPref(this.context , "PASSWORD" , "");
		}
		
		this.initDisplayOptions();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnForgetPassword:
			startActivity(new Intent(this.context,NameInputActivity.class));
			break;
		case R.id.btnLogin:
			this.attemptLogin();
			break;
		case R.id.btnOption:
			startActivity(new Intent(LoginActivity.this,QiyeZhuceActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back only opens the confirm dialog, and the confirm listener decides what follows;
			// returning false without calling super keeps this method from running the default
			// back action.
			AppUtils.showTwoButtonDialog(this.context , "提示" , "您确认退出星程招聘吗？" , "确定" , "取消" , new LoginExitListener(this) , null);
			ret = false;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	private void initDisplayOptions() {
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("登 录");
		
		this.backButton = (RelativeLayout) findViewById(R.id.btnBack);
		// Invisible but still listening; btnBack would finish the screen only if it were made
		// visible.
		this.backButton.setVisibility(View.INVISIBLE);
		this.backButton.setOnClickListener(this);
		this.registerButton = (TextView) findViewById(R.id.btnOption);
		this.registerButton.setVisibility(View.VISIBLE);
		this.registerButton.setText("注册");
		this.registerButton.setOnClickListener(this);
		
		this.loginButton = (Button) findViewById(R.id.btnLogin);
		this.loginButton.setOnClickListener(this);
		
		
		// The loginButton field is reused for the forget-password button. btnLogin keeps the
		// listener set just above, so both buttons reach onClick, but the field no longer points
		// at btnLogin.
		this.loginButton = (Button) findViewById(R.id.btnForgetPassword);
		this.loginButton.setOnClickListener(this);
		
		this.accountInput = (EditText) findViewById(R.id.etAccount);
		this.passwordInput = (EditText) findViewById(R.id.etPassword);
		this.saveAccountBox = (CheckBox) findViewById(R.id.cbSvAccount);
		this.savePasswordBox = (CheckBox) findViewById(R.id.cbSvPass);
		
		// On a first run, when isNotFirstMobile is false, both remember flags are stored as true
		// and both boxes start checked. After that, each field is refilled only if its flag is
		// set.
		if(AppUtils.getBooleanPref(this.context, "isNotFirstMobile")) {
			if(AppUtils.getBooleanPref(this.context, "isCheckAccount")) {
				String account = AppUtils.getStringPref(this.context, "ACCOUNT");
				this.accountInput.setText(account);
				saveAccountBox.setChecked(true);
			}
			
			if(AppUtils.getBooleanPref(this.context, "isCheckPassword")) {
				String password = AppUtils.getStringPref(this.context, "PASSWORD");
				this.passwordInput.setText(password);
				savePasswordBox.setChecked(true);
			}
		}
		
		else {
			AppUtils.setBooleanPref(this.context, "isCheckAccount", true) ;
			AppUtils.setBooleanPref(this.context, "isCheckPassword", true);
			saveAccountBox.setChecked(true);
			savePasswordBox.setChecked(true);			
		}
	}
	
	private void attemptLogin() {
		
		String account = this.accountInput.getText().toString();
		String password = this.passwordInput.getText().toString();
		
		// Only exactly empty strings are rejected, and the account is checked first, so with both
		// fields empty only the account prompt shows.
		if (account.equals("")) {
			Toast.makeText(this,"请输入账号！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.passwordInput.getText().toString().equals("")) {
			Toast.makeText(this,"请输入密码！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(!this.isBusy()) {
			// While the busy flag is set, taps send nothing. The remember choices are saved before
			// the request, so they persist even if login fails. Unchecking a box only stores its
			// flag as false and leaves the earlier ACCOUNT or PASSWORD value in preferences.
			this.setBusy(true);
			
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
			
			// 如果“保存账号”被选上
			if(this.saveAccountBox.isChecked()){
				// 1.记录保存账号的信息
				AppUtils.setBooleanPref(this.context, "isCheckAccount", true);
				// 2.保存账号
				AppUtils.setStringPref(this.context, "ACCOUNT", account);
			}
			else{
				// 1.记录不保存账号
				AppUtils.setBooleanPref(this.context, "isCheckAccount", false);
			}
			
			//如果保存密码打勾
			if(this.savePasswordBox.isChecked()){
				//1.记录保存密码的信息
				AppUtils.setBooleanPref(this.context, "isCheckPassword", true);
				//2.保存密码
				AppUtils.setStringPref(this.context, "PASSWORD", password);
			}
			else{
				//1.记录保存密码的信息
				AppUtils.setBooleanPref(this.context, "isCheckPassword", false);
			}
			
			ApiClient client = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("login_user", this.accountInput.getText().toString());
			params.put("login_pass", this.passwordInput.getText().toString());
			// Request code 3, with login_user and login_pass read again from the fields, which
			// match the values just validated.
			client.execute(this, 3, params, this.handler);
			this.showProgress("请稍等!");
		}
	}
}
