package org.selrivo.outside;

import java.util.Calendar;

/**
 * Date helpers for the date wheels, which keep year, month and day as bare number strings.
 */
public class CalendarHelper {
	private static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static String getWeekday(String year, String month, String day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(parseNumber(year), parseNumber(month) - 1, parseNumber(day));
		return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static int getDaysInMonth(String year, String month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(parseNumber(year), parseNumber(month) - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Text that is not a number gives 0.
	 */
	public static int parseNumber(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
