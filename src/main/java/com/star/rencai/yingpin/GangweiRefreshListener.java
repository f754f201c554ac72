/*
 * Drives paging for the position list. Pull-down resets app.extraText1 to page "1" and sets
 * showLoading so that GangweiHandler replaces the list; pull-up asks for the next page.
 * isRequesting blocks overlapping requests, and a blocked pull only ends the refresh indicator
 * through onRefreshDelayed.
 */
package com.star.rencai.yingpin;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GangweiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Ying_Gangwei owner;
	GangweiRefreshListener(Ying_Gangwei owner) {
		this.owner = owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(owner.isRequesting) {
			owner.onRefreshDelayed(owner.pullRefreshList);
		} else {
			// Stays false until the reply copies app.flagOne into it, so pull-up waits for the
			// refresh result.
			owner.isLoadingMore = false;
			owner.isRequesting = true;
			owner.app.extraText1 = "1";
			owner.showLoading = true;
			owner.requestList();
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up fetches only when the last reply reported more. For example, pageIndex 1 becomes
		// 2 and extraText1 becomes "2".
		if(owner.isLoadingMore && !owner.isRequesting) {
			owner.isRequesting = true;
			owner.pageIndex += 1;
			owner.app.extraText1 = Integer.toString(owner.pageIndex);
			owner.requestList();
		} else {
			owner.onRefreshDelayed(owner.pullRefreshList);
		}
	}
}
