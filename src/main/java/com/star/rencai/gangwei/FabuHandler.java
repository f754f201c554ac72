/*
 * Turns network request results for the posting form into UI feedback on the main thread. Each
 * message carries type, state and content in its data bundle. Type 502 fills the form on success.
 * Type 503 is the save, which on success broadcasts addGangwei and finishes the screen. Type 603
 * only reports a -103 failure.
 */
package com.star.rencai.gangwei;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.star.rencai.R;

class FabuHandler extends Handler {
    final Gangwei_Fabu owner;
    FabuHandler(Gangwei_Fabu gangwei_fabu) {
        owner = gangwei_fabu;
    }

    @Override
    public void handleMessage(Message msg) {
        // Bundle.getInt returns 0 for a missing key, so a message without a state takes the
        // success branch.
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        // Cleared before the switch, so an unknown type still leaves the screen idle and without a
        // progress indicator.
        owner.setBusy(false);
        owner.dismissProgress();
        owner.hideProgress();
        // state: -101 timeout, -10 server error, -103 operation failed, 0 success
        switch (type) {
            case 502:
                if (state == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                } else if (state == -10) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                } else if (state == -103) {
                    // With non-null content, a -103 result shows no toast at all.
                    if (content == null) {
                        owner.showToast("账号或密码不正确。");
                    }
                } else if (state == 0) {
                    owner.fillForm();
                }
                break;
            case 503:
                if (state == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                } else if (state == -10) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                } else if (state == -103) {
                    if (content == null) {
                        owner.showToast("账号或密码不正确。");
                    }
                } else if (state == 0) {
                    // On success the content is a server code: -1 and -2 report failures, and any
                    // other value is taken as the record's id.
                    if (content.equals("-1") || content.equals("-2")) {
                        if (content.equals("-1")) {
                            owner.showToast("操作失败！");
                        } else if (content.equals("-2")) {
                            owner.showToast("您不是认证的用户！");
                        }
                    } else {
                        //成功
                        if (owner.demandId.equals("0")) {
                            owner.showToast("创建成功！");
                        } else {
                            owner.showToast("保存成功！");
                        }
                        owner.demandId = content;
                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // app process get addGangwei.
                        Intent intent = new Intent("addGangwei");
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
                        owner.finish();
                    }
                }
                break;
            case 603:
                if (state == -103) {
                    Toast.makeText(owner.context, "没有学历内容！", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
