/*
 * Reacts to the month wheel stopping: it stores the new month, rebuilds the day wheel for that
 * month's length, pulls the day back if it no longer fits, and refreshes the title.
 */
package org.selrivo.base;

import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.outside.CalendarHelper;
import org.selrivo.outside.NumberWheelAdapter;
import org.selrivo.outside.WheelScrollListener;
import org.selrivo.outside.WheelView;

class MonthWheelListener implements WheelScrollListener {
	
	final CustomDialog dialog;
	MonthWheelListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.month = dialog.secondWheel.getViewAdapter().getItemText(dialog.secondWheel.getCurrentItem());
		// The label's last character is dropped before the month is stored and used for the month
		// length and weekday.
		dialog.month = dialog.month.substring(0, dialog.month.length() - 1);
		// A new adapter replaces the old one because the number of days depends on year and month;
		// it uses the same item layout and type as onCreate.
		NumberWheelAdapter adapter = new NumberWheelAdapter(dialog.context, 1, CalendarHelper.getDaysInMonth(dialog.year, dialog.month));
		adapter.setItemResource(R.layout.wheel_item_three);
		adapter.setItemTextResource(R.id.tv_text);
		adapter.setItemType(3);
		dialog.thirdWheel.setViewAdapter(adapter);
		// clamp the day when the new month is shorter
		if (CalendarHelper.parseNumber(dialog.day) > CalendarHelper
				.getDaysInMonth(dialog.year, dialog.month)) {
			// For example, day 31 moving to a 30-day month becomes 30, and the wheel moves to
			// index 29.
			dialog.day = String.format("%d", CalendarHelper.getDaysInMonth(dialog.year, dialog.month));
			dialog.thirdWheel.setCurrentItem(CalendarHelper.getDaysInMonth(dialog.year, dialog.month) - 1);
		}
		
		TextView tv = (TextView) dialog.findViewById(R.id.tvTitle);
		tv.setText(dialog.year + "-"	+ dialog.month + "-" + dialog.day+" "+CalendarHelper.getWeekday(dialog.year, dialog.month, dialog.day));
	}
	
}
