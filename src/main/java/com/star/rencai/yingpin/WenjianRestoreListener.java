/*
 * Dialog button handler that sends request 622 with type "0" and the selected row's myId, plus the
 * user's id and token. The reply handler then marks the row at count as not deleted.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

class WenjianRestoreListener implements DialogInterface.OnClickListener {
	final Ying_Wenjian wenjian;

	WenjianRestoreListener(Ying_Wenjian wenjian) {
		this.wenjian = wenjian;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		ApiClient client = new ApiClient();

		params.put("myid", wenjian.myId);
		params.put("userid", AppUtils.getUserId(wenjian.context));
		params.put("oauth_token", AppUtils.getOauthToken(wenjian.context));
		// type is stored on Ying_Wenjian before sending because the reply handler reads it to
		// decide how to update the row at count.
		wenjian.type = "0";
		params.put("type", wenjian.type);

		client.execute(wenjian.context, 622, params,
				wenjian.handler);
		wenjian.showProgress("请稍等！");
	}
}
