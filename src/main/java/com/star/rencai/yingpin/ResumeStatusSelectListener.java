/*
 * Applies a tap in the resume-status dialog. The index picks the shown name and the matching code
 * from the fragment's parallel arrays, and the code is what save sends.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class ResumeStatusSelectListener implements DialogInterface.OnClickListener {
	final ResumeBasicInfoFragment fragment;

	ResumeStatusSelectListener(ResumeBasicInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		fragment.tvResumeStatus.setText(fragment.statusNames[which]);
		fragment.statusIndex = which;
		fragment.statusCode = fragment.statusCodes[which];
	}
}
