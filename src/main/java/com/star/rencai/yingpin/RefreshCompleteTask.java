/*
 * Runnable that holds a pull-to-refresh list and its Ying_JianliGuanli owner; running it marks
 * that list's refresh as complete.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Calls onRefreshComplete() on the given pull-to-refresh list when run.
 */
class RefreshCompleteTask implements Runnable {
	final Ying_JianliGuanli owner;
	private final PullToRefreshListView listView;
	
	RefreshCompleteTask(Ying_JianliGuanli owner, PullToRefreshListView listView) {
		this.owner = owner;
		this.listView = listView;
	}
	
	@Override
	public void run() {
		listView.onRefreshComplete();
	}
	
}
