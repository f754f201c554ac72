package com.star.rencai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.selrivo.base.AppUtils;

/**
 * Getui push receiver: keeps the client id in pref clientid (sent with request 5); a message's
 * payload is a JSON object {"ID", "USERID", "COMPID", "SITID"} of a new application, which is
 * marked new for the badges (recievePush) and opened through NotifyActionActivity.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.igexin.sdk.action.CLIENTID".equals(intent.getAction())) {
			AppUtils.setStringPref(context, "clientid", intent.getStringExtra("clientid"));
		} else if ("com.igexin.sdk.action.MESSAGE".equals(intent.getAction())) {
			JSONObject payload = (JSONObject) JSONValue.parse(intent.getStringExtra("payload"));
			AppUtils.addToHistory((String) payload.get("ID"));
			context.sendBroadcast(new Intent("recievePush"));
			Intent notify = new Intent(context, NotifyActionActivity.class);
			notify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			for (String key : new String[] { "ID", "USERID", "COMPID", "SITID" })
				notify.putExtra(key, (String) payload.get(key));
			context.startActivity(notify);
		}
	}
}
