package com.star.rencai.yingpin;

import android.content.DialogInterface;

class StatusOptionListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	StatusOptionListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Keeps the chosen index and passes the status value at that index along.
		owner.lastCount = which;
		owner.updateTag(owner.operationType, owner.statusValues[owner.lastCount]);
	}
}
