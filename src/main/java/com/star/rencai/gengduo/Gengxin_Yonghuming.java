/*
 * Change-user-name screen. It shows the account stored under the "ACCOUNT" preference. On confirm
 * it sends a non-empty new name as task 800 with user id and token. NameHandler handles the reply
 * and reads the name back from nameEdit, so the field's text stands for the submitted name until
 * then.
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

public class Gengxin_Yonghuming extends MyBaseActivity{
	RelativeLayout backButton;
	Button confirmButton;
	/**
	 * These have package access because NameHandler updates them after a successful change.
	 */
	EditText nameEdit;
	TextView accountText;
	
	//--Handler--
	public Handler handler = new NameHandler(this);  
	  
	  public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.gengxin_yonghuming);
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
		title.setText("更改用户名");
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		accountText = (TextView)findViewById(R.id.tvName);
		nameEdit = (EditText)findViewById(R.id.evName);
		confirmButton = (Button)findViewById(R.id.btn);
		confirmButton.setOnClickListener(this);
		
		accountText.setText(AppUtils.getStringPref(context,"ACCOUNT"));
	}
	
	/***
	 * check the new user name is not empty, then send it to the server;
	 */
	private void submit(){
		String nameStr = nameEdit.getText().toString();
		// Only the empty string is rejected; a name made only of spaces passes and is sent as is.
		if(nameStr.equals("")){
			showToast("请输入新用户名！");
			return;
		}
		
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("user_name", nameStr);
		
		// The reply goes to handler, a NameHandler, which hides the progress shown next.
		api.execute(context, 800, params, handler);
		
		showProgress("请稍等！");
	}
}
