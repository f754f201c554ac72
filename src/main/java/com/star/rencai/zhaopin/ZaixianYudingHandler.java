/*
 * Handles replies for the online booking screen. A timeout (-101) or state -10 is reported for any
 * type before the type is checked. Type 703 loads plan data: on state 0 it calls bindPlanInfo(),
 * or shows a toast when app.versionInfo is null. Type 704 is the booking result: content "0", "1"
 * or "-2" opens a confirm dialog whose button leads to ZaixianYudingFinishListener. Content "-1"
 * shows a failure toast.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class ZaixianYudingHandler extends Handler {
   final Zhao_ZaixianYuding activity;

   ZaixianYudingHandler(Zhao_ZaixianYuding activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int type = msg.getData().getInt("type");
      int state = msg.getData().getInt("state");
      String ret = msg.getData().getString("content");
      this.activity.hideProgress();
      this.activity.setBusy(false);
      if(state == -101) {
         this.activity.showToast("网络连接超时,请检查网络！");
      } else if(state == -10) {
         this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
      } else {
         switch (type) {
            case 703:
               if(state == -103) {
                  Toast.makeText(this.activity.context, "没有内容！", Toast.LENGTH_SHORT).show();
               } else if(state == 0) {
                  if(this.activity.app.versionInfo == null) {
                     Toast.makeText(this.activity.context, "没有内容在服务器！", Toast.LENGTH_SHORT).show();
                     // Returning here skips bindPlanInfo() when no plan data was stored.
                     return;
                  }

                  this.activity.bindPlanInfo();
               }
               // The break keeps a 703 reply from reaching the booking-result branch.
               break;
            case 704:
               if(state == -103) {
                  Toast.makeText(this.activity.context, "", Toast.LENGTH_SHORT).show();
               } else if(state == 0) {
                  // All three result codes show the same confirm dialog, whose message text is
                  // app.cityName. Confirming broadcasts "addYuding" and closes the screen.
                  if(ret.equals("0") || ret.equals("1") || ret.equals("-2")) {
                     AppUtils.showConfirm(this.activity.context, "提示", this.activity.app.cityName, "确定", new ZaixianYudingFinishListener(this));
                  } else if(ret.equals("-1")) {
                     Toast.makeText(this.activity.context, "操作失败！", Toast.LENGTH_SHORT).show();
                     return;
                  }
               }
         }
      }

   }
}
