/*
 * Status choice dialog. It marks the pending change as CODE_ZERO, keeps the chosen index and sends
 * statusCodes at that index. The handler's 624 reply uses the same index into statusNames to
 * relabel the rows.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class MianshiStatusDialogListener implements DialogInterface.OnClickListener {
    final Ying_Mianshi mianshi;

    MianshiStatusDialogListener(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        mianshi.extraId = Ying_Mianshi.CODE_ZERO;
        mianshi.pendingAction = which;
        mianshi.updateItemField(mianshi.extraId, mianshi.statusCodes[mianshi.pendingAction]);
	}
}
