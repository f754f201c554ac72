/*
 * Handles request results for MainActivity, and every message clears the busy state. Type 5
 * results are examined without any visible effect. Type 803 results either open the update dialog
 * or change whether filterInfo is enabled.
 */
package com.star.rencai;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        this.activity.setBusy(false);
        switch (type) {
            case 5:
                if (state == -101) {
                    return;
                }
                if (state == -103) {
                    return;
                }
                if (state != 0) {
                    return;
                }
                content.equals("-2");
                return;
            case 803:
                if (state == -101) {
                    return;
                }
                // Only -103 gets a toast. A -101 timeout and other non-zero states return quietly.
                if (state == -103) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (state != 0) {
                    return;
                } else {
                    // Content "0" opens the update dialog and disables filterInfo, and "-2"
                    // enables it. "-1" and any other value leave it unchanged.
                    if (content.equals("0")) {
                        this.activity.showUpdateDialog();
                        this.activity.app.filterInfo.setEnabled(false);
                        return;
                    } else if (!content.equals("-1") && content.equals("-2")) {
                        this.activity.app.filterInfo.setEnabled(true);
                        return;
                    } else {
                        return;
                    }
                }
            default:
                return;
        }
    }
}
