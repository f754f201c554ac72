/*
 * Processes replies for the resume list. Type 621 delivers a page of rows through app.channelList.
 * Type 622 reports a status change on the row at index count. Every reply hides the progress
 * indicator and clears the busy flag. For 622, the type field set before the request picks the
 * outcome: "0" restores the row, "1" marks it deleted and "2" removes it.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class WenjianHandler extends Handler {
	final Ying_Wenjian wenjian;

	WenjianHandler(Ying_Wenjian wenjian) {
		this.wenjian = wenjian;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int iAPI = msg.getData().getInt("type");
		int iCode = msg.getData().getInt("state");
		String response = msg.getData().getString("content");

		wenjian.hideProgress();
		wenjian.setBusy(false);

		switch (iAPI) {

		case 621:
			// Reset so the refresh listener accepts the next pull. The animation is stopped
			// whatever the state.
			wenjian.initialized = false;
			wenjian.refreshList.onRefreshComplete();

			// A failed pull-up load steps page back, e.g. 4 to 3, so the next pull-up asks for the
			// same page again. A failed pull-down leaves page unchanged.
			if ((iCode == -101 || iCode == -103) && !wenjian.needRefresh)
				wenjian.page--;
			if (iCode == -101) {
				wenjian.showToast("网络连接超时,请检查网络！");
				wenjian.needRefresh = false;
			} else if (iCode == -103) {
				wenjian.showToast(wenjian.context.getResources().getString(
						R.string.alert_server_error));
				wenjian.needRefresh = false;
			} else if (iCode == 0) {
				// A reply to a pull-down replaces the items and resets to page 1, and later pages
				// append. flagOne gates pull-up.
				wenjian.loading = wenjian.app.flagOne;

				if (wenjian.needRefresh) {
					wenjian.needRefresh = false;
					wenjian.items.clear();
					wenjian.items
							.addAll(wenjian.app.channelList);
					wenjian.page = 1;
				} else
					wenjian.items
							.addAll(wenjian.app.channelList);

				// clear temp cached data
				wenjian.app.channelList.clear();

				if (wenjian.adapter != null)
					wenjian.adapter.notifyDataSetChanged();
			}
			break;
		case 622:
			if (iCode == -101) {
				wenjian.showToast("网络连接超时,请检查网络！");
				wenjian.needRefresh = false;
			} else if (iCode == -103) {
				wenjian.showToast(wenjian.context.getResources().getString(
						R.string.alert_server_error));
				wenjian.needRefresh = false;
			} else if (iCode == 0) {
				if (response != null && response.equals("-1"))
					wenjian.showToast("操作失败！");
				else if ("0".equals(response)) {
					// count and type must still describe the row and action of the request being
					// answered. A tap on another row before the reply changes count.
					if (wenjian.type.equals("0")) {
						wenjian.showToast("该简历已成功被恢复！");
						wenjian.items.get(wenjian.count).setIsDel("0");
					} else if (wenjian.type.equals("1")) {
						wenjian.showToast("该简历已成功被删除！");
						wenjian.items.get(wenjian.count).setIsDel("1");
					} else if (wenjian.type.equals("2")) {
						wenjian.showToast("该简历已成功被彻底删除！");
						// Removal shifts later rows down by one, so any index taken before this no
						// longer points at the same row.
						wenjian.items.remove(wenjian.count);
					}
					if (wenjian.adapter != null)
						wenjian.adapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
	}
}
