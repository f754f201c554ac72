/*
 * Builds one equal-width title tab per adapter page when setViewPager is called and keeps their
 * selected state in step with the pager. setViewPager must run before any tab click, since onClick
 * reads pager.
 */
package org.selrivo.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of page titles over a ViewPager. Clicking a title shows its page, and the page shown marks
 * its title selected. The strip listens to the pager itself and passes page changes on to the
 * listener given by setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private LinearLayout tabsLayout;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pageListener = null;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fillViewport stretches the tab row to the strip's width so the weighted tabs share it.
		setFillViewport(true);
		tabsLayout = new LinearLayout(context);
		addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Takes the pager's single listener slot, so other listeners must go through
		// setOnPageChangeListener to keep hearing page changes.
		pager.setOnPageChangeListener(this);
		// Clearing first lets a second call rebuild the tabs for a new adapter instead of
		// appending to them.
		tabsLayout.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly: 4 pages on a 480 px strip give 120 px
			// each.
			tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		}
		// Marks the current page now, without waiting for a page change.
		markSelected(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	private void markSelected(int position) {
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			tabsLayout.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onClick(View v) {
		// A tab's index among the children is its page index, since tabs were added in page order.
		pager.setCurrentItem(tabsLayout.indexOfChild(v));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Null until setOnPageChangeListener is called; until then events are not passed on.
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Selection is updated before the outer listener runs, so it sees the new tab already
		// marked.
		markSelected(position);
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}
}
