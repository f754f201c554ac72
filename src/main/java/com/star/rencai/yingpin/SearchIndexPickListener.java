/*
 * Stores the chosen mark index in starsIndex and shows the markLabels entry at that index in
 * biaojiText.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class SearchIndexPickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchIndexPickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.starsIndex = which;
		owner.biaojiText.setText(owner.markLabels[which]);
	}
}
