/*
 * Item-click handler for JobActivity's job list. It narrows both item lists to the clicked entry,
 * may start a sub-query under that entry's id, and then either shows deeper items or returns the
 * pick to the caller. The ready flag records that a first click has happened; after that, tapping
 * row 0 (the kept parent entry) returns that entry instead of querying again.
 */
package com.star.rencai.yingpin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.ApiResult;

class JobListClickListener implements AdapterView.OnItemClickListener {
	
	final JobActivity activity;
	
	JobListClickListener(JobActivity jobActivity) {
		activity = jobActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position >= 0 && position < activity.displayItems.size()) {
			ApiResult result = (ApiResult) activity.displayItems.get(position);
			String parentId = result.getId();
			activity.displayItems.clear();
			activity.filteredItems.clear();
			activity.displayItems.add(result);
			activity.filteredItems.add(result);
			if (!activity.ready) {
				activity.keyword = result.getName();
				activity.queryJobs(parentId);
			} else if (position != 0) {
				activity.keyword = result.getName();
				activity.queryJobs(parentId);
			}
			// With more than two filtered items the list stays open and shows them below the
			// picked entry; otherwise keyword and id go back as the activity result and the screen
			// closes.
			if (activity.filteredItems.size() > 2 && (!activity.ready || position != 0)) {
				activity.displayItems.addAll(activity.filteredItems.subList(1, activity.filteredItems.size()));
			} else {
				Intent intent = new Intent();
				intent.putExtra("jobStr", activity.keyword);
				intent.putExtra("jobID", result.getId());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			activity.ready = true;
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

}
