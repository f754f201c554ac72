/*
 * Dialog button handler that calls stopSite on the shared Zhao_XianchangGangwei with the ids from
 * getSelectedIds() when the button is clicked.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class ReloadSelectedListener implements DialogInterface.OnClickListener {
	final Zhao_XianchangGangwei gangwei;

	ReloadSelectedListener(Zhao_XianchangGangwei gangwei) {
		this.gangwei = gangwei;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		gangwei.stopSite(gangwei.getSelectedIds());
	}
}
