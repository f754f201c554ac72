/*
 * Shows the date dialog of CustomDialog on a bare Activity and checks that it starts at today's
 * date. It then sends a down, move and up touch sequence that drags the year wheel up one row.
 * Finally it checks that the wheel's middle item, the dialog's year field and its title all show
 * next year, with the Chinese weekday added to the title.
 */
package org.selrivo.outside;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.star.rencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.selrivo.base.CustomDialog;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	@Test
	public void customDialogDatePickerGivesTheDateItShows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomDialog dialog = new CustomDialog(activity, R.style.Theme_Transparent, "dlgCalender", "");
		dialog.show();
		// Drains the main looper so work queued by show() has run before the dialog's fields and
		// views are read.
		ShadowLooper.idleMainLooper();

		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to match the dialog's month; it is taken off
		// again when the GregorianCalendar is built below.
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
		assertEquals(year + "-" + month + "-" + day, dialog.year + "-" + dialog.month + "-" + dialog.day);

		// drag the year wheel up by one row
		WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel1);
		// The wheel is treated as three rows tall, and the division is done on integers, so a
		// 250-pixel wheel gives a row of 83. The drag goes from y = 2 × row to y = row, exactly
		// one row height upward.
		float row = wheel.getHeight() / 3;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, row, 0));

		assertEquals((year + 1) + "年", ((TextView) wheel.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
		assertEquals(String.valueOf(year + 1), dialog.year);
		int weekday = new GregorianCalendar(year + 1, month - 1, day).get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so weekday − 1 indexes the string
		// starting at 日.
		assertEquals((year + 1) + "-" + month + "-" + day + " 星期" + "日一二三四五六".charAt(weekday - 1),
				((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
	}
}
