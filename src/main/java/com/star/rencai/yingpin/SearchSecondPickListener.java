/*
 * Applies the chosen time range from timeList. The entry's name goes to shijianText and its id to
 * expiresValue.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class SearchSecondPickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchSecondPickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.shijianText.setText(owner.timeList.get(which).getName());
		owner.expiresValue = owner.timeList.get(which).getId();
	}
}
