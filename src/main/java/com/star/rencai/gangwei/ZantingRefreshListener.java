/*
 * Handles pull-to-refresh on the Gang_Zanting list. While a load is running, the pull goes to
 * AppUtils.refreshListDelayed and no second request starts. Otherwise the list is reloaded.
 */
package com.star.rencai.gangwei;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.selrivo.base.AppUtils;

class ZantingRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Gang_Zanting owner;
    ZantingRefreshListener(Gang_Zanting gang_zanting) {
        owner = gang_zanting;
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
