/*
 * Copies the first box of the two-box dialog into inputText on each change; SecondEditWatcher does
 * the same for the second box.
 */
package org.selrivo.base;

import android.text.Editable;
import android.text.TextWatcher;

class EditTwoBoxWatcher implements TextWatcher {
	final CustomDialog dialog;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		dialog.inputText=s.toString();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	EditTwoBoxWatcher(CustomDialog dial) {
		dialog=dial;
	}
}
