package com.star.rencai.yingpin;

import android.content.DialogInterface;

class SearchAreaPickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchAreaPickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the shared education list. Its id, not the index, is kept as eduValue.
		owner.xueliText.setText(owner.app.educationItems.get(which).getName());
		owner.eduValue = owner.app.educationItems.get(which).getId();
	}
}
