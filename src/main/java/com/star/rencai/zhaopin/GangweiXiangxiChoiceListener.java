/*
 * Dialog callback that saves the picked sex option on the Zhao_GangweiXiangxi form: it sets the
 * label text and keeps the matching id.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class GangweiXiangxiChoiceListener implements DialogInterface.OnClickListener {
	final Zhao_GangweiXiangxi outer;

	GangweiXiangxiChoiceListener(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.outer.curSexIndex = paramInt;
		this.outer.tvSex.setText(this.outer.sexItems[this.outer.curSexIndex]);
		// sexItems and sexIds are both read at the clicked index, so the two arrays must line up
		// one to one.
		this.outer.curSex = this.outer.sexIds[this.outer.curSexIndex];
	}
}
