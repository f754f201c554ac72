/*
 * Turns the result of EmailInputActivity's type 4 request into feedback for the user. The progress
 * indicator is hidden first. Failures are shown as toasts, and content "0" shows the
 * password-reset notice and closes the screen.
 */
package com.star.rencai;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EmailInputMessageHandler extends Handler {
    final EmailInputActivity activity;

    EmailInputMessageHandler(EmailInputActivity emailInputActivity) {
        this.activity = emailInputActivity;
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
                // recovery. Any other non-zero state returns silently.
                if (state == -101) {
                    this.activity.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (state == -10) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (state == -103) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, "找回密码失败！", 0).show();
                    return;
                } else if (state != 0) {
                    return;
                } else {
                    // With state 0 the answer is in content: "0" means the mail was sent and "-1"
                    // means a wrong email; any other value is ignored.
                    if (content.equals("0")) {
                        this.activity.initDisplayOptions();
                        Toast.makeText(this.activity, "密码重置信已发送到了您的邮箱， 请注意查收", 0).show();
                        this.activity.finish();
                        return;
                    } else if (content.equals("-1")) {
                        Toast.makeText(this.activity, "输入的电子信箱有误!", 0).show();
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
