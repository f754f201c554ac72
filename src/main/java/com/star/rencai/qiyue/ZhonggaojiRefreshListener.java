/*
 * Pull handling for Qiye_Zhonggaoji: pull-down calls getSignType unless a load is running, and
 * pull-up asks dispatchPay for the next page when hasMore is set and nothing is loading.
 */
package com.star.rencai.qiyue;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 数据加载监听器
 * 
 */
class ZhonggaojiRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final Qiye_Zhonggaoji owner;

	ZhonggaojiRefreshListener(Qiye_Zhonggaoji owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		if (owner.loading) {
			owner.stopRefreshing(owner.pullListView);
			return;
		}
		owner.getSignType();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 加载更多
		if (owner.hasMore && !owner.loading) {
			// loading is set before the page bump, so a second pull-up cannot request twice.
			owner.loading = true;
			owner.pageIndex = owner.pageIndex + 1;
			owner.app.extraText1 = Integer.toString(owner.pageIndex);
			owner.dispatchPay();
		} else {
			owner.stopRefreshing(owner.pullListView);
		}
	}

}
