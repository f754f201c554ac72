/*
 * Runnable that, when run, calls onRefreshComplete on the pull-to-refresh list passed at
 * construction, ending that list's refreshing state.
 */
package com.star.rencai.qiyue;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ZhonggaojiRefreshTask implements Runnable {
	
	final Qiye_Zhonggaoji owner;
	private final PullToRefreshListView listView;

	ZhonggaojiRefreshTask(Qiye_Zhonggaoji owner,
			PullToRefreshListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}

}
