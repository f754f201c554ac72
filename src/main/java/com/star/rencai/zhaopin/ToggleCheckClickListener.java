/*
 * Click listener tied to one row position. It flips that JobPosting's enabled flag in the
 * adapter's items and redraws the list.
 */
package com.star.rencai.zhaopin;

import android.view.View;

import com.star.rencai.model.JobPosting;

class ToggleCheckClickListener implements View.OnClickListener {
	final Xianchang_ZhaoGangwei.GangweiAdapter adapter;
	private final int position;

	/**
	 * The position is fixed when the listener is made, so a rebound or reordered row needs a new
	 * listener.
	 */
	ToggleCheckClickListener(Xianchang_ZhaoGangwei.GangweiAdapter paramGangweiAdapter, int paramInt) {
		this.adapter = paramGangweiAdapter;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		((JobPosting) this.adapter.items.get(this.position)).setEnabledFlag(!((JobPosting) this.adapter.items.get(this.position)).isEnabledFlag());
		this.adapter.notifyDataSetChanged();
	}
}
