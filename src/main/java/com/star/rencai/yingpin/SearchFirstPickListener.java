/*
 * Applies the chosen resume status from resumeList. The name is shown in jianliText and the id is
 * kept in statusValue.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class SearchFirstPickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchFirstPickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.jianliText.setText(owner.resumeList.get(which).getName());
		owner.statusValue = owner.resumeList.get(which).getId();
	}
}
