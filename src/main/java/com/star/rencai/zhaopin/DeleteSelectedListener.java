/*
 * Dialog button handler that calls pauseSite on the shared Zhao_XianchangGangwei with the ids
 * returned by getSelectedIds() when the button is clicked.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class DeleteSelectedListener implements DialogInterface.OnClickListener {
	final Zhao_XianchangGangwei gangwei;

	DeleteSelectedListener(Zhao_XianchangGangwei gangwei) {
		this.gangwei = gangwei;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		gangwei.pauseSite(gangwei.getSelectedIds());
	}
}
