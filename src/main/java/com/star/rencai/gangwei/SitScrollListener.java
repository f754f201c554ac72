/*
 * Listens to scrolling of SitActivity's list. Neither the scroll-state switch nor the near-end
 * check triggers any action.
 */
package com.star.rencai.gangwei;

import android.widget.AbsListView;

class SitScrollListener implements AbsListView.OnScrollListener {
    final SitActivity owner;
    SitScrollListener(SitActivity sitActivity) {
        owner = sitActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True when fewer than three rows remain below the visible ones. For example, with 20
        // items, first 15 and 3 visible, 15 + 3 + 3 = 21 > 20.
        if (totalItemCount > 0
                && (firstVisibleItem + visibleItemCount + 3 > totalItemCount)
                && owner.hasMore) {
            // No further page is requested here
        }
    }
}
