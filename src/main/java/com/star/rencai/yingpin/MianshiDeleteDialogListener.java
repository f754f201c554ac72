/*
 * Dialog button listener for deleting marked interview rows. Every click has the screen collect
 * the selected ids first and only then calls deleteRecord.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class MianshiDeleteDialogListener implements DialogInterface.OnClickListener {
    final Ying_Mianshi mianshi;

    MianshiDeleteDialogListener(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mianshi.collectSelectedIds();
		mianshi.deleteRecord();
		
	}
}
