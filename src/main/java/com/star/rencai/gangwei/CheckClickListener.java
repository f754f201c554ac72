/*
 * Toggles the selected flag of the JobSite at a fixed adapter position when its check area is
 * clicked, then redraws the list so the checkbox image follows.
 */
package com.star.rencai.gangwei;

import android.view.View;

import com.star.rencai.model.JobSite;

class CheckClickListener implements View.OnClickListener {
  final GangweiListBase.GangweiAdapter adapter;
  private final int position;
  
  CheckClickListener(final GangweiListBase.GangweiAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v) {
    ((JobSite)adapter.owner.items.get(position)).setSelected(!((JobSite)adapter.owner.items.get(position)).isSelected());
    adapter.notifyDataSetChanged();
  }
}
