/*
 * Runnable that, when run, ends the refresh state of the PullToRefreshListView it was built with
 * and changes nothing else.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class TongzhiStopRefreshRunnable implements Runnable {
	private final PullToRefreshListView listView;
	final Ying_Tongzhi tongzhi;
	
	TongzhiStopRefreshRunnable(Ying_Tongzhi tongzhi, PullToRefreshListView pullToRefreshView) {
		this.tongzhi=tongzhi;
		listView = pullToRefreshView;
	}
	
	@Override
	public void run() {
		listView.onRefreshComplete();
	}
}
