/*
 * Starts a TYPE_RATING operation on the single row last tapped. With selectMode false, the result
 * is applied only to the row at owner.count.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class DeleteOptionListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	DeleteOptionListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectMode = false;
		owner.updateTag(Yingpin_Guanli.TYPE_RATING, "");
	}
}
