/*
 * Dialog button handler that sends request 613 for the id stored in selectedId by the item click
 * listener, with the user's id and token. The reply goes to the list's handler, and the progress
 * message is shown after the request is queued.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

class PingjiaJiluDeleteListener implements DialogInterface.OnClickListener {
	final Ying_PingjiaJilu jilu;
	
	PingjiaJiluDeleteListener(Ying_PingjiaJilu jilu) {
		this.jilu=jilu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiClient ac = new ApiClient();
		RequestParams params = new RequestParams();

		params.put("userid", AppUtils.getUserId(jilu.context));
		params.put("oauth_token", AppUtils.getOauthToken(jilu.context));
		params.put("id", jilu.selectedId);
		ac.execute(jilu.context, 613, params,
				jilu.handler);
		jilu.showProgressMessage("请稍等！");
	}
}
