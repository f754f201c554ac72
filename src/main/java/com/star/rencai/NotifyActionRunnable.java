/*
 * Runnable that opens Yingpin_Xiangxi for the notification's item, passing notifyId as itemID. It
 * then finishes NotifyActionActivity so that screen does not stay on the back stack.
 */
package com.star.rencai;

import android.content.Intent;

import com.star.rencai.yingpin.Yingpin_Xiangxi;

class NotifyActionRunnable implements Runnable {
    final NotifyActionActivity activity;

    NotifyActionRunnable(NotifyActionActivity notifyActionActivity) {
        this.activity = notifyActionActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity.context, Yingpin_Xiangxi.class);
        intent.putExtra("itemID", this.activity.notifyId);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
