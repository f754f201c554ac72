/*
 * Handles replies for the Zhao_GangweiXiangxi job form. It reads type, state and content from the
 * message bundle and ends the busy and progress state first. Type 603 only reports -103 as no
 * education content. Type 719 loads the posting into the form. Type 720 saves it; on success it
 * shows a create or save toast, updates demandId, broadcasts "addXianchangGangwei" and closes the
 * screen.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class XianchangGangweiHandler extends Handler {
	final Zhao_GangweiXiangxi outer;

	XianchangGangweiHandler(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	public void handleMessage(Message paramMessage) {
		int i = paramMessage.getData().getInt("type");
		int j = paramMessage.getData().getInt("state");
		String str = paramMessage.getData().getString("content");
		outer.setBusy(false);
		outer.dismissProgress();
		outer.hideProgress();
		switch (i) {
		case 603: {
			if (j == -103) {
				// The duration argument 0 is Toast.LENGTH_SHORT. Other 603 states show nothing.
				Toast.makeText(outer.context, "没有学历内容！", 0).show();
			}
			return;
		}
		case 719: {
			if (j == -101) {
				outer.showToast("网络连接超时,请检查网络！");
				return;
			}
			if (j == -10) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
				return;
			}
			// A -103 reply with content skips this toast and falls through to the state 0 check,
			// which it fails.
			if (j == -103) {
				if (str == null) {
					outer.showToast("账号或密码不正确。");
					return;
				}
			}
			// Content "0" fills the form through fillForm, "-1" shows an error, and any other value is
			// ignored.
			if (j == 0) {
				if (str.equals("0")) {
					outer.fillForm();
					return;
				}
				if (str.equals("-1")) {
					outer.showToast("不能获取该岗位信息！");
				}
			}
			return;
		}
		case 720: {
			if (j == -101) {
				outer.showToast("网络连接超时,请检查网络！");
				return;
			}
			if (j == -10) {
				outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
				return;
			}
			if (j == -103) {
				if (str == null) {
					outer.showToast("账号或密码不正确。");
					return;
				}
			}
			if (j == 0) {
				if (str.equals("0")) {
					// A demandId of "0" selects the create toast; any other value selects the save
					// toast.
					if (outer.demandId.equals("0")) {
						outer.showToast("创建成功！");
					} else {
						outer.showToast("保存成功！");
					}
					// demandId is overwritten with app.cityName before the broadcast and finish().
					outer.demandId = this.outer.app.cityName;
					LocalBroadcastManager.getInstance(outer.context).sendBroadcast(new Intent("addXianchangGangwei"));
					outer.finish();
				} else if (str.equals("-1")) {
					outer.showToast(outer.context.getResources().getString(R.string.alert_input_error));
				} else if (str.equals("-2")) {
					// Content "-2" shows an alert whose text is read from app.cityName.
					AppUtils.showAlert(outer.context, "提示", outer.app.cityName);
				}
				return;
			}
		}
		// A 720 reply whose state is not 0 falls through into default, which just returns.
		default: {
			return;
		}
		}
	}
}
