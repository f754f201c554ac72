/*
 * Runnable that, when run, calls onRefreshComplete on the pull-to-refresh list passed at
 * construction, ending that list's refreshing state.
 */
package com.star.rencai.qiyue;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class XianchangRefreshTask implements Runnable {

	final Qiye_Xianchang owner;
	private final PullToRefreshListView listView;

	XianchangRefreshTask(Qiye_Xianchang owner,
			PullToRefreshListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}

}
