/*
 * Runnable that, when run, ends the refresh state of the PullToRefreshListView it was built with
 * and changes nothing else.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class PingjiaJiluStopRefreshRunnable implements Runnable {
	private final PullToRefreshListView listView;
	final Ying_PingjiaJilu jilu;

	PingjiaJiluStopRefreshRunnable(Ying_PingjiaJilu jilu,
			PullToRefreshListView pullToRefreshView) {
		this.jilu=jilu;
		listView = pullToRefreshView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}
}
