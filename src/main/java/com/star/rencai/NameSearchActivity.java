/*
 * Recovers an account name by email: the typed address is sent as step "2" of request 4 with
 * NameSearchMessageHandler as the handler, while a progress message is shown.
 */
package com.star.rencai;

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

public class NameSearchActivity extends MyBaseActivity {
	private RelativeLayout backButton;
	EditText emailInput;
	private Button nextButton;

	public Handler handler = new NameSearchMessageHandler(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_namesearch);
		
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnNext:
			submitEmail();
			break;
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.tvTitle)).setText("找回用户名");
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		// The email field uses the etName id in this layout.
		emailInput = (EditText) findViewById(R.id.etName);
		nextButton = (Button) findViewById(R.id.btnNext);
		
		nextButton.setOnClickListener(this);
	}

	private void submitEmail() {
		// Empty input stops here with a toast; no request is sent.
		if (emailInput.getText().toString().equals("")) {
			Toast.makeText(this, "请输入邮箱地址！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		ApiClient apiClient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("getpass_step", "2");
		params.put("getpass_email", emailInput.getText().toString());
		
		apiClient.execute(NameSearchActivity.this, 4, params, handler);
		
		showProgress("请稍等!");
	}
	
	/**
	 * Stores the typed address in rencaiPreferences under "account"; keys are case-sensitive, so
	 * this is separate from "ACCOUNT".
	 */
	protected void initDisplayOptions() {
		SharedPreferences sp = getSharedPreferences("rencaiPreferences", 0);
		
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("account", emailInput.getText().toString());
			editor.commit();
		}
	}
}
