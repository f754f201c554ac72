/*
 * Records the selected ViewPager page index in Ying_JianliSousuo.currentTab; scroll and
 * scroll-state callbacks do nothing.
 */
package com.star.rencai.yingpin;

import android.support.v4.view.ViewPager;

class PageSelectListener implements ViewPager.OnPageChangeListener {
	
	final Ying_JianliSousuo owner;
	
	PageSelectListener(Ying_JianliSousuo owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int tab) {
		owner.currentTab = tab;
	}
	
}
