/*
 * Ends the pull-to-refresh indicator on the list passed at construction. Because it is a Runnable,
 * it can be posted to run later.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class StopRefreshRunnable implements Runnable {
	final Yingpin_Guanli owner;
	private final PullToRefreshListView listView;
	StopRefreshRunnable(Yingpin_Guanli owner, PullToRefreshListView listView) {
		this.owner = owner;
		this.listView = listView;
	}
	@Override
	public void run() {
		listView.onRefreshComplete();
	}
}
