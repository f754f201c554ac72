/*
 * Closes the one-option dialog whenever a touch reaches its FrameLayout background, returning
 * false so the touch is not consumed.
 */
package org.selrivo.base;

import android.view.MotionEvent;
import android.view.View;

class OneItemTouchListener implements View.OnTouchListener {
	final CustomDialog dialog;
	
	OneItemTouchListener(CustomDialog d) {
		dialog = d;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.dismiss();		
		return false;
	}
}
