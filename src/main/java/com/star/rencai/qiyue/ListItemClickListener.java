/*
 * Stores the tapped row in the fragment's position field, minus one, so a tap on row 1 stores
 * position 0.
 */
package com.star.rencai.qiyue;

import android.view.View;
import android.widget.AdapterView;

/**
 * ListView Item点击事件
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final MealListFragment owner;

	ListItemClickListener(MealListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		owner.position = arg2 - 1;
	}

}
