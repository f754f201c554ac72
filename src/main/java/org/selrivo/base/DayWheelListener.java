/*
 * Updates the calendar dialog's day when the day wheel stops and rewrites the title with the full
 * date and its weekday.
 */
package org.selrivo.base;

import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.outside.CalendarHelper;
import org.selrivo.outside.WheelScrollListener;
import org.selrivo.outside.WheelView;

class DayWheelListener implements WheelScrollListener {
	final CustomDialog dialog;
	DayWheelListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.day = dialog.thirdWheel.getViewAdapter().getItemText(dialog.thirdWheel.getCurrentItem());
		// The label's last character is dropped, so a label of length n keeps its first n-1
		// characters as the day.
		dialog.day = dialog.day.substring(0, dialog.day.length() - 1);
		
		TextView tv = (TextView) dialog.findViewById(R.id.tvTitle);
		tv.setText(dialog.year + "-"	+ dialog.month + "-" + dialog.day+" "+CalendarHelper.getWeekday(dialog.year, dialog.month, dialog.day));
	}
	
}
