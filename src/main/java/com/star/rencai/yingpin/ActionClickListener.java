/*
 * Dialog button listener that calls addToFolder on the owning Ying_JianliXiangxi for any button,
 * ignoring which one was pressed.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {
	
	final Ying_JianliXiangxi owner;
	
	ActionClickListener(Ying_JianliXiangxi owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.addToFolder();
	}
}
