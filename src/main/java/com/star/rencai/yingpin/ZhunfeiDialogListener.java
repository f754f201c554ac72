/*
 * Status choice dialog for the interview form. It shows the chosen name and keeps its index in
 * statusIndex.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class ZhunfeiDialogListener implements DialogInterface.OnClickListener {
    final Ying_MianshiZhunfei zhunfei;

    ZhunfeiDialogListener(Ying_MianshiZhunfei ying_mianshizhunfei) {
        zhunfei = ying_mianshizhunfei;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		zhunfei.statusView.setText(zhunfei.statusNames[which]);
		zhunfei.statusIndex = which;
	}
}
