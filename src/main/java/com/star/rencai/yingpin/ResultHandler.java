/*
 * Handler that turns server reply messages for Ying_JianliXiangxi into UI feedback. Each message
 * carries a Bundle with "type" (request code), "state" and "content" (a result string). A timeout
 * state (-101) or a server-error state (-10) is reported before the type is checked. Otherwise
 * codes 618, 619 and 620 each map content values to showing the detail, an alert or a toast.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class ResultHandler extends Handler {
	final Ying_JianliXiangxi owner;
	
	ResultHandler(Ying_JianliXiangxi owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		int code = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");
		// Progress is hidden and busy is cleared for every message, so a failed request still
		// unlocks the screen.
		owner.hideProgress();
		
		owner.setBusy(false);
		if (state == -101) {
			owner.showToast("网络连接超时,请检查网络！");
		} else if (state == -10) {
			owner.showToast(owner.context.getResources().getString(
					R.string.alert_server_error));
		} else {
			switch (code) {
			// For 618, content "0" reveals the scroll view and the detail; each negative content
			// value picks its own error toast.
			case 618:
				if (state == -103) {
					Toast.makeText(owner.context, "没有内容！", Toast.LENGTH_SHORT)
							.show();
				} else if (state == 0) {
					if (content.equals("0")) {
						owner.scrollView.setVisibility(View.VISIBLE);
						owner.optionIcon.setVisibility(View.INVISIBLE);
						// menuInfo must be filled before this message arrives. If it is null, a
						// toast is shown instead of the detail.
						if (owner.app.menuInfo != null) {
							owner.showResumeDetail();
						} else {
							Toast.makeText(owner.context, "不能获取该简历信息！",
									Toast.LENGTH_SHORT).show();
						}
					} else if (content.equals("-1")) {
						owner.showToast(owner.context.getResources().getString(
								R.string.alert_input_error));
					} else if (content.equals("-2")) {
						owner.showToast("参数错误！");
					} else if (content.equals("-3")) {
						owner.showToast("当前简历已被删除！");
					} else if (content.equals("-4")) {
						owner.showToast("当前所要查询的简历不存在！");
					} else {
						owner.showToast("不能获取该简历信息！");
					}
				}
				break;
			// For 619, content "0" shows an alert instead of a toast.
			case 619:
				if (state == -103) {
					owner.showToast(owner.getResources().getString(
							R.string.alert_input_error));
				} else if (state == 0) {
					if (content.equals("0")) {
						AppUtils.showAlert(owner.context, "提示",
								"当前简历已获取，请查看！简历保存在[应聘管理]中！");
					} else if (content.equals("-1")) {
						owner.showToast(owner.context.getResources().getString(
								R.string.alert_input_error));
					} else if (content.equals("-2")) {
						// For -2 the alert text comes from app.cityName.
						AppUtils.showAlert(owner.context, "提示", owner.app.cityName);
					} else {
						owner.showToast("操作失败！");
					}
				}
				break;
			// For 620, content values other than "0" and "-1" give no feedback.
			case 620:
				if (state == -103) {
					owner.showToast(owner.getResources().getString(
							R.string.alert_input_error));
				} else if (state == 0) {
					if (content.equals("0")) {
						Toast.makeText(owner.context, "当前简历已成功添加到暂存夹！",
								Toast.LENGTH_SHORT).show();
					} else if (content.equals("-1")) {
						Toast.makeText(owner.context, "添加失败！", Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
}
