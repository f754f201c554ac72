package com.star.rencai;

import android.os.Handler;
import android.os.Message;

/**
 * what 10 starts a three-second cycle. Each what 11 moves the pager one page forward and schedules
 * itself again until the activity is finishing.
 */
class DatingCarouselHandler extends Handler {
    final DatingActivity activity;

    DatingCarouselHandler(DatingActivity datingActivity) {
        this.activity = datingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            sendEmptyMessageDelayed(11, 3000);
        } else if (msg.what == 11) {
            if (this.activity.isFinishing()) {
                return;
            }
            this.activity.advertisePager.setCurrentItem(this.activity.advertisePager.getCurrentItem() + 1, true);
            sendEmptyMessageDelayed(11, 3000);
        }
    }
}
