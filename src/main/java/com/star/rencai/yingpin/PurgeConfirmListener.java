/*
 * Starts a batch TYPE_ACTIVE operation over the checked rows. On success, YingpinManageHandler
 * removes every row whose id is listed in selectedIds.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class PurgeConfirmListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	PurgeConfirmListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectMode = true;
		owner.collectSelectedIds();
		owner.updateTag(Yingpin_Guanli.TYPE_ACTIVE, "");
	}
}
