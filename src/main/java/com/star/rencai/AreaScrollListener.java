/*
 * Listens to scrolling of a list in AreaActivity and keeps that activity so the callbacks can read
 * its state, such as the isLoading flag.
 */
package com.star.rencai;

import android.widget.AbsListView;

class AreaScrollListener implements AbsListView.OnScrollListener {
    final AreaActivity activity;

    AreaScrollListener(AreaActivity areaActivity) {
        this.activity = areaActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            default:
                return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list reports totalItemCount 0, and returning here stops the near-end test from
        // running on it.
        if (totalItemCount <= 0) {
            return;
        }
        // With 20 items, first visible 15 and 3 visible, 15 + 3 + 3 = 21 > 20, so the test holds
        // when fewer than three rows remain below the visible ones.
        if (firstVisibleItem + visibleItemCount + 3 > totalItemCount && this.activity.isLoading) {
        }
    }
}
