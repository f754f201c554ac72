/*
 * Writes the date picked in the fragment's dialog, as yyyy-MM-dd, into the birth or graduation
 * field chosen by the fragment's dateMode.
 */
package com.star.rencai.yingpin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ResumeBasicInfoFragment fragment;

	BirthDateSetListener(ResumeBasicInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onDateSet(DatePicker datepicker, int year, int month,
			int day) {
		// The picker's month is zero-based, so (2000, 2, 5) becomes "2000-03-05".
		String aDate = String.format("%04d-%02d-%02d", year, month + 1, day);
		if (fragment.dateMode == fragment.birthDateMode) {
			fragment.tvBirth.setText(aDate);
		} else {
			fragment.tvGraduateDate.setText(aDate);
		}
	}
}
