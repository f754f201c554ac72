/*
 * Handles the two server calls of the Qi_XiugaiZiliao form: type 29 loads the details and fills
 * the form on success, and type 30 saves them and closes the screen on success. Both report -101
 * as a timeout and -10 or -103 as a server error, then act on the result code in the message's
 * content string.
 */
package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;
import org.selrivo.base.AppUtils;

/**
 * 页面数据加载完毕后，处理结果
 * 
 */
class ZiliaoEditHandler extends Handler {
	
	final Qi_XiugaiZiliao owner;
	
	ZiliaoEditHandler(Qi_XiugaiZiliao owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");
		// Busy and progress state are reset for every message, whatever its type or state.
		owner.setBusy(false);
		owner.dismissProgress();
		owner.hideProgress();
		switch (type) {
		case 29:
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
			} else if (state == -10) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				// content is a result code. -1 means an account error, -2 and -3 show the server's
				// message (cityName), and 0 means success. Any other value gets a generic failure
				// alert.
				if (content.equals("-1"))
					owner.showToast(owner.context.getResources().getString(
							R.string.alert_account_error));
				else if (content.equals("-2"))
					AppUtils.showAlert(owner.context, "提示", owner.app.cityName);
				else if (content.equals("-3"))
					AppUtils.showAlert(owner.context, "提示", owner.app.cityName);
				else if (content.equals("0")) {
					// Success without settings shows a return error instead of filling the form.
					if (owner.app.settings == null)
						owner.showToast(owner.context.getResources().getString(
								R.string.alert_return_error));
					else
						owner.fillData();
				} else {
					AppUtils.showAlert(owner.context, "提示", "不能获取单位信息！");
				}
			}
			break;
		case 30:
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
			} else if (state == -10) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				// For a save, -1 shows a parameter-error toast, -2 shows app.cityName in an alert,
				// 0 shows a success toast and finishes, and any other code shows a save-failure
				// alert.
				if (content.equals("-1"))
					owner.showToast("参数错误！");
				else if (content.equals("-2"))
					AppUtils.showAlert(owner.context, "提示", owner.app.cityName);
				else if (content.equals("0")) {
					owner.showToast("保存成功！");
					// finish() closes the editing screen, but only after a successful save.
					owner.finish();
				} else {
					AppUtils.showAlert(owner.context, "提示", "保存失败！");
				}
			}
			break;
		}
	}
	
}
