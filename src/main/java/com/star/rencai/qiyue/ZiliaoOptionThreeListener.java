/*
 * Applies the dialog's chosen index to the form: the label from contactOptions goes into
 * foreignNameText and the matching code from contactOptionCodes into foreignName.
 */
package com.star.rencai.qiyue;

import android.content.DialogInterface;

/**
 * 选项设置监听器
 * 
 */
class ZiliaoOptionThreeListener implements DialogInterface.OnClickListener {
	
	final Qi_XiugaiZiliao owner;
	
	ZiliaoOptionThreeListener(Qi_XiugaiZiliao owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.foreignNameText.setText(owner.contactOptions[which]);
		owner.contactIndex = which;
		owner.foreignName = owner.contactOptionCodes[which];
	}
	
}
