/*
 * Applies network results to Qiye_Niandu after clearing progress and busy state: type 36 merges
 * app.shareList into the list, and type 139 goes on to createNonce on success. Both types clear
 * loading, end the refresh and show a toast for a timeout or a server error.
 */
package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

/**
 * 页面数据加载完毕后，处理结果
 * 
 */
class NianduResultHandler extends Handler {

	final Qiye_Niandu owner;

	NianduResultHandler(Qiye_Niandu owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		owner.hideProgress();
		owner.dismissProgress();
		owner.setBusy(false);
		switch (type) {
		case 36:
			owner.loading = false;
			owner.pullListView.onRefreshComplete();
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
				owner.showLoading = false;
			} else if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
				owner.showLoading = false;
			} else if (state == 0) {
				// app.flagOne decides whether a later pull-up may load another page.
				if (owner.app.flagOne) {
					owner.hasMore = true;
				} else {
					owner.hasMore = false;
				}
				// The flag is cleared here so the next pages append, and pageIndex goes back to 1.
				if (owner.showLoading) {// 加载第一页
					owner.showLoading = false;
					owner.dataList.clear();
					owner.dataList.addAll(owner.app.shareList);
					owner.pageIndex = 1;
				} else {
					owner.dataList.addAll(owner.app.shareList);
				}
				// Emptying the shared list keeps the next result from adding these rows again.
				owner.app.shareList.clear();
				if (owner.adapter != null)
					owner.adapter.notifyDataSetChanged();
			}
			break;
		case 139:
			owner.loading = false;
			owner.pullListView.onRefreshComplete();
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
				owner.showLoading = false;
			} else if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
				owner.showLoading = false;
			} else if (state == 0) {
				owner.createNonce();
			}
			break;
		}
	}

}
