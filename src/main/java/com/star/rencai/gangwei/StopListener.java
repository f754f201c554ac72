/*
 * Confirm button of the stop dialog: stores status "8" on the owner, which GangweiHandler later
 * reads, and requests it for the selected site.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.JobSite;

class StopListener implements DialogInterface.OnClickListener {
  final GangweiListBase owner;

  StopListener(final GangweiListBase owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which) {
    owner.status = "8";
    owner.updateStatus(owner.status, ((JobSite)owner.items.get(owner.selectedIndex)).getSiteId());
  }
}
