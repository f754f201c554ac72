/*
 * Confirm button of the delete dialog: passes the site id of the row at owner.selectedIndex to
 * deleteGangwei, request type 504.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.JobSite;

class DeleteListener implements DialogInterface.OnClickListener {
  final GangweiListBase owner;

  DeleteListener(final GangweiListBase owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which) {
    owner.deleteGangwei(((JobSite)owner.items.get(owner.selectedIndex)).getSiteId());
  }
}
