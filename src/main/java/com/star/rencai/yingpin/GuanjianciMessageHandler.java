/*
 * Handles replies for Ying_Guanjianci sent as Messages whose data Bundle carries "type", "state"
 * and "content". Every message first dismisses the progress display and clears the loading flag.
 * Only type 603 is examined further, and it gives feedback only as toasts for a timeout, a server
 * error or a "-1" result.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

/**
 * Ying_Guanjianci 的消息处理回调
 */
class GuanjianciMessageHandler extends Handler {
    final Ying_Guanjianci owner;

    GuanjianciMessageHandler(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void handleMessage(Message msg) {
        int msgType = msg.getData().getInt("type");
        // A missing "state" key reads as 0 from getInt, so it is treated as success.
        int error = msg.getData().getInt("state");
        String resultData = msg.getData().getString("content");
        // Done before the switch, so the progress goes away even for message types the switch
        // ignores.
        owner.dismissProgress();
        owner.setLoading(false);
        switch (msgType) {
            case 603:
                if (error == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (error == -103) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (error != 0) {
                    return;
                } else {
                    // Only "-1" produces feedback; "0", any other content and null all return
                    // silently.
                    if (resultData != null && resultData.equals("-1")) {
                        owner.showToast("操作失败！");
                        return;
                    } else if (!"0".equals(resultData)) {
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
