/*
 * Applies a bank choice from a dialog: one index picks both the label from bankNames and the code
 * from numberItems, so those arrays must line up, and the code decides whether nameLayout shows.
 */
package com.star.rencai.qiyue;

import android.content.DialogInterface;
import android.view.View;

/**
 * 选项设置监听器
 * 
 */
class YinhangOptionListener implements DialogInterface.OnClickListener {
	
	final Qi_Yinhang owner;
	
	YinhangOptionListener(Qi_Yinhang owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
		owner.transferBankText.setText(owner.bankNames[owner.selectedIndex]);
		owner.selectedBankName = owner.numberItems[owner.selectedIndex];
		// Only the value "15" shows the extra field, and customBankMode always matches its visibility.
		if (owner.selectedBankName.equals("15")) {
			owner.nameLayout.setVisibility(View.VISIBLE);
			owner.customBankMode = true;
		} else {
			owner.nameLayout.setVisibility(View.GONE);
			owner.customBankMode = false;
		}
	}
	
}
