/*
 * Dialog click listener that does nothing; showAlert uses it.
 */
package org.selrivo.base;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
