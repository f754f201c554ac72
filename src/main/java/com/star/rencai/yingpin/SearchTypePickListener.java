/*
 * Shows the sourceLabels entry at the chosen index and keeps the raw index as fromValue for the
 * search.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class SearchTypePickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchTypePickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.laiyuanText.setText(owner.sourceLabels[which]);
		owner.fromValue = which;
	}
}
