/*
 * Accepts a date picked for the interview form. pickerMode tells an end-date pick from a
 * start-date pick. Each pick is checked so that the start is not after the end. An accepted pick
 * is stored in the form's year, month and day fields and shown as text. A rejected pick only shows
 * a toast and leaves the earlier values unchanged.
 */
package com.star.rencai.yingpin;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Date;

class ZhunfeiDateSetListener implements DatePickerDialog.OnDateSetListener {
    final Ying_MianshiZhunfei zhunfei;

    ZhunfeiDateSetListener(Ying_MianshiZhunfei zhunfei) {
        this.zhunfei = zhunfei;
    }

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		
		// The picker's month is zero-based, so month index 0 prints as "01".
		String s = String.format("%04d-%02d-%02d", year, month + 1, day);
		
		if (zhunfei.pickerMode == zhunfei.endMode) {			
			// Both dates use the same deprecated constructor, so its year offset cancels out in
			// the comparison. An end on the same day as the start is accepted.
			Date start = new Date(zhunfei.startYear, zhunfei.startMonth, zhunfei.startDay);
			Date end = new Date(year, month, day);
            if (end.getTime() >= start.getTime()) {
                zhunfei.endYear = year;
                zhunfei.endMonth = month;
                zhunfei.endDay = day;
                zhunfei.endDateView.setText(s);
                zhunfei.endDate = s;
                zhunfei.endTimeView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(zhunfei.context, "请输入正确的结束时间！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The start keeps the current time of day. The end below is built a moment later in
            // the same way, so on the same date it is never earlier, and an equal day passes.
            Date start = new Date();
            start.setYear(year);
            start.setMonth(month);
            start.setDate(day);

            // an end date is already set: the start must not be after it
            if (zhunfei.endYear != 0) {
                Date end = new Date();
                end.setYear(zhunfei.endYear);
                end.setMonth(zhunfei.endMonth);
                end.setDate(zhunfei.endDay);
                if (end.getTime() >= start.getTime()) {
                    zhunfei.startYear = year;
                    zhunfei.startMonth = month;
                    zhunfei.startDay = day;
                    zhunfei.startDateView.setText(s);
                    zhunfei.startTimeView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(zhunfei.context, "请输入正确的开始时间！", Toast.LENGTH_SHORT).show();
                }
            } else {
                zhunfei.startYear = year;
                zhunfei.startMonth = month;
                zhunfei.startDay = day;
                zhunfei.startDateView.setText(s);
                zhunfei.today = s;
                zhunfei.startTimeView.setVisibility(View.VISIBLE);
            }
        }
	}
}
