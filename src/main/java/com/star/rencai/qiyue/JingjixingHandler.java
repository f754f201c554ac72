package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class JingjixingHandler extends Handler {

	final Qiye_Jingjixing owner;

	JingjixingHandler(Qiye_Jingjixing rootinstance) {
		this.owner = rootinstance;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");

		owner.hideProgress();

		owner.hideLoadingDialog();
		owner.setLoading(false);

		switch (type) {
		// For type 35, requesting is cleared on every outcome, and isRefreshing is cleared on
		// every handled state.
		case 35:
			owner.requesting = false;
			owner.refreshListView.onRefreshComplete();
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
				owner.isRefreshing = false;
				break;
			}
			if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
				owner.isRefreshing = false;
				break;
			}
			if (state == 0) {
				owner.hasMore = owner.app.hasMorePages;
				// A refresh replaces the list and resets currentPage to 1. Any other response
				// appends to the list.
				if (owner.isRefreshing) {
					owner.isRefreshing = false;
					owner.serviceList.clear();
					owner.serviceList.addAll(owner.app.serviceItems);
					owner.currentPage = 1;
				} else {
					owner.serviceList.addAll(owner.app.serviceItems);
				}
				owner.app.serviceListBuffer.clear();
				// The adapter may not exist yet. The list data is still updated.
				if (owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

}
