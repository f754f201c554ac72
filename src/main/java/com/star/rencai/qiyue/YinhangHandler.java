/*
 * Handles results for Qi_Yinhang: busy state and progress are always cleared, then type 40 shows a
 * timeout toast for -101 or the server-error string for -10 and -103; any other type or state
 * shows nothing.
 */
package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

/**
 * 页面数据加载完毕后，处理结果
 * 
 */
class YinhangHandler extends Handler {
	
	final Qi_Yinhang owner;
	
	YinhangHandler(Qi_Yinhang owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		owner.setBusy(false);
		owner.dismissProgress();
		owner.hideProgress();
		switch (type) {
		case 40:
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
			} else if (state == -10) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
			}
			break;
		}

	}

}
