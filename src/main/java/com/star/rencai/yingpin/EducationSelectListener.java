/*
 * Applies a tap in the education dialog: the index picks the entry in app.educationList. That
 * entry's name is shown and its id is kept in educationId for the save request.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class EducationSelectListener implements DialogInterface.OnClickListener {
	final ResumeBasicInfoFragment fragment;

	EducationSelectListener(ResumeBasicInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		fragment.tvEducation.setText(((ApiResult) fragment.app.educationList.get(which)).getName());
		fragment.educationId = ((ApiResult) fragment.app.educationList.get(which)).getId();
	}
}
