/*
 * Pull-to-refresh callbacks for the interview record list. They share four fields with the
 * handler: requested keeps one request in flight at a time, refreshing allows further pages, and
 * page and app.extraText1 carry the page number to send.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MianshiJiluRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final Ying_MianshiJilu jilu;

    MianshiJiluRefreshListener(Ying_MianshiJilu ying_mianshijilu) {
        jilu = ying_mianshijilu;
    }

	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// While a request is in flight, the gesture only ends its animation.
		if (jilu.requested)
			jilu.finishRefreshDelayed(jilu.listView);
		else {
            jilu.refreshing   = false;
			jilu.requested = true;
			jilu.app.extraText1 = "1";
			jilu.showProgress = true;
			jilu.requestList();
		}
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// A pull-up loads only when the last reply allowed more pages and nothing is in flight.
		// Page 1 becomes 2 and "2" is sent, and the handler rolls it back if the load fails.
		if (jilu.refreshing && (!jilu.requested)) {
			jilu.requested = true;
			jilu.page++;
			jilu.app.extraText1 = Integer.toString(jilu.page);
			jilu.requestList();
		} else {
			jilu.finishRefreshDelayed(jilu.listView);
		}
	}
}
