/*
 * Runnable that marks the given pull-to-refresh list's refresh as complete when it runs, for the
 * Xianchang_ZhaoGangwei screen.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class RefreshCompleteRunnable implements Runnable {
	final Xianchang_ZhaoGangwei outer;
	private final PullToRefreshListView listView;

	RefreshCompleteRunnable(Xianchang_ZhaoGangwei paramXianchang_ZhaoGangwei, PullToRefreshListView paramPullToRefreshListView) {
		this.outer = paramXianchang_ZhaoGangwei;
		this.listView = paramPullToRefreshListView;
	}

	public void run() {
		this.listView.onRefreshComplete();
	}
}
