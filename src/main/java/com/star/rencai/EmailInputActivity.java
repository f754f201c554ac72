/*
 * Collects an e-mail address for a password reset and sends it to the server together with the
 * company name passed in the COMPNAME extra. Back and next clicks arrive through onClick, and the
 * server reply goes to EmailInputMessageHandler.
 */
package com.star.rencai;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.MyBaseActivity;

public class EmailInputActivity extends MyBaseActivity {
	
	private RelativeLayout backButton;
	private Button nextButton;
	private EditText emailInput;
	
	private String companyName;
	
	public Handler handler;
	
	public EmailInputActivity() {
		this.companyName = "";
		this.handler = new EmailInputMessageHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_emailinput);
		// Overwrites the constructor's empty default; getStringExtra yields null when the extra is
		// absent, and requestPasswordReset would then use that null as getpass_user.
		this.companyName = getIntent().getStringExtra("COMPNAME");
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.btnNext:
			requestPasswordReset();
			break;
		default:
			break;
		}
	}
	
	private void initViews() {
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("找回密码");
		this.backButton = (RelativeLayout) findViewById(R.id.btnBack);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		
		this.emailInput = (EditText) findViewById(R.id.etName);
		
		this.nextButton = (Button) findViewById(R.id.btnNext);
		this.nextButton.setOnClickListener(this);
	}
	
	private void requestPasswordReset() {
		// Only an exactly empty field is rejected, so spaces or a malformed address are sent as
		// typed.
		boolean flag1 = !emailInput.getText().toString().equals("");
		if(!flag1) {
			Toast.makeText(this,"请输入邮箱地址！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("getpass_step", "1");
		params.put("getpass_user", companyName);
		params.put("getpass_email", emailInput.getText().toString());
		// Request code 4 with getpass_step "1". Progress is shown after execute returns, and there
		// is no busy check here, so each tap sends another request.
		client.execute(this, 4, params, this.handler);
		this.showProgress("请稍等!");
	}

	protected void initDisplayOptions() {
		// Removes the stored PASSWORD from rencaiPreferences with a synchronous commit and leaves
		// the other keys in place.
		SharedPreferences prefs = 
				this.getSharedPreferences("rencaiPreferences", Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("PASSWORD");
			editor.commit();
		}
	}
}
