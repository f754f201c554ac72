/*
 * Handles the reply for request type 707, which loads order details. Progress and busy state are
 * cleared first. A timeout (-101) or state -10 shows a toast whatever the type. For type 707,
 * state -103 shows a "no content" toast. State 0 calls fillDetails() only when app.orderInfo is
 * present.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.star.rencai.R;

class YudingXiangxiHandler extends Handler {
   final Zhao_YudingXiangxi activity;

   YudingXiangxiHandler(Zhao_YudingXiangxi activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int type = msg.getData().getInt("type");
      int state = msg.getData().getInt("state");
      this.activity.hideProgress();
      this.activity.setBusy(false);
      // The state checks come before the type switch, so these two errors are reported for every
      // reply type.
      if(state == -101) {
         this.activity.showToast("网络连接超时,请检查网络！");
      } else if(state == -10) {
         this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
      } else {
         switch (type) {
            case 707:
               if(state == -103) {
                  Toast.makeText(this.activity.context, "没有内容！", Toast.LENGTH_SHORT).show();
               } else if(state == 0) {
                  if(this.activity.app.orderInfo == null) {
                     Toast.makeText(this.activity.context, "没有内容在服务器！", Toast.LENGTH_SHORT).show();
                     // Returning here skips fillDetails() when the server reply left orderInfo
                     // unset.
                     return;
                  }

                  this.activity.fillDetails();
               }
         }
      }

   }
}
