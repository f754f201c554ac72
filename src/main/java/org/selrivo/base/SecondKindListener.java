/*
 * When the second range wheel stops, stores its item text in the dialog's day and its zero-based
 * index, as text, in secondValue.
 */
package org.selrivo.base;

import org.selrivo.outside.WheelScrollListener;
import org.selrivo.outside.WheelView;

class SecondKindListener implements WheelScrollListener {
	final CustomDialog dialog;
	SecondKindListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.day = dialog.secondWheel.getViewAdapter().getItemText(dialog.secondWheel.getCurrentItem());
		
		dialog.secondValue  = dialog.secondWheel.getCurrentItem()+"";
	}
	
}
