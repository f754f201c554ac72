/*
 * Handles replies for the Ying_Xiangxilishi fragment. It reads type and state from the message
 * bundle and clears the fragment's progress and loading flag. It then reports timeout (-101) or
 * server-error (-10) states as toasts, and for a 607 reply with state 0 shows the resume detail.
 * Other types are ignored.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.star.rencai.R;

class EducationHistoryHandler extends Handler {
	final Ying_Xiangxilishi fragment;

	EducationHistoryHandler(Ying_Xiangxilishi fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		msg.getData().getString("content");
		// Cleared before branching so the fragment can start another request after any reply,
		// including failures.
		fragment.dismissProgress();
		fragment.setLoading(false);
		if (state == -101) {
			fragment.showToast("网络连接超时,请检查网络！");
		} else if (state == -10) {
			fragment.showToast(fragment.context.getResources().getString(R.string.alert_server_error));
		} else {

			switch (type) {
			case 607:
				if (state == -103) {
					Toast.makeText(fragment.context, "没有内容！", Toast.LENGTH_SHORT).show();
				} else {
					if (state == 0) {
						// On success the detail is shown only if app.menuInfo was filled; -103
						// means the server had no content.
						if (fragment.app.menuInfo == null) {
							Toast.makeText(fragment.context, "没有内容在服务器！", Toast.LENGTH_SHORT)
									.show();
						} else {
							fragment.showResumeDetail();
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
