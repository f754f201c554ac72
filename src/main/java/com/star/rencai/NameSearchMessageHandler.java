/*
 * Handles the type 4 result for NameSearchActivity, which asks for the username to be mailed to an
 * email address. Content "0" confirms that and closes the screen, and "-1" reports that no user
 * has the entered email.
 */
package com.star.rencai;

import android.os.Handler;
import android.os.Message;

class NameSearchMessageHandler extends Handler {
    final NameSearchActivity activity;

    NameSearchMessageHandler(NameSearchActivity nameSearchActivity) {
        this.activity = nameSearchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        switch (type) {
            case 4:
                this.activity.hideProgress();
                // -101 is a timeout, -10 a failed connection and -103 a failed request.
                if (state == -101) {
                    this.activity.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (state == -10) {
                    this.activity.showToast("网络连接失败！");
                    return;
                } else if (state == -103) {
                    this.activity.showToast("忘记支付密码失败！");
                    return;
                } else if (state != 0 || (content != null && content.equals("-2"))) {
                    return;
                } else {
                    if (content.equals("0")) {
                        // Here the toast is shown before initDisplayOptions and finish.
                        this.activity.showToast("用户名已发送到您的邮箱，请注意查收！");
                        this.activity.initDisplayOptions();
                        this.activity.finish();
                        return;
                    } else if (content.equals("-1")) {
                        this.activity.showToast("当前系统中不存在邮箱为" + this.activity.emailInput.getText().toString() + "的用户！");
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
