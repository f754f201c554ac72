package com.star.rencai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.star.rencai.qiyue.Qi_Yinhang;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

/**
 * Base of the four package screens. A row tap fills the commodity fields and calls purchase(),
 * which pays through the channel in payType ("yinhang", "zhifubao" or "weixin", from
 * Qi_ZhifuXiangxi). Nothing is granted here: the server credits a package. Like the other
 * payment screens it closes on "viewDating", sent when a bank transfer's report leads back to 大厅.
 */
public abstract class ZhifubaoActivity extends MyBaseActivity {

	public String payType;
	public int itemCount;
	public String commodityId;
	public String commodityTitle;
	public String shareTitle;
	public String price;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(receiver, new IntentFilter("viewDating"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Receives request 711; its trade number (app.extraText5) goes to Alipay or to PayActivity.
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int state = msg.getData().getInt("state");
			String content = msg.getData().getString("content");
			hideProgress();
			if (state == -101) {
				showToast("网络连接超时,请检查网络！");
			} else if (state != 0 || !content.equals("0")) {
				showToast("获取订单号失败！");
			} else if (payType.equals("weixin")) {
				Intent intent = new Intent(context, PayActivity.class);
				intent.putExtra("tradeno", app.extraText5);
				intent.putExtra("body", commodityTitle);
				intent.putExtra("price", price);
				startActivity(intent);
			} else {
				String order = "out_trade_no=" + app.extraText5 + "&subject=" + commodityTitle
						+ "&body=" + shareTitle + "&total_fee=" + price;
				// "9000" is a finished payment; the closing dialog only reports it.
				String status = new PayTask(ZhifubaoActivity.this).pay(order);
				AppUtils.showConfirm(context, "提示", status.equals("9000") ? "支付成功！" : "支付未完成！",
						"确定", new ZhifubaoExitListener(ZhifubaoActivity.this));
			}
		}
	};

	public void purchase() {
		if (payType.equals("yinhang")) {
			Intent intent = new Intent(context, Qi_Yinhang.class);
			intent.putExtra("fromWhere", payType);
			intent.putExtra("fromType", commodityTitle);
			intent.putExtra("itemID", commodityId);
			intent.putExtra("feiyong", price);
			startActivity(intent);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("commodityIdx", commodityId);
		params.put("commodity", commodityTitle);
		params.put("price", price);
		// the record lists ask for type "0" (Alipay) and "1" (WeChat)
		params.put("type", payType.equals("weixin") ? "1" : "0");
		new ApiClient().execute(context, 711, params, payHandler);
		showProgress("请稍等!");
	}
}
