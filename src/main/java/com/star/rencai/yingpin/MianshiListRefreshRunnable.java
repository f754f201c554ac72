package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Wraps the call to onRefreshComplete() on the list view so it can be posted and run later.
 */
class MianshiListRefreshRunnable implements Runnable {
    final Ying_Mianshi mianshi;
	private final PullToRefreshListView listView;

	MianshiListRefreshRunnable(Ying_Mianshi ying_mianshi, PullToRefreshListView listView) {
        mianshi = ying_mianshi;
        this.listView = listView;
    }

    @Override
	public void run() {
		listView.onRefreshComplete();
	}
}
