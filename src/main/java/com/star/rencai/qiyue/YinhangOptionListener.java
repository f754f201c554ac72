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
		// The index is stored first because the label and value below are both read through it.
		owner.selectedIndex = which;
		owner.selectedView.setText(owner.labels[owner.selectedIndex]);
		owner.selectedValue = owner.values[owner.selectedIndex];
		// Only the value "15" shows the extra field, and showExtra always matches its visibility.
		if (owner.selectedValue.equals("15")) {
			owner.extraView.setVisibility(View.VISIBLE);
			owner.showExtra = true;
		} else {
			owner.extraView.setVisibility(View.GONE);
			owner.showExtra = false;
		}
	}
	
}
