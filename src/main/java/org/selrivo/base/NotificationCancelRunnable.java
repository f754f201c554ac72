/*
 * Runnable that cancels the notification with one fixed id on the held NotificationManager when
 * run, and does nothing if the manager is null.
 */
package org.selrivo.base;

import android.app.NotificationManager;

class NotificationCancelRunnable implements Runnable {

	private final NotificationManager notificationManager;

	NotificationCancelRunnable(NotificationManager notificationManager) {
		this.notificationManager = notificationManager;
	}

	@Override
	public void run() {
		if (notificationManager != null) {
			notificationManager.cancel(165191050);
		}
	}

}
