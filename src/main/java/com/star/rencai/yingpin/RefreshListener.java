/*
 * Drives paging for the resume list. Pull-down asks for page "1" with showLoading set so that
 * YingpinManageHandler replaces items, and pull-up asks for the next page. requesting keeps two
 * requests from overlapping; a refused pull just ends the indicator through finishRefreshLater.
 */
package com.star.rencai.yingpin;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Yingpin_Guanli owner;
	RefreshListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(owner.requesting) {
			owner.finishRefreshLater(owner.pullRefreshList);
		} else {
			// Stays false until the 601 reply copies app.flagOne into it.
			owner.refreshing = false;
			owner.requesting = true;
			owner.app.extraText1 = "1";
			owner.showLoading = true;
			owner.requestList();
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up fetches only when the last reply reported more. For example, page 2 becomes
		// extraText1 "3".
		if(owner.refreshing && !owner.requesting) {
			owner.requesting = true;
			owner.page += 1;
			owner.app.extraText1 = Integer.toString(owner.page);
			owner.requestList();
		} else {
			owner.finishRefreshLater(owner.pullRefreshList);
		}
	}
}
