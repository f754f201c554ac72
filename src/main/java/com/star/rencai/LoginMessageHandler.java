/*
 * Handles the type 3 login result for LoginActivity. Every message first clears the busy state and
 * the progress indicator. Error states and content codes are mapped to toasts. On success the
 * handler saves the login data and moves on to MainActivity.
 */
package com.star.rencai;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.selrivo.base.AppUtils;

class LoginMessageHandler extends Handler {
    final LoginActivity activity;

    LoginMessageHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        this.activity.setBusy(false);
        this.activity.hideProgress();
        switch (type) {
            case 3:
                // -101 is a timeout, -10 shows the server error string and -103 means wrong
                // credentials. Other non-zero states are ignored.
                if (state == -101) {
                    this.activity.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (state == -10) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (state == -103) {
                    this.activity.showToast("账号或密码不正确。");
                    return;
                } else if (state != 0) {
                    return;
                } else {
                    // With state 0, content "-1" means a missing username, "-2" a missing password
                    // and "-3" a wrong pair.
                    if (content.equals("-1")) {
                        this.activity.showToast("用户名必须填写！");
                        return;
                    } else if (content.equals("-2")) {
                        this.activity.showToast("密码必须填写！");
                        return;
                    } else if (content.equals("-3")) {
                        this.activity.showToast("用户名或密码错误！");
                        return;
                    } else if (content.equals("0")) {
                        // A "0" answer alone is not enough: userInfo must also hold a non-empty
                        // user id, or the login is treated as bad credentials.
                        if (this.activity.app.userInfo.getUserId().equals("")) {
                            this.activity.showToast("账号或密码不正确。");
                            return;
                        }
                        // Login info and the cache path are saved before MainActivity starts.
                        // Finishing afterwards removes the login screen from the back stack.
                        AppUtils.saveLoginInfo(this.activity.context);
                        AppUtils.saveCachePath(this.activity.context);
                        this.activity.startActivity(new Intent(this.activity.context, MainActivity.class));
                        this.activity.finish();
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
