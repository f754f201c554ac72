/*
 * Keeps inputText2 equal to the second box of the two-box dialog, updating it on each text change;
 * the before and after callbacks are left empty.
 */
package org.selrivo.base;

import android.text.Editable;
import android.text.TextWatcher;

class SecondEditWatcher implements TextWatcher {
	final CustomDialog dialog;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		dialog.inputText2 = s.toString();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	SecondEditWatcher(CustomDialog dial) {
		dialog=dial;
	}
}
