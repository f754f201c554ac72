/*
 * Dialog button listener that calls deleteRecord on the interview screen for any button index,
 * without first collecting the ids of marked rows.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class MianshiConfirmListener implements DialogInterface.OnClickListener {
    final Ying_Mianshi mianshi;

    MianshiConfirmListener(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mianshi.deleteRecord();

	}
}
