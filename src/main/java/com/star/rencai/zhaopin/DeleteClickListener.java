/*
 * Dialog button handler that calls pauseSite on the shared Zhao_XianchangGangwei, passing its
 * selectedIds field as it stands at click time.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {
	final Zhao_XianchangGangwei gangwei;

	DeleteClickListener(Zhao_XianchangGangwei gangwei) {
		this.gangwei = gangwei;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		gangwei.pauseSite(gangwei.selectedIds);
	}
}
