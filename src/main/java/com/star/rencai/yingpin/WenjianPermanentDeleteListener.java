/*
 * Dialog button handler that calls updateResumeStatus with "2". When the reply handler sees type
 * "2", it removes the row at count from the list.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class WenjianPermanentDeleteListener implements DialogInterface.OnClickListener {
	final Ying_Wenjian wenjian;

	WenjianPermanentDeleteListener(Ying_Wenjian wenjian) {
		this.wenjian = wenjian;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		wenjian.updateResumeStatus("2");
	}
}
