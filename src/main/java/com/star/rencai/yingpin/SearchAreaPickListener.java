/*
 * Copies the picked education entry into the search form. Its name goes to xueliText and its id to
 * eduValue, both read from app.educationList at the same index.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class SearchAreaPickListener implements DialogInterface.OnClickListener {
	final Yingpin_Sousuo owner;
	SearchAreaPickListener(Yingpin_Sousuo owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.xueliText.setText(((ApiResult) owner.app.educationList.get(which)).getName());
		owner.eduValue = ((ApiResult) owner.app.educationList.get(which)).getId();
	}
}
