/*
 * Supplies a ViewPager with pages from a prepared list of views. Each page's view is added when
 * the pager instantiates it and removed when the page is destroyed, and the view itself serves as
 * the page key.
 */
package org.selrivo.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
	private ArrayList views;

	/**
	 * 构造函数
	 */
	public ViewListPagerAdapter(ArrayList views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return (views != null) ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// The returned view doubles as the page key, which isViewFromObject compares by identity.
		return views.get(position);
	}

}
