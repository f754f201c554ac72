/*
 * Runnable that, when run, calls onRefreshComplete on the pull-to-refresh list passed at
 * construction, ending that list's refreshing state.
 */
package com.star.rencai.qiyue;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class JingjixingRefreshTask implements Runnable {

	final Qiye_Jingjixing owner;
	private final PullToRefreshListView listView;

	JingjixingRefreshTask(Qiye_Jingjixing owner, PullToRefreshListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}

}
