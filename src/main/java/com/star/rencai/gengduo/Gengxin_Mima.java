/*
 * Change-password screen. submit() checks the three fields locally and compares the old password
 * with the "PASSWORD" preference. If all checks pass, it sends task 801 with user id, token and
 * the old and new passwords. PasswordHandler takes the reply and reads newPass from this activity
 * to save it on success, so newPass must keep the submitted value until then.
 */
package com.star.rencai.gengduo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Gengxin_Mima extends MyBaseActivity{
	RelativeLayout backButton;
	Button confirmButton;
	EditText oldPassEdit;
	EditText newPassEdit;
	EditText confirmPassEdit;
	private TextView accountText;
	
	/**
	 * These are fields rather than locals because PasswordHandler reads newPass after the reply
	 * arrives.
	 */
	String oldPass = "";
	String newPass = "";
	String confirmPass = "";
	
	//--Handler--
	public Handler handler = new PasswordHandler(this);  
	  
	  public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.gengxin_mima);
			initDisplayOptions();
		}
	  
	  public void onClick(View v){
		  switch (v.getId()){
		  case R.id.btn:
			  //submit
			  submit();
			  break;
			  
		  case R.id.btnBack:
			  finish();
			  break;
		  }
	  }

	private void initDisplayOptions() {
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("更改密码");
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		accountText = (TextView)findViewById(R.id.tvName);
		oldPassEdit = (EditText)findViewById(R.id.evOldMima);
		newPassEdit = (EditText)findViewById(R.id.evXinMima);
		confirmPassEdit = (EditText)findViewById(R.id.evZaiMima);
		confirmButton = (Button)findViewById(R.id.btn);
		confirmButton.setOnClickListener(this);
		
		accountText.setText(AppUtils.getStringPref(context,"ACCOUNT"));
	}
	
	/***
	 * check oldpass and new pass,confirm pass;
	 * check oldpass and old pass;
	 */
	private void submit(){
		// The checks run in order and stop at the first failure with a toast: empty old password,
		// old password not equal to the saved one, empty new password, empty confirmation, then
		// new and confirmation differing. For example, a correct old password with new "abc" and
		// confirm "abd" fails only at the last check.
		oldPass = oldPassEdit.getText().toString();
		newPass = newPassEdit.getText().toString();
		confirmPass = confirmPassEdit.getText().toString();
		
		if(oldPass.equals("")){
			showToast("请输入旧密码！");
			return;
		}
		if(!oldPass.equals(AppUtils.getStringPref(context,"PASSWORD"))){
			showToast("错旧密码！");
			return;
		}
		if(newPass.equals("")){
			showToast("请输入新密码！");
			return;
		}
		if(confirmPass.equals("")){
			showToast("请再输入密码！");
			return;
		}
		if(!newPass.equals(confirmPass)){
			showToast("您输入的密码不一致！");
			return;
		}
		
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("oldPass", oldPass);
		params.put("newPass", newPass);
		
		// The request is sent only once every check has passed. The progress shown next is hidden
		// by PasswordHandler when the reply comes.
		api.execute(context, 801, params, handler);
		
		showProgress("请稍等！");
	}
}
