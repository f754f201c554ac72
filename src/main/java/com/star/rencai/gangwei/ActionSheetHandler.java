/*
 * Ends the owning ActionSheetActivity when a message arrives, based on the int "type" in its data:
 * 200 just finishes it, 201 first returns its resultCode as the "selected" extra with RESULT_OK,
 * and any other type does nothing.
 */
package com.star.rencai.gangwei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ActionSheetHandler extends Handler {

	final ActionSheetActivity activity;

	ActionSheetHandler(ActionSheetActivity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int type = bundle.getInt("type");
		switch (type) {
		case 200:
			activity.finish();
			return;
		case 201:
			Intent intent = activity.getIntent();
			intent.putExtra("selected", activity.resultCode);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			return;
		}
	}
}
