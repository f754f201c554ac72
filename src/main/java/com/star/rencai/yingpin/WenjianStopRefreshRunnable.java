/*
 * Runnable that, when run, ends the refresh state of the PullToRefreshListView it was built with
 * and changes nothing else.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class WenjianStopRefreshRunnable implements Runnable {
	private final PullToRefreshListView listView;
	final Ying_Wenjian wenjian;

	WenjianStopRefreshRunnable(Ying_Wenjian wenjian,
			PullToRefreshListView pullToRefreshView) {
		this.wenjian = wenjian;
		listView = pullToRefreshView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}
}
