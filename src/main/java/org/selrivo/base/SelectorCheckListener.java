/*
 * Records the id of the newly checked radio button in selectedId, which then holds the selector's
 * current choice.
 */
package org.selrivo.base;

import android.widget.RadioGroup;

class SelectorCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CustomDialog dialog;
	SelectorCheckListener(CustomDialog dial) {
		dialog=dial;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		
		dialog.selectedId=id;
	}
}
