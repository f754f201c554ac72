/*
 * Mirrors the single edit box into the dialog's inputText on every change, so the field holds the
 * latest text; the other two callbacks do nothing.
 */
package org.selrivo.base;

import android.text.Editable;
import android.text.TextWatcher;

class EditBoxWatcher implements TextWatcher {
	final CustomDialog dialog;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		dialog.inputText=s.toString();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	EditBoxWatcher(CustomDialog dial) {
		dialog=dial;
	}
}
