// Stand-in for the wheel date picker's calendar helper: weekday name, days in a month, lenient number parse.
package org.selrivo.outside;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarHelper {

	public static int parseNumber(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getDaysInMonth(String year, String month) {
		return new GregorianCalendar(parseNumber(year), parseNumber(month) - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static String getWeekday(String year, String month, String day) {
		int d = new GregorianCalendar(parseNumber(year), parseNumber(month) - 1, parseNumber(day)).get(Calendar.DAY_OF_WEEK);
		return "星期" + "日一二三四五六".charAt(d - 1);
	}
}
