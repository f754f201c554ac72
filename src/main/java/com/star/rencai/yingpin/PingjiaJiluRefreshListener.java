/*
 * Starts record-list loads on pull-down and pull-up. initialized marks a request in flight: it is
 * set here and cleared by the handler when the reply arrives. A pull in between only stops the
 * animation.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PingjiaJiluRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final Ying_PingjiaJilu jilu;
	
	PingjiaJiluRefreshListener(Ying_PingjiaJilu jilu) {
		this.jilu=jilu;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (jilu.initialized)
			jilu.completeRefreshDelayed(jilu.refreshList);
		else {
			// Pull-down asks for page 1 and sets needRefresh so the reply replaces the items
			// instead of appending to them.
			jilu.loading5 = false;
			jilu.initialized = true;
			jilu.app.extraText1 = "1";
			jilu.needRefresh = true;
			jilu.requestList();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (jilu.loading5 && !jilu.initialized) {
			jilu.initialized = true;
			// For example, with page 2 loaded, page becomes 3 and "3" is passed through
			// app.extraText1.
			jilu.page++;
			jilu.app.extraText1 = Integer.toString(jilu.page);
			jilu.requestList();
		} else
			jilu.completeRefreshDelayed(jilu.refreshList);
	}
}
