/*
 * Application detail screen with four swipeable tabs. It reads itemID from the launching Intent
 * and builds a fragment adapter that passes that id to each tab's fragment, then links the tab
 * strip to the pager. On creation it removes the id through AppUtils.removeFromHistory and
 * broadcasts the "viewYingpin" action.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseFragmentActivity;
import org.selrivo.pager.PagerSlidingTabStrip;

public class Yingpin_Xiangxi extends MyBaseFragmentActivity {
	
	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private DetailPagerAdapter pagerAdapter;
	private RelativeLayout backLayout;
	private TextView optionText;
	
	boolean loaded = false;
	
	/**
	 * Set once in onCreate before the adapter exists; getItem reads it when each tab's fragment is
	 * first created.
	 */
	public String itemId = "";
	
	/**
	 * Titles by page index; their count must match the 4 returned by getCount.
	 */
	String[] pageTitles = { "基本情况", "详细简历", "面试记录", "评价记录" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingtab_main);
		
		itemId = getIntent().getStringExtra("itemID");
		
		initDisplayOptions();
		
		Intent intent = new Intent("viewYingpin");
		AppUtils.removeFromHistory(itemId);
		// Sent after removeFromHistory, so any receiver runs after the id has been removed.
		sendBroadcast(intent);
	}
	
	public void initDisplayOptions() {
		((TextView) findViewById(R.id.tvTitle)).setText("详细情况");
		backLayout = (RelativeLayout) this.findViewById(R.id.btnBack);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		optionText = (TextView) findViewById(R.id.btnOption);
		optionText.setVisibility(View.INVISIBLE);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.noticePager);
		pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		
		// 4dp converted to pixels for the screen density, e.g. 8px at density 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
		                .getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		
		// The tab strip needs the pager's adapter, which is set just above, to read page titles.
		tabStrip.setViewPager(pager);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
		}
	}
	
	/**
	 * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
	 * once per position and existing tabs keep the itemId they were built with.
	 */
	public class DetailPagerAdapter extends FragmentPagerAdapter {
		
		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}
		
		@Override
		public int getCount() {
			return 4;
		}
		
		@Override
		public Fragment getItem(int position) {
			if (position < 0 || position >= getCount())
				return null;
			switch (position) {
				case 0:
					return ResumeBasicInfoFragment.newInstance(position, itemId);
				case 1:
					return Ying_Xiangxilishi.newInstance(position, itemId);
				case 2:
					return Ying_MianshiJilu.newInstance(position, itemId);
				case 3:
					return Ying_PingjiaJilu.newInstance(position, itemId);
				default:
					return null;
			}
		}
		
	}
	
}
