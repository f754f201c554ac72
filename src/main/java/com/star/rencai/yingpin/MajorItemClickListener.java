/*
 * Walks a major hierarchy one tap at a time, building the display text in keyword and handing the
 * last picked id back to the caller.
 */
package com.star.rencai.yingpin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.ApiResult;

class MajorItemClickListener implements AdapterView.OnItemClickListener {
	final MajorActivity owner;
	MajorItemClickListener(MajorActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// items is cleared before the next level is loaded. The pick is returned when at most one
		// entry remains.
		if(position >= 0 && position < owner.items.size()) {
			ApiResult result = owner.items.get(position);
			final String majorId = result.getId();
			owner.items.clear();
			// The first pick (autoLoad still true) replaces keyword; later picks append with two
			// spaces, e.g. "A" then "A  B".
			if(owner.autoLoad) {
				owner.keyword = result.getName();
				owner.loadMajors(majorId);
			} else {
				owner.keyword = owner.keyword+"  "+result.getName();
				owner.loadMajors(majorId);
			}
			if(owner.items.size() <= 1) {
				Intent data = new Intent();
				data.putExtra("majorStr", owner.keyword);
				data.putExtra("majorID", majorId);
				owner.setResult(Activity.RESULT_OK, data);
				owner.finish();
			}
			// Cleared after every tap, so only the first pick replaces keyword.
			owner.autoLoad = false;
			if(owner.adapter != null) {
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
}
