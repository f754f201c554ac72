/*
 * Handles the button of the dialog shown by RechargeResultHandler: any press broadcasts a
 * "viewDating" intent and then finishes the handler's owner.
 */
package com.star.rencai.qiyue;

import android.content.DialogInterface;
import android.content.Intent;

//when finished, return to dating information page
class ViewDatingDialogListener implements DialogInterface.OnClickListener
{
	final RechargeResultHandler owner;

	ViewDatingDialogListener(RechargeResultHandler handler) 
	{
		this.owner = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.owner.sendBroadcast(new Intent("viewDating")); 
		owner.owner.finish();
	}	
	
}
