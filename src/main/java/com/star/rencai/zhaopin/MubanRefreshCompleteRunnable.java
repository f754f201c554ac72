/*
 * Runnable that tells the given pull-to-refresh list its refresh is complete when it runs. The
 * owning screen reference is kept alongside the list.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class MubanRefreshCompleteRunnable implements Runnable {
    final Zhao_MubanGuanli outer;
    private final PullToRefreshListView listView;

    MubanRefreshCompleteRunnable(Zhao_MubanGuanli paramMubanManager, PullToRefreshListView paramPullToRefreshListView) {
        this.outer = paramMubanManager;
        this.listView = paramPullToRefreshListView;
    }

    public void run() {
        this.listView.onRefreshComplete();
    }
}
