/*
 * Scroll callbacks for a JobActivity list. The state switch takes no action for idle, touch or
 * fling. onScroll only tests whether the visible rows reach within three rows of the end, and then
 * reads the activity's loading flag.
 */
package com.star.rencai.yingpin;

import android.widget.AbsListView;

class JobActivityScrollListener implements AbsListView.OnScrollListener {
    final JobActivity activity;

    JobActivityScrollListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // near the end of the list; no further loading is triggered here
        if (totalItemCount > 0)
            if ((firstVisibleItem + visibleItemCount + 3) > totalItemCount) {
                if (activity.loading) {
                }
            }
    }
}
