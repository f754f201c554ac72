/*
 * Drives paging of Ying_JianliGuanli's list from pull gestures. A pull-down asks for page "1" with
 * showProgress set, so the reply replaces the list. A pull-up asks for page+1 only while
 * isLoadMore allows it and no request is running.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Description: 下拉上拉监听，加载中时不再发起请求
 */
class JianliRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final Ying_JianliGuanli owner;

    JianliRefreshListener(Ying_JianliGuanli activity) {
        this.owner = activity;
    }

    @Override 
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down during a running request starts no second request.
        if (owner.isLoading) {
            owner.delayedRefresh(owner.pullListView);
            return;
        }
        owner.isLoadMore = false;
        owner.isLoading = true;
        owner.app.extraText1 = "1";
        owner.showProgress = true;
        owner.requestList();
    }

    @Override 
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (owner.isLoadMore && !owner.isLoading) {
            owner.isLoading = true;
            owner.page++;
            owner.app.extraText1 = Integer.toString(owner.page);
            owner.requestList();
            return;
        }
        // Reached when no further page is allowed or a request is already running; no request is
        // sent.
        owner.delayedRefresh(owner.pullListView);
    }
}
