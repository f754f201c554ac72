/*
 * Processes replies for the notice list. Type 625 loads items from app.favoriteItems, while 626
 * and 633 report the result of sending notices. Every reply hides the progress indicator and
 * clears the busy flag. For a -101 or -103 state, each type shows a toast and clears needRefresh.
 * After a successful notice, each item's status label is rebuilt from a per-id list on app:
 * recentList for 626 and resumeList for 633. Items not found there are labelled "通知成功".
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;
import com.star.rencai.model.ApiResult;

class TongzhiHandler extends Handler {
	final Ying_Tongzhi tongzhi;
	
	TongzhiHandler(Ying_Tongzhi tongzhi) {
		this.tongzhi = tongzhi;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int iAPI = msg.getData().getInt("type");
		int iCode = msg.getData().getInt("state");
		String response = msg.getData().getString("content");
		tongzhi.hideProgress();
		tongzhi.setBusy(false);
		switch (iAPI) {
		case 625:
			// Reset here so the refresh listener accepts the next pull. Only 625 does this and
			// stops the animation.
			tongzhi.initialized = false;
			tongzhi.refreshList.onRefreshComplete();
			if (iCode == -101) {
				tongzhi.showToast("网络连接超时,请检查网络！");
				tongzhi.needRefresh = false;
			} else if (iCode == -103) {
				tongzhi.showToast(tongzhi.context.getResources().getString(
						R.string.alert_server_error));
				tongzhi.needRefresh = false;
			} else if (iCode == 0) {
				// A reply to a pull-down replaces the items and resets page to 1, and later pages
				// are appended. The list is not paged, so pull-up never pages on.
				tongzhi.loading = false;

				if (tongzhi.needRefresh) {
					tongzhi.needRefresh = false;
					tongzhi.items.clear();
					tongzhi.items.addAll(tongzhi.app.favoriteItems);
					tongzhi.page = 1;
				} else
					tongzhi.items
							.addAll(tongzhi.app.favoriteItems);

				// clear temp cached data
				tongzhi.app.favoriteItems.clear();

				if (tongzhi.adapter != null)
					tongzhi.adapter.notifyDataSetChanged();
			}
			break;
		case 626:
			if (iCode == -101) {
				tongzhi.showToast("网络连接超时,请检查网络！");
				tongzhi.needRefresh = false;
			} else if (iCode == -103) {
				tongzhi.showToast(tongzhi.context.getResources().getString(
						R.string.alert_server_error));
				tongzhi.needRefresh = false;
			} else if (iCode == 0) {
				// The null check keeps a missing response away from equals. A response other than
				// "-1" or "0" changes nothing.
				if (response != null && response.equals("-1"))
					tongzhi.showToast("通知失败！");
				else if ("0".equals(response)) {
					tongzhi.showToast("通知成功！");
					// For each item the inner loop scans all of recentList without stopping, so
					// the last entry with a matching id sets the label. For example, with items A
					// and B and recentList holding only B, A gets "通知成功" and B gets the name from
					// its entry.
					for (int j = 0; j < tongzhi.items.size(); j++) {
						boolean find = false;
						for (int i = 0; i < tongzhi.app.recentList.size(); i++) {
							if (tongzhi.items.get(j).getId()
									.equals(((ApiResult) tongzhi.app.recentList.get(i)).getId())) {
								find = true;
								tongzhi.items.get(j).setNoticeStatusName(
										((ApiResult) tongzhi.app.recentList.get(i)).getName());
							}
						}
						if (!find)
							tongzhi.items.get(j).setNoticeStatusName("通知成功");
					}
					if (tongzhi.adapter != null)
						tongzhi.adapter.notifyDataSetChanged();
				}
			}
			break;
		case 633:
			if (iCode == -101) {
				tongzhi.showToast("网络连接超时,请检查网络！");
				tongzhi.needRefresh = false;
			} else if (iCode == -103) {
				tongzhi.showToast(tongzhi.context.getResources().getString(
						R.string.alert_server_error));
				tongzhi.needRefresh = false;
			} else if (iCode == 0) {
				// "-3" shows the text held in app.cityName, and any reply not listed here
				// falls through to the failure toast.
				if (response.equals("-1"))
					tongzhi.showToast("验证失败！");
				else if (response.equals("-2"))
					tongzhi.showToast(tongzhi.getResources().getString(
							R.string.alert_input_error));
				else if (response.equals("-3"))
					tongzhi.showToast(tongzhi.app.cityName);
				else if (response.equals("-4"))
					tongzhi.showToast("你没有短信通知权限！");
				else if (response.equals("0")) {
					// Same matching as the 626 branch, but against resumeList.
					for (int j = 0; j < tongzhi.items.size(); j++) {
						boolean find = false;
						for (int i = 0; i < tongzhi.app.resumeList.size(); i++) {
							if (tongzhi.items.get(j).getId()
									.equals(((ApiResult) tongzhi.app.resumeList.get(i)).getId())) {
								find = true;
								tongzhi.items.get(j).setNoticeStatusName(
										((ApiResult) tongzhi.app.resumeList.get(i)).getName());
							}
						}
						if (!find)
							tongzhi.items.get(j).setNoticeStatusName("通知成功");
					}
					if (tongzhi.adapter != null)
						tongzhi.adapter.notifyDataSetChanged();
				} else
					tongzhi.showToast("通知失败！");
			}
			break;
		default:
			break;
		}
	}
}
