/*
 * Handles pull-to-refresh on the Gang_WeiFabu list. While a load is running, the pull goes to
 * AppUtils.refreshListDelayed and no second request starts. Otherwise the list is reloaded.
 */
package com.star.rencai.gangwei;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.selrivo.base.AppUtils;

class WeiFabuRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Gang_WeiFabu owner;
    WeiFabuRefreshListener(Gang_WeiFabu gang_weiFabu) {
        owner = gang_weiFabu;
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        if (owner.isLoading()) {
            AppUtils.refreshListDelayed(owner.refreshView);
        } else {
            //页面复位
            owner.reload();
        }
    }
}
