/*
 * Handles a tap on a notification carrying item, user, company and site ids. If the notification
 * has an id and alerts are enabled for the current user, it either raises the running app and runs
 * NotifyActionRunnable after a short delay, or, when MainActivity has marked the app as killed,
 * stores the ids in the app's status codes and restarts from SplashScreen so MainActivity can open
 * the posting. Otherwise it just closes.
 */
package com.star.rencai;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.List;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class NotifyActionActivity extends MyBaseActivity {
	String notifyId = "", userId = "", compId = "", sitId = "";
	/**
	 * Milliseconds between raising the task and running NotifyActionRunnable.
	 */
	private final int popupDelay = 700;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing extras become empty strings, so the equals checks below never see null.
		notifyId = getIntent().getStringExtra("ID") == null ? "" : getIntent().getStringExtra("ID");
		userId = getIntent().getStringExtra("USERID") == null ? "" : getIntent().getStringExtra("USERID");
		compId = getIntent().getStringExtra("COMPID") == null ? "" : getIntent().getStringExtra("COMPID");
		sitId = getIntent().getStringExtra("SITID") == null ? "" : getIntent().getStringExtra("SITID");
		
		initDisplayOptions();
	}
	
	private void initDisplayOptions() {
	    // Proceeds only for a notification with an id and when the "isTishi" preference for the
	    // logged-in user id is true.
	    if (!notifyId.equals("") && AppUtils.getBooleanPref(context, "isTishi" + AppUtils.getUserId(context))) {
			// MainActivity sets this false in onCreate and true in onDestroy.
			boolean value = AppUtils.getBooleanPref(context, "AppIsKill");
			
			if (!value) {
				bringAppToFront(this);
			
				Handler handler = new Handler();
			    handler.postDelayed(new NotifyActionRunnable(this), popupDelay);
			}
			else {
				// app was killed: keep the ids and start from the splash screen
				app.statusCode1 = notifyId;
				app.statusCode2 = userId;
				app.statusCode3 = compId;
				app.statusCode4 = sitId;
				
				// MainActivity opens the detail only when none of the four codes is "0"; empty
				// extras stored as "" still pass that test.
				Intent mainIntent = new Intent(this, SplashScreen.class);
				startActivity(mainIntent);
				finish();
			}
	     }
	     else {
	    	 finish();
	     }
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * On API 11 and above, moves every running task whose base activity name contains this package
	 * to the front with home.
	 */
	public static void bringAppToFront(Context context)
	{
		if (Build.VERSION.SDK_INT >= 11) {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
					.getRunningTasks(Integer.MAX_VALUE);
			
			for (int i = 0; i < runningTaskInfos.size(); i++) {
				if (runningTaskInfos.get(i).baseActivity.toShortString()
						.indexOf(context.getPackageName()) > -1) {
					manager.moveTaskToFront(runningTaskInfos.get(i).id,
							ActivityManager.MOVE_TASK_WITH_HOME);
				}
			}

		}
	}
}
