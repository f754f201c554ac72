/*
 * When a delete dialog is confirmed, sends request 710 with the user id, the oauth token and the
 * owner's selectedId as mouldid. The reply goes to the owner's handler, and a wait message is
 * shown meanwhile.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

class MubanDeleteConfirmListener implements DialogInterface.OnClickListener {
    final Zhao_MubanGuanli outer;

    MubanDeleteConfirmListener(Zhao_MubanGuanli paramMubanManager) {
        this.outer = paramMubanManager;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ApiClient localApiClient = new ApiClient();
        RequestParams localRequestParams = new RequestParams();
        localRequestParams.put("userid", AppUtils.getUserId(outer.context));
        localRequestParams.put("oauth_token", AppUtils.getOauthToken(outer.context));
        // selectedId is set when a list row is clicked. The 710 reply removes items at
        // outer.position, so both values must still point at the same row.
        localRequestParams.put("mouldid", outer.selectedId);
        localApiClient.execute(outer.context, 710, localRequestParams, outer.handler);
        outer.showProgress("请稍等!");
    }
}
