/*
 * Turns request results for the add screen into toasts on the main thread. It first clears the
 * busy flag and the progress indicators, then reads type, state and content from the bundle. Type
 * 511 fills the fields on success. Type 512 is the submit: content "0" broadcasts
 * updateGangweiBufen and finishes the screen, while "-1" or "-2" show a failure toast.
 */
package com.star.rencai.gangwei;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.star.rencai.R;

class TianjiaHandler extends Handler {
    final Gangwei_Tianjia owner;
    TianjiaHandler(Gangwei_Tianjia gangwei_tianjia) {
        owner = gangwei_tianjia;
    }

    @Override
    public void handleMessage(Message msg) {

        // Bundle.getInt returns 0 for an absent key, so a bundle without a state falls into the
        // success branch.
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        owner.setBusy(false);
        owner.dismissProgress();
        owner.hideProgress();
        // state: -101 timeout, -10 server error, -103 operation failed, 0 success
        switch (type) {
            case 511:
                if (state == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                } else if (state == -10) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                } else if (state == -103) {
                    if (content == null) {
                        Toast.makeText(owner.context, "账号或密码不正确。", Toast.LENGTH_SHORT).show();
                    }
                } else if (state == 0) {
                    owner.fillFields();
                }
                break;
            case 512:
                if (state == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                } else if (state == -10) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                } else if (state == -103) {
                    if (content == null) {
                        Toast.makeText(owner.context, "账号或密码不正确。", Toast.LENGTH_SHORT).show();
                    }
                } else if (state == 0) {
                    // Any other success content shows nothing and leaves the screen open.
                    if (content.equals("0")) {
                        Toast.makeText(owner.context, "该部门已经成功添加!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("updateGangweiBufen");
                        // Sent with Context.sendBroadcast rather than the local broadcast manager,
                        // so any receiver registered for the action can get it.
                        owner.context.sendBroadcast(intent);
                        owner.finish();
                    } else if (content.equals("-1")) {
                        Toast.makeText(owner.context, "操作失败!", Toast.LENGTH_SHORT).show();
                    } else if (content.equals("-2")) {
                        Toast.makeText(owner.context, "您不是认证的用户!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }
}
