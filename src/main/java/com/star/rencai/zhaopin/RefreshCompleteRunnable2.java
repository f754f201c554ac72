/*
 * Runnable that ends the pull-to-refresh state of the PullToRefreshListView it was built with, so
 * that call can be deferred and run later.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class RefreshCompleteRunnable2 implements Runnable {

	final Zhao_XianchangGangwei gangwei;

	private final PullToRefreshListView listView;

	RefreshCompleteRunnable2(Zhao_XianchangGangwei gangwei, PullToRefreshListView listView) {
		this.gangwei = gangwei;
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}

}
