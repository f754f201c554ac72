/*
 * Dialog click handler that, for any button, asks the activity to set STATUS_1 on the ids computed
 * by getSelectedIds() at click time.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class GangweiStatus1HeaderClickListener implements DialogInterface.OnClickListener {
   final Zhao_XianchangGangwei activity;

   GangweiStatus1HeaderClickListener(Zhao_XianchangGangwei activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.updateStatus(Zhao_XianchangGangwei.STATUS_1, this.activity.getSelectedIds());
   }
}
