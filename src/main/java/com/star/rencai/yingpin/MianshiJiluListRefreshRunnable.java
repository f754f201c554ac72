package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Wraps the call to onRefreshComplete() on the given list view so it can be posted and run later.
 */
class MianshiJiluListRefreshRunnable implements Runnable {
    final Ying_MianshiJilu jilu;
	private final PullToRefreshListView listView;

	MianshiJiluListRefreshRunnable(Ying_MianshiJilu ying_mianshijilu, PullToRefreshListView listView) {
        jilu = ying_mianshijilu;
        this.listView = listView;
    }

    @Override
	public void run() {
		listView.onRefreshComplete();
	}
}
