package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class GangweiXiangxiSecondChoiceListener implements DialogInterface.OnClickListener {
	final Zhao_GangweiXiangxi outer;

	GangweiXiangxiSecondChoiceListener(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	/**
	 * The index picks parallel entries in natureNames and natureCodes. The code is stored as
	 * typeCode, so both arrays must align.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.outer.natureIndex = paramInt;
		this.outer.natureText.setText(this.outer.natureNames[this.outer.natureIndex]);
		this.outer.typeCode = this.outer.natureCodes[this.outer.natureIndex];
	}
}
