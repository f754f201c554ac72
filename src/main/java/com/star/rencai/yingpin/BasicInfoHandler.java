/*
 * Receives server replies for the resume basic-info form and turns them into UI actions on the
 * owning ResumeBasicInfoFragment. Each reply carries "type", "state" and "content" in its data
 * bundle. Progress and loading are cleared first, and timeout (-101) or server-error (-10) states
 * are reported before the type switch runs. A successful 604 reply fills the form and may request
 * the education list (603); a successful 611 reply broadcasts a "yingpinUpdate" intent.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.star.rencai.R;

class BasicInfoHandler extends Handler {
	final ResumeBasicInfoFragment fragment;

	BasicInfoHandler(ResumeBasicInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");
		// Clearing progress and the loading flag before any branch means every reply, failed or
		// not, lets the fragment start another request.
		fragment.dismissProgress();
		fragment.setLoading(false);
		if (state == -101) {
			fragment.showToast("网络连接超时,请检查网络！");
		} else if (state == -10) {
			fragment.showToast(fragment.context.getResources().getString(R.string.alert_server_error));
		} else {

			switch (type) {
			case 604:
				if (state == -103) {
					Toast.makeText(fragment.context, "没有内容！", Toast.LENGTH_SHORT).show();
				} else {
					if (state == 0) {
						if (fragment.app.tabInfo == null) {
							Toast.makeText(fragment.context, "没有内容在服务器！", Toast.LENGTH_SHORT)
									.show();
						} else {
							fragment.initImageOptions();
							fragment.loadEducationList();
						}
					}
				}
				break;
			case 603:
				if (state == -103) {
					Toast.makeText(fragment.context, "没有学历内容！", Toast.LENGTH_SHORT).show();
				} else {
					if (state == 0) {
						if (fragment.app.educationList == null) {
							Toast.makeText(fragment.context, "没有内容在服务器！", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
				break;
			case 611:
				if (state == -103) {
					Toast.makeText(fragment.context, "没有学历内容！", Toast.LENGTH_SHORT).show();
				} else {
					if (state == 0) {
						// content holds the save's result code: "0" is success and "-1" to "-3"
						// each map to a specific toast. Any other value shows nothing.
						if (content.equals("0")) {
							Toast.makeText(fragment.context, "资料已成功修改！", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent("yingpinUpdate");
							fragment.context.sendBroadcast(intent);
						} else if (content.equals("-1")) {
							Toast.makeText(fragment.context, "操作失败！", Toast.LENGTH_SHORT)
									.show();
						} else if (content.equals("-2")) {
							Toast.makeText(fragment.context, "出生日期有误！", Toast.LENGTH_SHORT)
									.show();
						} else if (content.equals("-3")) {
							Toast.makeText(fragment.context, "毕业时间有误！", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
