/*
 * Dialog click handler that sends a local broadcast with action "addYuding" using the activity's
 * context. It then finishes the activity that the given handler belongs to.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class ZaixianYudingFinishListener implements DialogInterface.OnClickListener {
   final ZaixianYudingHandler handler;

   ZaixianYudingFinishListener(ZaixianYudingHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      LocalBroadcastManager.getInstance(this.handler.activity.context).sendBroadcast(new Intent("addYuding"));
      this.handler.activity.finish();
   }
}
