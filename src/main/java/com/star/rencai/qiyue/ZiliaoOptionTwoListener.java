/*
 * Applies the dialog's chosen index to the form: the label from companyTypeNames goes into
 * companyTypeText and the matching code from companyTypeCodes into companyType.
 */
package com.star.rencai.qiyue;

import android.content.DialogInterface;

/**
 * 选项设置监听器
 * 
 */
class ZiliaoOptionTwoListener implements DialogInterface.OnClickListener {
	
	final Qi_XiugaiZiliao owner;
	
	ZiliaoOptionTwoListener(Qi_XiugaiZiliao owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.companyTypeText.setText(owner.companyTypeNames[which]);
		owner.propertyIndex = which;
		owner.companyType = owner.companyTypeCodes[which];
	}
	
}
