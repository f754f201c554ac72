/*
 * When the dialog button this listener is attached to is clicked, sends request 510 with the
 * Gangwei_Buwen screen's departId plus the stored user id and token. The reply goes to that
 * screen's handler, and a wait message shows meanwhile.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

class BuwenDeleteListener implements DialogInterface.OnClickListener {

	final Gangwei_Buwen buwen;

	BuwenDeleteListener(Gangwei_Buwen buwen) {
		super();
		this.buwen = buwen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiClient ac = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("departid", buwen.departId);
		params.put("userid", AppUtils.getUserId(buwen.context));
		params.put("oauth_token", AppUtils.getOauthToken(buwen.context));
		ac.execute(buwen.context, 510, params, buwen.handler);
		buwen.showProgress("请稍等！");
	}
}
