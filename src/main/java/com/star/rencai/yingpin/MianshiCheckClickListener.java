/*
 * Row click listener tied to one adapter position. Each click flips the marked flag on that row's
 * data item and then redraws the list, so the check state lives in the data list rather than in
 * the row view.
 */
package com.star.rencai.yingpin;

import android.view.View;

class MianshiCheckClickListener implements View.OnClickListener {
    final Ying_Mianshi.InterviewAdapter adapter;
	private final int position;

	MianshiCheckClickListener(Ying_Mianshi.InterviewAdapter interviewAdapter, int position) {
        adapter = interviewAdapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
        adapter.data.get(position).setMarked(!adapter.data.get(position).isMarked());
        adapter.notifyDataSetChanged();
	}
}
