/*
 * Dialog callback that applies an education choice: the clicked row is looked up in the app's
 * educationList, its name is shown in tvXueli and its id is kept in curEdu.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class GangweiXiangxiItemPickerListener implements DialogInterface.OnClickListener {
	final Zhao_GangweiXiangxi outer;

	GangweiXiangxiItemPickerListener(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		outer.tvXueli.setText(((ApiResult) outer.app.educationList.get(paramInt)).getName());
		// The dialog index goes straight into educationList, so the dialog's rows must follow that
		// list's order.
		outer.curEdu = ((ApiResult) outer.app.educationList.get(paramInt)).getId();
	}
}
