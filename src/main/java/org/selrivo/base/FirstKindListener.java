/*
 * When the first range wheel stops, stores its item text in year and its index, as text, in month.
 * It then moves the second wheel to the same index, skipping that step when no second wheel was
 * set up.
 */
package org.selrivo.base;

import org.selrivo.outside.WheelScrollListener;
import org.selrivo.outside.WheelView;

class FirstKindListener implements WheelScrollListener {
	final CustomDialog dialog;
	FirstKindListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.year = dialog.firstWheel.getViewAdapter().getItemText(dialog.firstWheel.getCurrentItem());
		
		dialog.month  = dialog.firstWheel.getCurrentItem()+"";
		if(dialog.secondWheel != null) {
			dialog.secondWheel.setCurrentItem(dialog.firstWheel.getCurrentItem());
		}
	}
	
}
