/*
 * Accepts a picked time. pickerTarget 0 stores it as the start time and any other value as the end
 * time, and the time is shown zero-padded, so 9 and 5 become "09:05".
 */
package com.star.rencai.yingpin;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ZhunfeiTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final Ying_MianshiZhunfei zhunfei;

    ZhunfeiTimeSetListener(Ying_MianshiZhunfei ying_mianshizhunfei) {
        zhunfei = ying_mianshizhunfei;
    }

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {

		if (zhunfei.pickerTarget == 0) {
            zhunfei.startHour = hour;
            zhunfei.startMinute = minute;

            String time = String.format("%02d:%02d", zhunfei.startHour, zhunfei.startMinute);
            zhunfei.startTimeView.setText(time);
        } else {
            zhunfei.endHour = hour;
            zhunfei.endMinute = minute;

            String time = String.format("%02d:%02d", zhunfei.endHour, zhunfei.endMinute);
            zhunfei.endTimeView.setText(time);
        }
	}
}
