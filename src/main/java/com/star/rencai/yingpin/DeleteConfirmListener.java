/*
 * Starts a batch TYPE_RATING operation. Setting selectMode to true makes YingpinManageHandler
 * apply the result to every checked row rather than one row.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	DeleteConfirmListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectMode = true;
		owner.collectSelectedIds();
		owner.updateTag(Yingpin_Guanli.TYPE_RATING, "");
	}
}
