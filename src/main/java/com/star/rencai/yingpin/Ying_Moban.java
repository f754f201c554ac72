/*
 * Shows the interview notice templates as five swipeable pages, one for each interview stage, with
 * a PagerSlidingTabStrip whose titles come from pageTitles. onCreate sets the layout, then
 * initDisplayOptions wires the back button, hides the option button and attaches
 * NoticePagerAdapter to the ViewPager before binding the tab strip to it. Each page is a
 * FaceStatusFragment created by the adapter for its position.
 */
package com.star.rencai.yingpin;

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

import org.selrivo.base.MyBaseFragmentActivity;
import org.selrivo.base.MyGlobal;
import org.selrivo.pager.PagerSlidingTabStrip;

public class Ying_Moban extends MyBaseFragmentActivity {
	private RelativeLayout backLayout;
	private TextView optionView;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	private NoticePagerAdapter adapter;
	// 全局
	boolean initialized = false;

	public String tag = "";

	/**
	 * The adapter reads titles by position, so this array needs at least getCount() entries, and
	 * it has exactly five.
	 */
	public String[] pageTitles = new String[] { "初试", "笔试", "二次面试", "三次面试", "终试" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.slidingtab_main);
		initDisplayOptions();
	}

	public void initDisplayOptions() {
		TextView titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("面试通知模板");
		// backLayout
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		optionView = (TextView) findViewById(R.id.btnOption);
		optionView.setVisibility(View.INVISIBLE);

		// pager
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.noticePager);
		adapter = new NoticePagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(adapter);

		// This converts 5 dp to pixels with the screen density, so a density of 2.0 gives a 10 px
		// gap between pages.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		// The tab strip is bound after setAdapter, so it can read the page count and titles from
		// the adapter.
		tabs.setViewPager(viewPager);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		}
	}

	public class NoticePagerAdapter extends FragmentPagerAdapter {
		public NoticePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			// The count is fixed at five, matching the five titles and the five cases in getItem.
			return 5;
		}

		@Override
		public Fragment getItem(int position) {
			// Each position from 0 to 4 gets a new FaceStatusFragment from newInstance(position)
			// plus the matching MyGlobal constant; any other position returns null.
			// FragmentPagerAdapter calls this only for pages its FragmentManager does not already
			// hold.
			FaceStatusFragment f = null;
			if (position >= 0 && position < 5) {
				switch (position) {
				case 0:
					f = FaceStatusFragment.newInstance(position);
					((FaceStatusFragment) f).setPosition(MyGlobal.intZero);
					break;
				case 1:
					f = FaceStatusFragment.newInstance(position);
					((FaceStatusFragment) f).setPosition(MyGlobal.intOne);
					break;
				case 2:
					f = FaceStatusFragment.newInstance(position);
					((FaceStatusFragment) f).setPosition(MyGlobal.intTwo);
					break;
				case 3:
					f = FaceStatusFragment.newInstance(position);
					((FaceStatusFragment) f).setPosition(MyGlobal.intThree);
					break;
				case 4:
					f = FaceStatusFragment.newInstance(position);
					((FaceStatusFragment) f).setPosition(MyGlobal.intFour);
					break;
				}

			}
			return f;
		}

	}

}
