/*
 * Shows the sexLabels entry at the chosen index and stores that index itself, not a looked-up id,
 * in sexValue.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class SearchSortPickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchSortPickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.xingbieText.setText(owner.sexLabels[which]);
		owner.sexValue = which;
	}
}
