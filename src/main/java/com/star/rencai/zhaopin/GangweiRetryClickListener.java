/*
 * Dialog click handler that, for any button, asks the activity to set STATUS_2 on the ids held in
 * its selectedIds field.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class GangweiRetryClickListener implements DialogInterface.OnClickListener {
   final Zhao_XianchangGangwei activity;

   GangweiRetryClickListener(Zhao_XianchangGangwei activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.updateStatus(Zhao_XianchangGangwei.STATUS_2, this.activity.selectedIds);
   }
}
