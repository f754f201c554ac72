/*
 * Drives the Gangwei_Buwen list's pull-to-refresh from its loaded and refreshing flags. Once
 * loaded, either pull refreshes the list. A pull-down before that marks the list loaded and runs
 * initDisplayOptions instead, as does a pull-up while refreshing and not loaded.
 */
package com.star.rencai.gangwei;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BuwenRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final Gangwei_Buwen buwen;

	BuwenRefreshListener(Gangwei_Buwen buwen) {
		this.buwen = buwen;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (buwen.loaded) {
			buwen.refreshList(buwen.pullListView);
		}else{
			buwen.refreshing = false;
			buwen.loaded= true;
			buwen.initDisplayOptions();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if(!buwen.refreshing || buwen.loaded){
			buwen.refreshList(buwen.pullListView);
		}else{
			buwen.loaded= true;
			buwen.initDisplayOptions();
		}
	}
}
