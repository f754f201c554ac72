/*
 * Confirm button of the clear-visits dialog: sends the site id of the row at owner.selectedIndex
 * to clearVisits, request type 508.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.JobSite;

class ClearVisitsListener implements DialogInterface.OnClickListener {
  final GangweiListBase owner;
  
  ClearVisitsListener(final GangweiListBase owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which) {
    owner.clearVisits(((JobSite)owner.items.get(owner.selectedIndex)).getSiteId());
  }
}
