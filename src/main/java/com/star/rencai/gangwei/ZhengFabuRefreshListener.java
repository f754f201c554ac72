/*
 * Handles pull-to-refresh on the Gang_ZhengFabu list. While a load is running, the pull goes to
 * AppUtils.refreshListDelayed and no second request starts. Otherwise the list is reloaded.
 */
package com.star.rencai.gangwei;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.selrivo.base.AppUtils;

class ZhengFabuRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Gang_ZhengFabu owner;
    ZhengFabuRefreshListener(Gang_ZhengFabu gang_zhengFabu) {
        owner = gang_zhengFabu;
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
