/*
 * Handles replies for the Zhao_MubanXiangxi editor. It reads type, state and content from the
 * message bundle, ends the busy and progress state, and then acts on the request type. Type 709 is
 * a save: success broadcasts "addMuban" and closes the screen. Type 730 fills the editor fields on
 * state 0. Both types share the same toasts for timeout (-101), server error (-10) and -103 with
 * no content.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.star.rencai.R;

class MubanDetailHandler extends Handler {
    final Zhao_MubanXiangxi outer;

    MubanDetailHandler(Zhao_MubanXiangxi paramMubanDetailEditor) {
        this.outer = paramMubanDetailEditor;
    }

    public void handleMessage(Message paramMessage) {
        int i = paramMessage.getData().getInt("type");
        int j = paramMessage.getData().getInt("state");
        String str = paramMessage.getData().getString("content");
        // The busy and progress reset runs before the switch, so the wait ends for every reply.
        this.outer.setBusy(false);
        this.outer.dismissProgress();
        this.outer.hideProgress();
        switch (i) {
        case 709:
            if (j == -101) {
                this.outer.showToast("网络连接超时,请检查网络！");
                return;
            }
            if (j == -10) {
                this.outer.showToast(this.outer.context.getResources().getString(R.string.alert_server_error));
                return;
            }
            // A -103 reply that carries content skips this toast and also fails the state 0 check
            // below, so it shows nothing.
            if (j == -103) {
                if (str == null) {
                    this.outer.showToast("账号或密码不正确。");
                    return;
                }
            }
            if (j == 0) {
                // On state 0, content "0" saves, "-2" reports that the action failed, "-1" reports
                // bad input, and any other value is silently dropped.
                if (str.equals("0")) {
                    outer.showToast("保存成功！");
                    // Listeners for "addMuban" get the broadcast before finish() closes this
                    // editor.
                    LocalBroadcastManager.getInstance(outer.context).sendBroadcast(new Intent("addMuban"));
                    outer.finish();
                } else if (str.equals("-2")) {
                    outer.showToast("操作失败！");
                } else if (str.equals("-1")) {
                    outer.showToast(this.outer.context.getResources().getString(R.string.alert_input_error));
                }
                return;
            }
            return;
        case 730:
            if (j == -101) {
                this.outer.showToast("网络连接超时,请检查网络！");
                return;
            }
            if (j == -10) {
                this.outer.showToast(this.outer.context.getResources().getString(R.string.alert_server_error));
                return;
            }
            if (j == -103) {
                if (str == null) {
                    this.outer.showToast("账号或密码不正确。");
                    return;
                }
            }
            if (j == 0) {
                // A 730 reply with state 0 fills the fields without checking the content string.
                this.outer.fillFields();
                return;
            }
            return;
        default:
            return;
        }
    }
}
