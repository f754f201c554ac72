/*
 * Shows the package name and price passed in the intent, and wires the back button to this screen
 * and the start, submit and check buttons to their own listeners. The WeChat request lives in the
 * req field: genPayReq builds it and sendPayReq sends whatever it holds, so the build has to come
 * first.
 */
package com.star.rencai;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.selrivo.base.MyBaseActivity;

import java.util.Random;

/**
 * WeChat pay of one package, started by ZhifubaoActivity with the trade number of request 711. The
 * result comes back to wxapi.WXPayEntryActivity.
 */
public class PayActivity extends MyBaseActivity {

	private IWXAPI api;
	/**
	 * Null until genPayReq runs, and replaced by a new request on each later call.
	 */
	private PayReq req;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		// Created once per screen and reused by every sendPayReq call.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		((TextView) findViewById(R.id.tvTitle)).setText("微信支付");
		((TextView) findViewById(R.id.tvContent)).setText(getIntent().getStringExtra("body") + " " + getIntent().getStringExtra("price") + " 元");
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnStart).setOnClickListener(new PayStartClickListener(this));
		findViewById(R.id.btnSubmit).setOnClickListener(new PaySubmitClickListener(this));
		findViewById(R.id.btnCheck).setOnClickListener(new PayCheckClickListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack)
			finish();
	}

	/**
	 * The trade number of request 711 is the prepay id.
	 */
	void genPayReq() {
		req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.prepayId = getIntent().getStringExtra("tradeno");
		// Nonce is a random integer from 0 to 99999999 written in decimal, e.g. 4821 gives "4821".
		req.nonceStr = String.valueOf(new Random().nextInt(100000000));
		// Whole seconds since the epoch: 1500000000999 ms gives "1500000000".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
	}

	void sendPayReq() {
		api.sendReq(req);
	}

	/**
	 * Builds the request and sends it in one go.
	 */
	class PayTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			showProgress("请稍等!");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread and only fills req; nothing is sent from here.
			genPayReq();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();
			// Runs on the UI thread after doInBackground, so req is already built when it is sent.
			sendPayReq();
		}
	}
}
