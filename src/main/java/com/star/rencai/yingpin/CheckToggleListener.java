/*
 * Flips the isParsed flag of the row this listener was built for and redraws the list.
 * YingpinManageHandler applies batch results to the rows that have this flag set.
 */
package com.star.rencai.yingpin;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
	final Yingpin_Guanli.YingpinAdapter owner;
	private final int position;
	CheckToggleListener(Yingpin_Guanli.YingpinAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		owner.items.get(position).setParsed(!owner.items.get(position).isParsed());
		owner.notifyDataSetChanged();
	}
}
