// Stand-in for the Getui push SDK PushManager: no push server; it hands the app a client id and test-pushed messages.
// Both go to the app's own package as explicit broadcasts:
//   "com.igexin.sdk.action.CLIENTID", extra "clientid" (String): sent by initialize(); the id is the system
//       property getui.clientid, else a random id made once per process.
//   "com.igexin.sdk.action.MESSAGE", extra "payload" (String): sent by push(), which only tests call.
package com.igexin.sdk;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;

public class PushManager {
	public static final String ACTION_CLIENTID = "com.igexin.sdk.action.CLIENTID";
	public static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";

	private static PushManager instance;
	private static final String randomId = UUID.randomUUID().toString().replace("-", "");

	public static synchronized PushManager getInstance() {
		if (instance == null)
			instance = new PushManager();
		return instance;
	}

	public void initialize(Context context) {
		Intent intent = new Intent(ACTION_CLIENTID);
		intent.setPackage(context.getPackageName());
		intent.putExtra("clientid", System.getProperty("getui.clientid", randomId));
		context.sendBroadcast(intent);
	}

	public void push(Context context, String payload) {
		Intent intent = new Intent(ACTION_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra("payload", payload);
		context.sendBroadcast(intent);
	}
}
