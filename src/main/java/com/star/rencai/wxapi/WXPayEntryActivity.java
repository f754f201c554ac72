/*
 * Receives WeChat SDK callbacks and shows the result of a payment in a dialog. onCreate creates
 * api and passes it the launching intent, and onNewIntent passes later intents to that same api,
 * so it relies on onCreate having run first. The SDK then calls onReq or onResp on this activity.
 */
package com.star.rencai.wxapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.selrivo.base.MyBaseActivity;

public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.star.rencai.R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that getIntent returns the newest intent rather than the one that first
		// launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		
		// 5: response to a WeChat pay request
		if(resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(com.star.rencai.R.string.app_tip);
			// The message argument joins errStr and errCode, so an errCode of -2 gives text ending
			// in ";code=-2".
			builder.setMessage(getString(com.star.rencai.R.string.pay_result_callback_msg, String.valueOf((resp.errStr + ";code="+String.valueOf(resp.errCode)))));
			builder.show();	
		}
	}

	@Override
	public void onClick(View v) {
	}
}
