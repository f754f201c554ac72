/*
 * Watches scrolling on the major list. onScrollStateChanged only switches on the state. onScroll
 * checks whether the view is within three rows of the end before reading owner.loading, e.g. first
 * 10 + visible 8 + 3 = 21, which is more than 20 total rows.
 */
package com.star.rencai.yingpin;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class MajorScrollListener implements OnScrollListener {
	final MajorActivity owner;
	MajorScrollListener(MajorActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				break;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {
            if ((firstVisibleItem + visibleItemCount + 3) > totalItemCount) {
                if (owner.loading) {
                }
            }
        }
	}
}
