/*
 * Dialog click handler that, whichever button is pressed, starts an APK download through the held
 * activity's downloadApk using that activity's context.
 */
package org.selrivo.base;

import android.content.DialogInterface;

class ActivityDialogListener implements DialogInterface.OnClickListener {
	final MyBaseActivity activity;

	ActivityDialogListener(MyBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadApk(activity.context);
	}
}
