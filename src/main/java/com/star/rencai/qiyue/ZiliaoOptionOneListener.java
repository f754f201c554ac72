/*
 * Applies the dialog's chosen index to the form: the label from industryNames goes into
 * industryText and the matching code from industryCodes into industry.
 */
package com.star.rencai.qiyue;

import android.content.DialogInterface;

/**
 * 选项设置监听器
 * 
 */
class ZiliaoOptionOneListener implements DialogInterface.OnClickListener {
	
	final Qi_XiugaiZiliao owner;
	
	ZiliaoOptionOneListener(Qi_XiugaiZiliao owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.industryText.setText(owner.industryNames[which]);
		owner.typeIndex = which;
		owner.industry = owner.industryCodes[which];
	}
	
}
