/*
 * Dialog button handler that calls updateStatus on the shared Zhao_XianchangGangwei with STATUS_8
 * and the ids from getSelectedIds() when clicked.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class StopClickListener implements DialogInterface.OnClickListener {
	final Zhao_XianchangGangwei gangwei;

	StopClickListener(Zhao_XianchangGangwei gangwei) {
		this.gangwei = gangwei;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		gangwei.updateStatus(Zhao_XianchangGangwei.STATUS_8,
				gangwei.getSelectedIds());
	}
}
