/*
 * Dialog callback for the salary choice: the clicked row is looked up in the app's salaryList, its
 * name is shown in tvYuexin and its id is kept in curSalary.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class GangweiXiangxiSecondItemPickerListener implements DialogInterface.OnClickListener {
	final Zhao_GangweiXiangxi outer;

	GangweiXiangxiSecondItemPickerListener(Zhao_GangweiXiangxi paramZhao_GangweiXiangxi) {
		this.outer = paramZhao_GangweiXiangxi;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		outer.tvYuexin.setText(((ApiResult) outer.app.salaryList.get(paramInt)).getName());
		// The dialog index goes straight into salaryList, so the dialog's rows must follow the
		// order of that list.
		outer.curSalary = ((ApiResult) outer.app.salaryList.get(paramInt)).getId();
	}
}
