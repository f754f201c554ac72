// Stand-in for the WeChat SDK WXAPIFactory: no WeChat and no billing service; every pay result is unpaid unless a test sets it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	// 5: pay result; -2: cancelled by the user
	private static final int TYPE_PAY = 5;
	private static final int ERR_USER_CANCEL = -2;

	private static int nextErrCode = ERR_USER_CANCEL;
	private static String nextErrStr = null;

	/**
	 * handleIntent hands the handler one pay result: cancelled, unless a test has set the next one.
	 * sendReq pays nothing: as WeChat would, it opens the app's wxapi.WXPayEntryActivity, which gets that result.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return TYPE_PAY;
					}
				};
				resp.errCode = nextErrCode;
				resp.errStr = nextErrStr;
				nextErrCode = ERR_USER_CANCEL;
				nextErrStr = null;
				handler.onResp(resp);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
				return true;
			}
		};
	}

	/**
	 * Only tests call this: sets the result of the next handleIntent, after which it is cancelled again.
	 */
	public static void setNextPayResult(int errCode, String errStr) {
		nextErrCode = errCode;
		nextErrStr = errStr;
	}
}
