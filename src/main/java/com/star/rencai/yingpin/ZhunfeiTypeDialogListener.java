/*
 * Stage choice dialog for the interview form. It shows the chosen name and keeps its index in
 * stageIndex.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class ZhunfeiTypeDialogListener implements DialogInterface.OnClickListener {
    final Ying_MianshiZhunfei zhunfei;

    ZhunfeiTypeDialogListener(Ying_MianshiZhunfei zhunfei) {
        this.zhunfei = zhunfei;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		zhunfei.stageView.setText(zhunfei.stageNames[which]);
		zhunfei.stageIndex = which;
	}
}
