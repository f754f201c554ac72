/*
 * Confirm button of the refresh dialog: passes the selected row's site id to refreshGangwei,
 * request type 507, resetting its publish time.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.JobSite;

class RefreshListener implements DialogInterface.OnClickListener {
  final GangweiListBase owner;

  RefreshListener(final GangweiListBase owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which) {
    owner.refreshGangwei(((JobSite)owner.items.get(owner.selectedIndex)).getSiteId());
  }
}
