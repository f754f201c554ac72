/*
 * Dialog button handler that calls updateResumeStatus with "1". When the reply handler sees type
 * "1", it marks the row at count as deleted.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class WenjianDeleteListener implements DialogInterface.OnClickListener {
	final Ying_Wenjian wenjian;

	WenjianDeleteListener(Ying_Wenjian wenjian) {
		this.wenjian = wenjian;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		wenjian.updateResumeStatus("1");
	}

}
