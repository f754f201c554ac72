/*
 * Handles the replies that ApiClient posts back to Ying_Pingjia, reading the API type, result
 * state and response text from the message bundle. The busy flag is cleared before the type picks
 * a branch. For 612, a zero state fills the form unless the response is "-1" or "-2". For 614, a
 * zero state with any response other than "-1" broadcasts "addPingjiaJilu" and finishes the
 * screen. States -101, -10 and -103 hide the progress indicator and show a toast.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.star.rencai.R;

class PingjiaHandler extends Handler {
	final Ying_Pingjia pingjia;
	
	PingjiaHandler(Ying_Pingjia pingjia) {
		this.pingjia = pingjia;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int iAPI = msg.getData().getInt("type");
		int iCode = msg.getData().getInt("state");
		String response = msg.getData().getString("content");

		// This runs before the switch, so a reply of any type or state, including one no branch
		// handles, lets the screen send again.
		pingjia.setBusy(false);

		switch (iAPI) {

		case 612:
			if (iCode == -101) {
				pingjia.hideProgress();
				pingjia.showToast("网络连接超时,请检查网络！");
			} else if (iCode == -10) {
				pingjia.hideProgress();
				pingjia.showToast(pingjia.context.getResources().getString(
						R.string.alert_server_error));
			} else if (iCode == -103) {
				pingjia.hideProgress();
				pingjia.showToast("账号或密码不正确。");
			} else if (iCode == 0) {
				pingjia.hideProgress();

				if (response.equals("-1")) {
					pingjia.showToast("你不是认证用户！");
				} else if (response.equals("-2")) {
					pingjia.showToast("参数错\u8c1f！");
				} else
					pingjia.fillForm();
			}
			break;
		case 614:
			if (iCode == -101) {
				pingjia.hideProgress();
				pingjia.showToast("网络连接超时,请检查网络！");
			} else if (iCode == -10) {
				pingjia.hideProgress();
				pingjia.showToast(pingjia.context.getResources().getString(
						R.string.alert_server_error));
			} else if (iCode == -103) {
				pingjia.hideProgress();
				pingjia.showToast("账号或密码不正确。");
			} else if (iCode == 0) {
				pingjia.hideProgress();
				if (response.equals("-1")) {
					pingjia.showToast("增加失败！");
				} else {
					pingjia.showToast("增加成功！");
					// The broadcast goes only to receivers in this process registered for this
					// action. It is sent before finish() is called.
					LocalBroadcastManager.getInstance(pingjia.context).sendBroadcast(
							new Intent("addPingjiaJilu"));
					pingjia.finish();
				}
			}
			break;
		}
	}
}
