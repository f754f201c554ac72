/*
 * Stage choice dialog. It marks the pending change as CODE_ONE, keeps the chosen index and sends
 * stageCodes at that index. The handler's 624 reply uses the same index into stageNames to relabel
 * the rows.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class MianshiStageDialogListener implements DialogInterface.OnClickListener {
    final Ying_Mianshi mianshi;

    MianshiStageDialogListener(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        mianshi.extraId = Ying_Mianshi.CODE_ONE;
        mianshi.pendingAction = which;
        mianshi.updateItemField(mianshi.extraId, mianshi.stageCodes[mianshi.pendingAction]);
	}
}
