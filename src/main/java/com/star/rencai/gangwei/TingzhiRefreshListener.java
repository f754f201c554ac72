/*
 * Handles pull-to-refresh on the Gang_Tingzhi list. While a load is running, the pull goes to
 * AppUtils.refreshListDelayed and no second request starts. Otherwise the list is reloaded.
 */
package com.star.rencai.gangwei;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.selrivo.base.AppUtils;

class TingzhiRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Gang_Tingzhi owner;
    TingzhiRefreshListener(Gang_Tingzhi gang_tingzhi) {
        owner = gang_tingzhi;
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
