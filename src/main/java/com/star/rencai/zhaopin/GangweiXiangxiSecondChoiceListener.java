/*
 * Dialog callback for the nature option: it stores the clicked index, shows the matching
 * natureItems text in tvXingzhi and keeps the natureIds entry in curType.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class GangweiXiangxiSecondChoiceListener implements DialogInterface.OnClickListener {
	final Zhao_GangweiXiangxi outer;

	GangweiXiangxiSecondChoiceListener(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.outer.curNatureIndex = paramInt;
		this.outer.tvXingzhi.setText(this.outer.natureItems[this.outer.curNatureIndex]);
		// natureItems and natureIds are read at the same index, so both arrays must have the same
		// order and length.
		this.outer.curType = this.outer.natureIds[this.outer.curNatureIndex];
	}
}
