/*
 * Hosts a two-tab resume search screen in which a ViewPager with a sliding tab strip holds a
 * keyword fragment and a resume-number fragment. The adapter records each live fragment in the
 * fragments map under its position as a string. The toolbar search button uses currentTab to pick
 * which fragment's search method to call, so currentTab must track the visible page for the button
 * to reach the right fragment.
 */
package com.star.rencai.yingpin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import java.util.HashMap;
import java.util.Map;

import org.selrivo.base.BaseFragment;
import org.selrivo.base.MyBaseFragmentActivity;
import org.selrivo.pager.PagerSlidingTabStrip;

public class Ying_JianliSousuo extends MyBaseFragmentActivity {
	
	private TabPagerAdapter adapter;
	private ViewPager pager;
	private PagerSlidingTabStrip tabStrip;
	private RelativeLayout backButton;
	private TextView optionButton;
	
	boolean isReady = false;
	/**
	 * The order here fixes the page count and the titles, and getItem maps index 0 and 1 to the
	 * two fragment types, so both must change together.
	 */
	String[] tabTitles = { "\u5173\u952e\u8bcd", "\u7b80\u5386\u7f16\u53f7" };
	Map fragments = new HashMap();
	int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingtab_main);
		
		initDisplayOptions();
	}
	
	public void initDisplayOptions() {
		// 设置标题
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("\u641c\u7d22\u7b80\u5386");
		
		// 设置返回按钮
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		// 设置选项按钮
		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setText("\u641c\u7d22");
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(this);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setOnPageChangeListener(new PageSelectListener(this));

		pager = (ViewPager) findViewById(R.id.noticePager);
		adapter = new TabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		// Converts 4 dp to pixels for the gap between pages; at a screen density of 2.0 this gives
		// 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabStrip.setViewPager(pager);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter reuses a fragment the FragmentManager already holds and calls
			// getItem only when none exists. Recording the result here keeps the map pointing at
			// the fragment actually shown, for example after the activity is recreated.
			Object item = super.instantiateItem(container, position);
			fragments.put(String.valueOf(position), item);
			return item;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
			// A position outside the title range, or one without a matching case, returns null.
			if (position >= 0 && position < tabTitles.length) {
				switch (position) {
				case 0:
					fragment = Ying_Guanjianci.newInstance(position);
					fragments.put("0", fragment);
					break;
				case 1:
					fragment = Ying_Bianhao.newInstance(position);
					fragments.put("1", fragment);
					break;
				}
			}
			return fragment;
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnBack:
			finish();
			break;
		case R.id.btnOption:
			
			// Every tab other than 0 is treated as the resume-number tab, and the map entry is
			// cast to the fragment type registered for that position.
			if (currentTab == 0) {
				Ying_Guanjianci keyFrag = (Ying_Guanjianci) fragments.get(String
						.valueOf(currentTab));
				keyFrag.startSearch();
			} else {
				Ying_Bianhao codeFrag = (Ying_Bianhao) fragments.get(String
						.valueOf(currentTab));
				codeFrag.search();
			}
			
			break;
		default:
			break;
		}
	}
}
