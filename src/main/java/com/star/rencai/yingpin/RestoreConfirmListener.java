/*
 * Starts a batch TYPE_NONE operation over the checked rows. On success, YingpinManageHandler sets
 * isDel to "0" on each checked row.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	RestoreConfirmListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectMode = true;
		owner.collectSelectedIds();
		owner.updateTag(Yingpin_Guanli.TYPE_NONE, "");
	}
}
