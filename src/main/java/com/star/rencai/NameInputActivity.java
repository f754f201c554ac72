/*
 * First step of password recovery: the typed account name is sent as step "0" of request 4 with
 * NameInputMessageHandler as the handler, and a progress message is shown. A link opens
 * NameSearchActivity for users who need to recover the name itself.
 */
package com.star.rencai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.MyBaseActivity;

public class NameInputActivity extends MyBaseActivity implements View.OnClickListener {
	private RelativeLayout backButton;
	EditText nameInput;
	private Button nextButton;
	private TextView clickHereText;
	
	public Handler handler = new NameInputMessageHandler(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_nameinput);
		
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnNext:
			submitName();
			break;
		case R.id.txtClickHere:
			openNameSearch();
			break;
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.tvTitle)).setText("找回密码");
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		nameInput = (EditText) findViewById(R.id.etName);
		nextButton = (Button) findViewById(R.id.btnNext);
		clickHereText = (TextView) findViewById(R.id.txtClickHere);
		
		nextButton.setOnClickListener(this);
		clickHereText.setOnClickListener(this);
	}

	
	private void submitName() {
		// An empty name only shows a toast; no request is sent.
		if (nameInput.getText().toString().equals("")) {
			showToast("请输入用户名！");
			return;
		}
		
		ApiClient apiClient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("getpass_step", "0");
		params.put("getpass_user", nameInput.getText().toString());
		
		apiClient.execute(NameInputActivity.this, 4, params, handler);

		// The progress message is shown after the request has been dispatched.
		showProgress("请稍等!");
	}
	
	private void openNameSearch() {
		Intent intent = new Intent(this, NameSearchActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Saves the typed name under "ACCOUNT" in the rencaiPreferences file, mode 0 being private;
	 * commit writes synchronously.
	 */
	protected void initDisplayOptions() {
		SharedPreferences sp = getSharedPreferences("rencaiPreferences", 0);
		
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("ACCOUNT", nameInput.getText().toString());
			editor.commit();
		}
	}
}
