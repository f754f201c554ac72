package com.star.rencai.qiyue;

import android.support.v4.view.ViewPager;

/**
 * Keeps owner.currentTab equal to the selected page. Scroll callbacks are ignored.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener 
{
	final Qi_ZhifuJiluMain owner;
	
	MainPageChangeListener(Qi_ZhifuJiluMain rootinstance) 
	{
		this.owner = rootinstance;
	}

	@Override
	public void onPageSelected(int index) 
	{
		owner.currentTab = index;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) 
	{
	}

	@Override
	public void onPageScrollStateChanged(int arg0) 
	{
	}

}
