package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class GangweiXiangxiChoiceListener implements DialogInterface.OnClickListener {
	final Zhao_GangweiXiangxi outer;

	GangweiXiangxiChoiceListener(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	/**
	 * The dialog index picks the same slot in sexNames and sexCodes, so both arrays must share
	 * order and length.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.outer.sexIndex = paramInt;
		this.outer.sexText.setText(this.outer.sexNames[this.outer.sexIndex]);
		this.outer.sexCode = this.outer.sexCodes[this.outer.sexIndex];
	}
}
