/*
 * Turns the reply for request type 702 into a detail page for the activity. Every message first
 * hides the progress view and clears the busy flag, and only then looks at the type. A timeout
 * (-101) or a server error (-103) shows a toast. For state 0, content "0" builds an HTML page from
 * app.channelInfo and loads it into the activity's webView. Content "-1" shows an operation-error
 * toast.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class GangweiDetailHandler extends Handler {
   final Zhao_Xiangxi activity;

   GangweiDetailHandler(Zhao_Xiangxi activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int type = msg.getData().getInt("type");
      int state = msg.getData().getInt("state");
      String data = msg.getData().getString("content");
      // These two calls run before the switch, so the progress view and busy flag are released for
      // every reply, including types this handler ignores.
      this.activity.hideProgress();
      this.activity.setBusy(false);
      switch (type) {
         case 702:
            if(state == -101) {
               this.activity.showToast("网络连接超时,请检查网络！");
            } else if(state == -103) {
               this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
            } else if(state == 0) {
               if(data.equals("0")) {
                  // If channelInfo is null, nothing is loaded and no toast is shown, so the web
                  // view keeps whatever it showed before.
                  if(this.activity.app.channelInfo != null) {
                     String mimeType = "text/html";
                     String encoding = "utf-8";
                     String html = "";
                     html = html + "<!DOCTYPE html><html><head>";
                     html = html + "<meta http-equiv=\'content-type\' content=\'text/html; charset=utf-8\'>";
                     html = html + "<meta name=\'apple-mobile-web-app-capable\' content=\'yes\'>";
                     html = html + "<meta name=\'apple-mobile-web-app-status-bar-style\' content=\'black\'>";
                     html = html + "<meta name=\'format-detection\' content=\'telephone=no\'>";
                     html = html + "<meta id=\'viewport\' name=\'viewport\' content=\'width=device-width,initial-scale=1.0,maximum-scale=1,user-scalable=no\'>";
                     html = html + "<meta http-equiv=\'pragma\' content=\'cache\'>";
                     html = html + "</head><body><DIV style=\'margin:auto;\'>";
                     // The title gets a centered 18px block, and the time and place follow in 14px
                     // blocks. The place label is padded with eight non-breaking spaces.
                     html = html + "<div style=\'font-size:18px;text-style:bold;font-color:#333333;margin:20px 10px 0px 10px;\'><center>" + this.activity.app.channelInfo.getTitle() + "</center></div>";
                     html = html + "<div style=\'font-size:14px;font-color:#333333;margin:10px 10px 10px 10px;\'>招聘时间：" + this.activity.app.channelInfo.getTime() + "</div>";
                     html = html + "<div style=\'font-size:14px;font-color:#333333;margin:10px 10px 10px 10px;\'>地&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;点：" + this.activity.app.channelInfo.getPlace() + "</div>";
                     // getMessage() goes into the page as markup, after the title, time and place
                     // blocks.
                     html = html + this.activity.app.channelInfo.getMessage();
                     html = html + "</div></body></html>";
                     // The base URL and history URL are empty strings, and the MIME type and
                     // encoding come from the locals set above.
                     this.activity.webView.loadDataWithBaseURL("", html, mimeType, encoding, "");
                  }
               } else if(data.equals("-1")) {
                  this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_caozuo_error));
               }
            }
      }

   }
}
