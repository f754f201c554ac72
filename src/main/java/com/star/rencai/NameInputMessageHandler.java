/*
 * Handles the type 4 result for NameInputActivity. The progress indicator is hidden first. Content
 * "0" passes the typed name to EmailInputActivity as COMPNAME and closes this screen, and "-1"
 * reports that no such user exists.
 */
package com.star.rencai;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class NameInputMessageHandler extends Handler {
    final NameInputActivity activity;

    NameInputMessageHandler(NameInputActivity nameInputActivity) {
        this.activity = nameInputActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        switch (type) {
            case 4:
                this.activity.hideProgress();
                // -101 is a timeout, -10 shows the server error string and -103 reports a failed
                // connection. Other non-zero states return silently.
                if (state == -101) {
                    this.activity.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (state == -10) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (state == -103) {
                    this.activity.showToast("网络连接失败！");
                    return;
                } else if (state != 0) {
                    return;
                } else {
                    if (content.equals("0")) {
                        this.activity.initDisplayOptions();
                        Intent intent = new Intent(this.activity, EmailInputActivity.class);
                        // The name is read from the input when the answer arrives, so any edit
                        // made while waiting is what gets passed on.
                        intent.putExtra("COMPNAME", this.activity.nameInput.getText().toString());
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        return;
                    } else if (content.equals("-1")) {
                        // The toast names the user exactly as it is typed in the input.
                        this.activity.showToast("系统中不存在用户名" + this.activity.nameInput.getText().toString() + ".");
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
