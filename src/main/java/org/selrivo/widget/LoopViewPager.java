package org.selrivo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose pages wrap around: moving on from the last page shows the first again.
 */
public class LoopViewPager extends ViewPager {

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		super.setCurrentItem(count > 0 ? item % count : item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		super.setCurrentItem(count > 0 ? item % count : item);
	}
}
