/*
 * Pull-to-refresh handler for the meal list: while a load is running it only passes the list to
 * AppUtils.refreshListDelayed and returns; otherwise it calls loadFirstPage.
 */
package com.star.rencai.qiyue;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.selrivo.base.AppUtils;

/**
 * 数据加载监听器
 */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final MealListFragment owner;

	ListRefreshListener(MealListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase arg0) {
		if (owner.isLoading()) {
			AppUtils.refreshListDelayed(owner.pullListView);
			return;
		}
		owner.loadFirstPage();
	}

}
