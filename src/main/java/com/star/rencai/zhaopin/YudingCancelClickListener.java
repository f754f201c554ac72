/*
 * Confirms cancelling an order. On a click, it sends request type 705 through ApiClient with the
 * user id, the OAuth token and the activity's selectedOrderId. The reply goes to the activity's
 * handler, and a "please wait" progress view is shown.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

class YudingCancelClickListener implements DialogInterface.OnClickListener {
   final Zhao_YudingLishi activity;

   YudingCancelClickListener(Zhao_YudingLishi activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      ApiClient client = new ApiClient();
      RequestParams params = new RequestParams();
      params.put("userid", AppUtils.getUserId(this.activity.context));
      params.put("oauth_token", AppUtils.getOauthToken(this.activity.context));
      // selectedOrderId is the value stored by the row tap in YudingLishiItemClickListener.
      params.put("orderid", this.activity.selectedOrderId);
      // The reply is delivered to the activity's handler under type 705, which YudingLishiHandler
      // handles as the cancel result.
      client.execute(this.activity.context, 705, params, this.activity.handler);
      this.activity.showProgress("请稍等！");
   }
}
