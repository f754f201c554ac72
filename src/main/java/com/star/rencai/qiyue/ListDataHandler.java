/*
 * Applies a page-load result to MealListFragment: every message first dismisses progress, clears
 * the loading flag and ends the refresh animation, then shows a toast for states -101, -10 and
 * -103, or for type 752 with state 0 moves app.workList into the list.
 */
package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

/**
 * 页面数据加载完毕后，处理结果
 */
class ListDataHandler extends Handler {

	final MealListFragment owner;

	ListDataHandler(MealListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		owner.dismissProgress();
		owner.setLoading(false);
		owner.pullListView.onRefreshComplete();
		// A failed type 752 load rolls pageIndex back so the next scroll asks for the same page
		// again, e.g. 3 becomes 2; page 1 is never decremented.
		if (type == 752 && (state == -101 || state == -10 || state == -103) && owner.pageIndex > 1) {
			owner.pageIndex--;
		}
		if (state == -101) {
			owner.showToast("网络连接超时,请检查网络！");
		} else if (state == -10 || state == -103) {
			owner.showToast(owner.context.getResources().getString(
					R.string.alert_server_error));
		} else {
			switch (type) {
			case 752:
				if (state == 0) {
					if (owner.app.workList != null) {
						owner.showLoading = owner.app.flagThree;
						// Page 1 replaces the rows; later pages are appended.
						if (owner.pageIndex == 1) {
							owner.dataList.clear();
						}
						owner.dataList.addAll(owner.app.workList);
						owner.app.workList.clear();
						owner.adapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	}

}
