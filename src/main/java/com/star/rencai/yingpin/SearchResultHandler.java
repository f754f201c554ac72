/*
 * Handles type 603 replies for Yingpin_Sousuo, clearing progress and busy state for every message.
 * States -101 and -103 show timeout and server-error toasts. State 0 shows a failure toast only
 * when the content is "-1".
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class SearchResultHandler extends Handler {
	final Yingpin_Sousuo owner;
	SearchResultHandler(Yingpin_Sousuo owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		owner.hideProgress();
		owner.setBusy(false);
		switch(type) {
		case 603:
			if(state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
			} else if(state == -103) {
				owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
			} else if(state == 0) {
				if(result != null && result.equals("-1")) {
					owner.showToast("操作失败！");
				} else if("0".equals(result)) {}
			}
			break;
		}
	}
}
