/*
 * Starts a TYPE_ACTIVE operation on the last tapped row only. On success, YingpinManageHandler
 * removes the row at owner.count.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class PurgeOptionListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	PurgeOptionListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectMode = false;
		owner.updateTag(Yingpin_Guanli.TYPE_ACTIVE, "");					
	}
}
