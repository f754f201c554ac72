/*
 * Confirm button of the publish dialog: stores status "2" on the owner, which GangweiHandler later
 * reads, and requests it for the selected site.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.JobSite;

class PublishListener implements android.content.DialogInterface.OnClickListener {
  final GangweiListBase owner;

  PublishListener(final GangweiListBase owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which) {
    owner.status = "2";
    owner.updateStatus(owner.status, ((JobSite)owner.items.get(owner.selectedIndex)).getSiteId());
  }
}
