/*
 * Starts notice-list loads on pull-down and pull-up. initialized blocks a second request until the
 * handler clears it, and a blocked pull only stops the animation through completeRefreshDelayed.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TongzhiRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final Ying_Tongzhi tongzhi;
	
	TongzhiRefreshListener(Ying_Tongzhi tongzhi) {
		this.tongzhi=tongzhi;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (tongzhi.initialized)
			tongzhi.completeRefreshDelayed(tongzhi.refreshList);
		else {
			// Page 1 is requested with needRefresh set so the reply replaces the items.
			tongzhi.loading = false;
			tongzhi.initialized = true;
			tongzhi.app.extraText1 = "1";
			tongzhi.needRefresh = true;
			tongzhi.requestList();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// This runs only while loading is true, and the reply handler sets loading to false after
		// every successful load.
		if (tongzhi.loading && !tongzhi.initialized) {
			tongzhi.initialized = true;
			tongzhi.page++;
			tongzhi.app.extraText1 = Integer.toString(tongzhi.page);
			tongzhi.requestList();
		} else
			tongzhi.completeRefreshDelayed(tongzhi.refreshList);
	}
}
