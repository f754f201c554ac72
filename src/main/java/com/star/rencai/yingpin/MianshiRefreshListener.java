/*
 * Pull-to-refresh callbacks for the interview list. They share four fields with the handler:
 * requested allows one request at a time, refreshing allows further pages, and page and
 * app.extraText1 carry the page number to send.
 */
package com.star.rencai.yingpin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MianshiRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final Ying_Mianshi mianshi;

    MianshiRefreshListener(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (mianshi.requested)
			mianshi.finishRefreshDelayed(mianshi.listView);
		else {
            // Blocks pull-ups until the reload's reply sets refreshing again from app.flagOne.
            mianshi.refreshing   = false;
			mianshi.requested = true;
			mianshi.app.extraText1 = "1";
			// Tells the handler to replace the rows and reset page to 1 instead of appending.
			mianshi.showProgress = true;
			mianshi.requestList();
		}
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Only after a reply has allowed more pages and nothing is in flight. Page 2 becomes 3 and
		// "3" is sent, and the handler undoes this on failure.
		if (mianshi.refreshing && (!mianshi.requested)) {
			mianshi.requested = true;
			mianshi.page++;
			mianshi.app.extraText1 = Integer.toString(mianshi.page);
			mianshi.requestList();
		} else {
			mianshi.finishRefreshDelayed(mianshi.listView);
		}
	}
}
