/*
 * Starts a TYPE_NONE operation on the last tapped row. On success, the row at owner.count gets
 * isDel "0".
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class RestoreOptionListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	RestoreOptionListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectMode = false;
		owner.updateTag(Yingpin_Guanli.TYPE_NONE, "");
	}
}
