/*
 * Handles replies to requests from the Zhao_HaibaoBianji screen. It reads a type, a state and a
 * content string from the message bundle, clears the screen's busy flag and progress indicators,
 * and then dispatches on the request type. For each type, state -101 shows a timeout toast, -10 a
 * server error and -103 a return error. A success (state 0) is settled by the content string:
 * types 725 and 730 fill the intro and mould forms, while 726 broadcasts "setHaibao" and closes
 * the screen.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class HaibaoEditHandler extends Handler {
	final Zhao_HaibaoBianji outer;

	HaibaoEditHandler(Zhao_HaibaoBianji paramZhao_HaibaoBianji) {
		this.outer = paramZhao_HaibaoBianji;
	}

	public void handleMessage(Message paramMessage) {
		int i = paramMessage.getData().getInt("type");
		int j = paramMessage.getData().getInt("state");
		String str = paramMessage.getData().getString("content");
		// Busy and progress are reset before the switch, so every reply ends the wait, even one
		// with an unknown type.
		outer.setBusy(false);
		outer.dismissProgress();
		outer.hideProgress();
		switch (i) {
		case 725: {
			if (j == -101) {
				outer.showToast("网络连接超时,请检查网络！");
				return;
			}
			if (j == -10) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
				return;
			}
			if (j == -103) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_return_error));
				return;
			}
			if (j == 0) {
				// Only content "0" fills the intro form; "-1" reports bad input, and any other
				// content does nothing.
				if (str.equals("0")) {
					outer.fillIntroForm();
					return;
				}
				if (str.equals("-1")) {
					outer.showToast(outer.context.getResources().getString(R.string.alert_input_error));
					return;
				}
			}
			// States other than -101, -10, -103 and 0 fall through here with no message.
			return;
		}
		case 726: {
			if (j == -101) {
				outer.showToast("网络连接超时,请检查网络！");
				return;
			}
			if (j == -10) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
				return;
			}
			if (j == -103) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_return_error));
				return;
			}
			if (j == 0) {
				if (str.equals("0")) {
					outer.showToast("保存成功！");
					// The local broadcast goes out before finish(), so any receiver of "setHaibao"
					// hears about the save while this screen is closing.
					LocalBroadcastManager.getInstance(outer.context).sendBroadcast(new Intent("setHaibao"));
					outer.finish();
					return;
				}
				if (str.equals("-2")) {
					// Content "-2" shows an alert whose text is read from app.cityName.
					AppUtils.showAlert(outer.context, "提示", outer.app.cityName);
					return;
				}
				if (str.equals("-1")) {
					outer.showToast(outer.context.getResources().getString(R.string.alert_input_error));
					return;
				}
			}
			return;
		}
		case 730: {
			if (j == -101) {
				outer.showToast("网络连接超时,请检查网络！");
				return;
			}
			if (j == -10) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
				return;
			}
			if (j == -103) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_return_error));
				return;
			}
			if (j == 0) {
				if (str.equals("0")) {
					// A 730 success fills the mould form, using the same state handling as 725.
					outer.fillMouldForm();
					return;
				}
				if (str.equals("-1")) {
					outer.showToast(outer.context.getResources().getString(R.string.alert_input_error));
					return;
				}
			}
			return;
		}
		default: {
			return;
		}
		}
	}
}
