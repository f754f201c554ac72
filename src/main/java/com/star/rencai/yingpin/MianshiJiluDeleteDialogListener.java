/*
 * Confirm button of the interview record delete dialog. It sends a type-609 request with the user
 * id, the token and the selectedId stored by the row click, and passes the screen's handler so
 * that the reply reaches its 609 case.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

class MianshiJiluDeleteDialogListener implements DialogInterface.OnClickListener {
    final Ying_MianshiJilu jilu;

    MianshiJiluDeleteDialogListener(Ying_MianshiJilu ying_mianshijilu) {
        jilu = ying_mianshijilu;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiClient apiclient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(jilu.context));
		params.put("oauth_token", AppUtils.getOauthToken(jilu.context));
		params.put("id", jilu.selectedId);
        apiclient.execute(jilu.context, 609, params,
                jilu.handler);
		// The handler's dismissProgress hides this message when the reply arrives.
		jilu.showProgressMessage("请稍等！");

	}
}
