/*
 * Loads the next page of the meal list as scrolling nears its end.
 */
package com.star.rencai.qiyue;

import android.widget.AbsListView;

/**
 * 判断滚动结束
 */
class ListScrollListener implements AbsListView.OnScrollListener {

	final MealListFragment owner;

	ListScrollListener(MealListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// Fires when first+visible+3 exceeds total, e.g. 10+8+3=21 > 20; it needs showLoading set
		// and no load running, and sets loading before bumping the page.
		if (arg3 > 0 && (arg1 + arg2 + 3) > arg3 && owner.showLoading
				&& !owner.isLoading()) {
			owner.setLoading(true);
			owner.pageIndex = owner.pageIndex + 1;
			owner.app.extraText1 = Integer.toString(owner.pageIndex);
			owner.initImageOptions();
		}
	}

}
