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

		owner.setBusy(false);

		switch (type) {
		// For type 35, loading is cleared on every outcome, and refreshing is cleared on
		// every handled state.
		case 35:
			owner.loading = false;
			owner.pullListView.onRefreshComplete();
			if (state == -101) {
				owner.showToast("网络连接超时,请检查网络！");
				owner.refreshing = false;
				break;
			}
			if (state == -103) {
				owner.showToast(owner.context.getResources().getString(
						R.string.alert_server_error));
				owner.refreshing = false;
				break;
			}
			if (state == 0) {
				owner.hasMore = owner.app.flagOne;
				// A refresh replaces the list and resets pageNo to 1. Any other response
				// appends to the list.
				if (owner.refreshing) {
					owner.refreshing = false;
					owner.items.clear();
					owner.items.addAll(owner.app.reviewList);
					owner.pageNo = 1;
				} else {
					owner.items.addAll(owner.app.reviewList);
				}
				owner.app.reviewList.clear();
				// The adapter may not exist yet. The list data is still updated.
				if (owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

}
