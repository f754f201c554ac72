/*
 * Shows the about page. On creation it sets the title, wires the back button and sends request 802
 * through ApiClient with handler as the callback, then shows a progress message until AboutHandler
 * answers. The answer makes buildText turn app.draftList into the page text.
 */
package com.star.rencai.gengduo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;
import com.star.rencai.model.KeyValue;

import org.selrivo.base.ApiClient;
import org.selrivo.base.MyBaseActivity;

public class Geng_GuanyuWo extends MyBaseActivity{
	RelativeLayout backButton;
	TextView contentText;
	
	//--Handler--
	public Handler handler = new AboutHandler(this); 
	  
	  public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.geng_guanyuwo);
			initDisplayOptions();
		}
	  
	  public void onClick(View v){
		  switch (v.getId()){
		  case R.id.btnBack:
			  finish();
			  break;
		  }
	  }

	private void initDisplayOptions() {
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("关于我们");
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		contentText = (TextView)findViewById(R.id.tvContent);
		// This looks up R.id.tvTitle again, so the earlier "关于我们" title is replaced by the
		// platform text plus ApiClient.appVersion.
		TextView titleText = (TextView)findViewById(R.id.tvTitle);
		titleText.setText("示例服务平台 " + ApiClient.appVersion);
		  
		//read data from server
		ApiClient api = new ApiClient();
		api.execute(context, 802, null, handler);
		
		showProgress("请稍等！");
	}
	
	/**
	 * Joins each KeyValue in app.draftList as key, full-width colon and space, then value, one
	 * entry per line. An empty list gives an empty string. For entries A/1 and B/2 the result is
	 * "A： 1\nB： 2\n".
	 */
	final String buildText(){
		String content = "";
		for(int i = 0; i < app.draftList.size(); i++){
			content = content + ((KeyValue) app.draftList.get(i)).getKey() + "： " + ((KeyValue) app.draftList.get(i)).getValue();
			content = content + "\n";
		}
		
		return content;
	}
}
