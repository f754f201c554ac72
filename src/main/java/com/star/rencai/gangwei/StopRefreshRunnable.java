package com.star.rencai.gangwei;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Wraps the call to onRefreshComplete() on the given list so it can be run later as a Runnable.
 */
class StopRefreshRunnable implements Runnable {

	final Gangwei_Buwen buwen;
	private final PullToRefreshListView listView;

	StopRefreshRunnable(Gangwei_Buwen buwen, PullToRefreshListView listView) {
		this.buwen = buwen;
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}
}
