/*
 * Shows the detail of one job fair in a WebView. onCreate reads "planid" from the launching
 * intent, and initDisplayOptions sets the title and back button, then calls loadDetail. loadDetail
 * sends that id to ApiClient under request code 702, with the reply going to GangweiDetailHandler.
 * The WebView allows JavaScript, DOM storage, zoom and wide-viewport layout, and
 * DetailWebViewClient keeps link navigation inside it.
 */
package com.star.rencai.zhaopin;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.MyBaseActivity;

public class Zhao_Xiangxi extends MyBaseActivity {
	
	WebView webView = null;
	String planId = "";
	/**
	 * Receives the reply of the code 702 request sent by loadDetail.
	 */
	private Handler handler = new GangweiDetailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.star.rencai.R.layout.zhao_xiangxi);
		// Locks the screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// An intent without this extra leaves planId null, which is then sent as the parameter.
		planId = this.getIntent().getStringExtra("planid");
		initDisplayOptions();
		webView = (WebView) this.findViewById(com.star.rencai.R.id.wvStory);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new DetailWebViewClient());
		// Overview mode with a wide viewport fits the page width to the screen at first.
		webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
		webView.setHorizontalScrollbarOverlay(true);		
	}
	
	private void initDisplayOptions() {
		TextView tvTitle = (TextView) this.findViewById(com.star.rencai.R.id.tvTitle);
		tvTitle.setText("招聘会详细");
		RelativeLayout  backButton = (RelativeLayout)  this.findViewById(com.star.rencai.R.id.btnBack);
		backButton.setOnClickListener(this);
		loadDetail();
	}
	
	private void loadDetail() {
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("planid", this.planId);
		client.execute(this.context, 702, params, handler);
		this.showProgress("请稍等!");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.star.rencai.R.id.btnBack:
			finish();
			break;
		default:
			break;
		}

	}
	
	private class  DetailWebViewClient extends WebViewClient{
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.startsWith("http") ) {
				webView.loadUrl(url);
			}
			// Returning false lets the WebView load the URL itself instead of handing it to
			// another app.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Hides the indeterminate title-bar progress once a page finishes loading.
			Zhao_Xiangxi.this.setProgressBarIndeterminateVisibility(false);
			super.onPageFinished(view, url);
		}


		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	}
	 

}
