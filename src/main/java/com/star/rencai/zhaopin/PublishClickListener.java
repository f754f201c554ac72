/*
 * Dialog button handler that passes the ids from getSelectedIds() to sendSiteRequest on the shared
 * Zhao_XianchangGangwei when clicked.
 */
package com.star.rencai.zhaopin;

import android.content.DialogInterface;

class PublishClickListener implements DialogInterface.OnClickListener {
	final Zhao_XianchangGangwei gangwei;

	PublishClickListener(Zhao_XianchangGangwei gangwei) {
		this.gangwei = gangwei;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		gangwei.sendSiteRequest(gangwei.getSelectedIds());
	}
}
