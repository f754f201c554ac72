/*
 * Main-thread handler for the interview form's replies. Type 608 loads an interview and fills the
 * form on success. Type 610 saves it and closes the screen on success. State -101 is a timeout,
 * -10 a server error, and -103 shows a login message only when there is no content. State 0 maps
 * the content code to a message. Every reply first clears the busy flag and both progress
 * displays.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.star.rencai.R;

class ZhunfeiHandler extends Handler {
    final Ying_MianshiZhunfei zhunfei;

    ZhunfeiHandler(Ying_MianshiZhunfei ying_mianshizhunfei) {
        zhunfei = ying_mianshizhunfei;
    }

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");

        zhunfei.setBusy(false);
		zhunfei.dismissProgress();
        zhunfei.hideProgress();

		switch (type) {
		case 608:

			if (state == -101) {
				zhunfei.showToast("网络连接超时,请检查网络！");
			} else if (state == -10) {
				zhunfei.showToast(zhunfei.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == -103) {
				// With state -103, a toast appears only when content is null. Otherwise nothing is
				// shown.
				if (content == null)
					zhunfei.showToast("账号或密码不正确。");
			} else if (state == 0) {
				// Content "0" is success. The other codes each have their own message, and any
				// unknown code falls through to the final else.
				if (content.equals("0")) {
					zhunfei.fillForm();
				} else if (content.equals("-1")) {
					zhunfei.showToast("你不是认证用户！");
				} else if (content.equals("-2")) {
					zhunfei.showToast("参数错谟");
				} else if (content.equals("-3")) {
					zhunfei.showToast("该求职人员存在未完成的面试记录，无法添加新的面试记录！");
				} else if (content.equals("-4")) {
					zhunfei.showToast("求职人员已被作删除标记，不能增加面试记录");
				} else {
					zhunfei.showToast("不能获取该面试信息！");
				}
			}
			break;
		case 610:

			if (state == -101) {
				zhunfei.showToast("网络连接超时,请检查网络！");
            } else if (state == -10) {
                zhunfei.showToast(zhunfei.context.getResources().getString(R.string.alert_server_error));
            } else if (state == -103) {
                if (content == null)
                    zhunfei.showToast("账号或密码不正确。");
            } else if (state == 0) {
                if (content.equals("0")) {
                    // interviewId "0" marks a new record, so the wording is "added" instead of
                    // "saved".
                    if (zhunfei.interviewId.equals("0")) {
                        zhunfei.showToast("增加成功！");
                    } else {
                        zhunfei.showToast("保存成功！");
                    }
                    // Both broadcast actions are sent, so receivers registered for either one
                    // refresh their lists before the form closes.
                    LocalBroadcastManager.getInstance(zhunfei.context).sendBroadcast(new Intent("updateMianshiJilu"));
                    LocalBroadcastManager.getInstance(zhunfei.context).sendBroadcast(new Intent("addMianshiJilu"));
                    // The form closes only on success. Every error code leaves it open for
                    // correction.
                    zhunfei.finish();
                } else if (content.equals("-1")) {
					zhunfei.showToast("参数错误！");
				} else if (content.equals("-2")) {
					zhunfei.showToast("开始时间有误！");
				} else if (content.equals("-3")) {
					zhunfei.showToast("结束时间有误！");
				} else {
                    if (zhunfei.interviewId.equals("0")) {
                        zhunfei.showToast("增加失败！");
                    } else {
                        zhunfei.showToast("保存失败！");
                    }
				}
			}
			break;
		}
	}
}
