/*
 * Pull-to-refresh callbacks for the template list. A pull-down restarts at page 1 and sets
 * showWaiting, so the reply replaces the list. A pull-up asks for the next page only when loadMore
 * is set and no load is running. The page number reaches requestList through app.extraText1.
 */
package com.star.rencai.zhaopin;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MubanRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Zhao_MubanGuanli outer;

    MubanRefreshListener(Zhao_MubanGuanli paramMubanManager) {
        this.outer = paramMubanManager;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        // While a load is running, the pull is ended through finishRefresh and no second request
        // is started.
        if (outer.loading) {
            outer.finishRefresh(outer.pullListView);
            return;
        }
        // loadMore is cleared so pull-ups stay disabled until the refresh reply sets it from
        // app.flagOne.
        outer.loadMore = false;
        outer.loading = true;
        outer.app.extraText1 = "1";
        outer.showWaiting = true;
        outer.requestList();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        // Paging example: pageNo 1 becomes 2, and extraText1 becomes "2" before the request is
        // sent.
        if ((outer.loadMore) && (!outer.loading)) {
            outer.loading = true;
            outer.pageNo++;
            outer.app.extraText1 = Integer.toString(outer.pageNo);
            outer.requestList();
            return;
        }
        // With no more pages, or while loading, the pull-up indicator is simply ended.
        outer.finishRefresh(outer.pullListView);
    }
}
