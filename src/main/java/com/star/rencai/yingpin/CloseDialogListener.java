/*
 * Dialog button listener that cancels the clicked dialog on any button, like CancelDialogListener,
 * and takes the same owner type.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	
	final Ying_JianliXiangxi owner;
	
	CloseDialogListener(Ying_JianliXiangxi owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
