/*
 * Stores the year chosen on the calendar year wheel and rewrites the title with the date and its
 * weekday; the day wheel is not rebuilt here.
 */
package org.selrivo.base;

import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.outside.CalendarHelper;
import org.selrivo.outside.WheelScrollListener;
import org.selrivo.outside.WheelView;

class YearWheelListener implements WheelScrollListener {
	
	final CustomDialog dialog;
	YearWheelListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.year = dialog.firstWheel.getViewAdapter().getItemText(dialog.firstWheel.getCurrentItem());
		// The label's last character is dropped, so a label of length n leaves its first n-1
		// characters as the year.
		dialog.year = dialog.year.substring(0, dialog.year.length() - 1);
		
		TextView tv = (TextView) dialog.findViewById(R.id.tvTitle);
		tv.setText(dialog.year + "-"	+ dialog.month + "-" + dialog.day+" "+CalendarHelper.getWeekday(dialog.year, dialog.month, dialog.day));
	} 
}
