/*
 * A Runnable that, when run, calls onRefreshComplete on the given pull-to-refresh list, keeping
 * the Ying_Gangwei owner alongside it.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class RefreshCompleteTask2 implements Runnable {
    final Ying_Gangwei owner;
    private final PullToRefreshListView listView;

    RefreshCompleteTask2(Ying_Gangwei gangwei, PullToRefreshListView pullToRefreshListView) {
        this.owner = gangwei;
        this.listView = pullToRefreshListView;
    }

    @Override 
    public void run() {
        this.listView.onRefreshComplete();
    }
}
