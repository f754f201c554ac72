/*
 * Confirm button of the pause dialog: stores status "1" on the owner, which GangweiHandler later
 * reads, and requests it for the selected site.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.JobSite;

class PauseListener implements DialogInterface.OnClickListener {
  final GangweiListBase owner;

  PauseListener(final GangweiListBase owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which) {
    owner.status = "1";
    owner.updateStatus(owner.status, ((JobSite)owner.items.get(owner.selectedIndex)).getSiteId());
  }
}
