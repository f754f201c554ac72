/*
 * When the class picker wheel stops, writes the chosen item's text into the dialog's year and its
 * zero-based index, as a string, into month.
 */
package org.selrivo.base;

import org.selrivo.outside.WheelScrollListener;
import org.selrivo.outside.WheelView;

class KindWheelListener implements WheelScrollListener {
	final CustomDialog dialog;
	KindWheelListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.year = dialog.kindWheel.getViewAdapter().getItemText(dialog.kindWheel.getCurrentItem());
		
		dialog.month  = dialog.kindWheel.getCurrentItem()+"";
		
	}
	
}
