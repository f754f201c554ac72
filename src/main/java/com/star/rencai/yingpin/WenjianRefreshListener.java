/*
 * Loads resume list pages. Pull-down requests page 1 with needRefresh set. Pull-up requests the
 * next page only when loading, set from app.flagOne by the handler, allows it. initialized marks a
 * request in flight, so pulls arriving before the reply only stop the animation.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WenjianRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final Ying_Wenjian wenjian;

	WenjianRefreshListener(Ying_Wenjian wenjian) {
		this.wenjian = wenjian;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (wenjian.initialized)
			wenjian.completeRefreshDelayed(wenjian.refreshList);
		else {
			wenjian.loading = false;
			wenjian.initialized = true;
			// app.extraText1 is also written by the notice list's refresh listener.
			wenjian.app.extraText1 = "1";
			wenjian.needRefresh = true;
			wenjian.requestList();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (wenjian.loading && !wenjian.initialized) {
			wenjian.initialized = true;
			// For example, page 2 becomes 3 and "3" goes out through app.extraText1, and the
			// handler steps it back if the load fails.
			wenjian.page++;
			wenjian.app.extraText1 = Integer.toString(wenjian.page);
			wenjian.requestList();
		} else
			wenjian.completeRefreshDelayed(wenjian.refreshList);
	}
}
