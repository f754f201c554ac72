/*
 * Dialog button listener that calls getContact on the owning Ying_JianliXiangxi, whichever button
 * index is passed in.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final Ying_JianliXiangxi owner;
	
	ConfirmClickListener(Ying_JianliXiangxi owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.getContact();
		
	}
}
