/*
 * Dialog button listener that starts the APK download through MainActivity, using its context,
 * whichever button index arrives.
 */
package com.star.rencai;

import android.content.DialogInterface;

class MainConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startApkDownload(this.activity.context);
    }
}
