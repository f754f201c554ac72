/*
 * Hosts the app's five-tab home screen and runs its start-up work. onCreate builds the tabs,
 * registers a receiver for logout, push and tab-switch broadcasts, and then either opens a posting
 * detail handed over through the app's status codes or asks the server for a version check. Both
 * server requests made here name messageHandler as their handler. When the update prompt is
 * confirmed, startApkDownload runs ApkDownloadTask, which saves the package and passes it to the
 * system installer. The AppIsKill preference is cleared here and set again in onDestroy, and
 * NotifyActionActivity reads it to learn whether this screen is still running.
 */
package com.star.rencai;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.loopj.android.http.RequestParams;
import com.star.rencai.gangwei.Gangwei_Main;
import com.star.rencai.gengduo.Gengduo_Main;
import com.star.rencai.yingpin.Yingpin_Main;
import com.star.rencai.yingpin.Yingpin_Xiangxi;
import com.star.rencai.zhaopin.Zhaopin_Main;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseTabActivity;
import org.selrivo.base.MyGlobal;

public class MainActivity extends MyBaseTabActivity implements View.OnClickListener {
	private TabHost tabHost;				//tabs
	int tabIndex = 0;
	MyBroadcastReceiver receiver;
	private String apkFileName;
	private ProgressDialog downloadDialog;
	public static String appTitle;
	private TextView yingpinBadge;

	TextView datingTitle, gangweiTitle, yingpinTitle, zhaopinTitle, gengduoTitle;
	/**
	 * Passed as the handler to the client-id upload (request 5) and to the version check started
	 * from onCreate (request 803).
	 */
	private Handler messageHandler = new MainMessageHandler(this);

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);

		// Registered first so broadcasts are caught for the whole life of the screen; onDestroy
		// unregisters it.
		registerActionReceiver();

		//register to Sharesdk
		ShareSDK.initSDK(context);
		
		initTabs();
		// False marks the main screen as alive; onDestroy sets it back to true, and
		// NotifyActionActivity uses it to choose between raising this task and restarting from
		// SplashScreen.
		AppUtils.setBooleanPref(context, "AppIsKill", false);
		
		// all status codes set: open the posting detail, otherwise check for a new version
	    if (app.statusCode1.equals("0") || app.statusCode3.equals("0") || app.statusCode4.equals("0") || app.statusCode2.equals("0")) {
			checkVersion(messageHandler);
	    }
		else {
			// Reached only when none of the four codes is "0", as NotifyActionActivity leaves them
			// after a notification tap while the app was not running; e.g. ID "12" with the other
			// extras missing stores "12", "", "", "", so item 12 opens.
			Intent intent = new Intent(context, Yingpin_Xiangxi.class);
			intent.putExtra("itemID", app.statusCode1);
			startActivity(intent);
			// Resetting all four to "0" makes a later onCreate run the version check instead of
			// reopening the same detail.
			app.statusCode1 = "0";
			app.statusCode3 = "0";
			app.statusCode4 = "0";
			app.statusCode2 = "0";
		}
	    
	    // With a stored client id it is uploaded at once; otherwise MainLoadRunnable runs 3000 ms
	    // later on the main thread.
	    if (!AppUtils.getStringPref(context, "clientid").equals("")) {
			uploadClientId();
		}
		else {
			Handler handler = new Handler();
		    handler.postDelayed(new MainLoadRunnable(this), 3000);
		}
	    
	    new MainIconSaveThread(this).start();
	}

	private void registerActionReceiver() {
		receiver = new MyBroadcastReceiver();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.star.rencai.logout.action");
		filter.addAction("recievePush");
		filter.addAction("viewYingpin");
		filter.addAction("viewDating");
		registerReceiver(receiver, filter);
	}
	
	@Override 
	protected	void onDestroy() { 
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		boolean value = true;
		AppUtils.setBooleanPref(context, "AppIsKill", value);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	private void initTabs() {
		tabHost = getTabHost();
		
		addTab(0, "大厅", R.drawable.selector_tab1, DatingActivity.class);
		addTab(1, "岗位", R.drawable.selector_tab2, Gangwei_Main.class);
		addTab(2, "应聘", R.drawable.selector_tab3, Yingpin_Main.class);
		addTab(3, "招聘会", R.drawable.selector_tab4, Zhaopin_Main.class);
		addTab(4, "更多", R.drawable.selector_tab5, Gengduo_Main.class);
		
		// All five title fields are assigned by the addTab calls above, so this must come after
		// them.
		resetTabColors();

		//listen change event of tab
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		
		// Tab 0 is the first selection, so its title alone is marked active after the reset.
		datingTitle.setTextColor(getResources().getColor(R.color.tab_active));
		
	}

	
	/**
	 * Builds one tab from a fresh tab_indicator layout whose content is an Intent for the given
	 * activity; strId is both tag and visible title, pos only picks which title field keeps the
	 * view, and position 2 also binds and fills the badge.
	 */
	private void addTab(int pos, String strId, int iconId, Class<?> activity) {
		Intent intent = new Intent(this, activity);
		TabHost.TabSpec ts = tabHost.newTabSpec(strId);
		 
		LayoutInflater inflator = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE );
		View layout = (View) inflator.inflate(R.layout.tab_indicator, null);
		((ImageView) layout.findViewById(R.id.ivTabIcon)).setImageResource(iconId);
	
		if (pos == 0) {
			datingTitle = (TextView) layout.findViewById(R.id.ivTabTitle);
			datingTitle.setText(strId);
		}
		else if (pos == 1) {
			gangweiTitle = (TextView) layout.findViewById(R.id.ivTabTitle);
			gangweiTitle.setText(strId);
		}
		else if (pos == 2) {
			yingpinTitle = (TextView) layout.findViewById(R.id.ivTabTitle);
			yingpinTitle.setText(strId);
			yingpinBadge = (TextView) layout.findViewById(R.id.tvItemTip);
			updateYingpinBadge();
		}
		else if (pos == 3) {
			zhaopinTitle = (TextView) layout.findViewById(R.id.ivTabTitle);
			zhaopinTitle.setText(strId);
		}
		else if (pos == 4) {
			gengduoTitle = (TextView) layout.findViewById(R.id.ivTabTitle);
			gengduoTitle.setText(strId);
		}

		ts.setIndicator(layout);
		ts.setContent(intent);
		
		tabHost.addTab(ts);
	}

	final void resetTabColors() {
		datingTitle.setTextColor(getResources().getColor(R.color.tab_inactive));
		gangweiTitle.setTextColor(getResources().getColor(R.color.tab_inactive));
		yingpinTitle.setTextColor(getResources().getColor(R.color.tab_inactive));
		zhaopinTitle.setTextColor(getResources().getColor(R.color.tab_inactive));
		gengduoTitle.setTextColor(getResources().getColor(R.color.tab_inactive));
	}

	
	/**
	 * Shows the number of entries in AppUtils.searchHistory on the third tab, e.g. 3 entries
	 * display "3", and hides the badge when the list is empty; yingpinBadge must already be bound
	 * by addTab at position 2.
	 */
	private void updateYingpinBadge() {
		if (AppUtils.searchHistory.size() > 0) {
			yingpinBadge.setVisibility(View.VISIBLE);
			yingpinBadge.setText("" + AppUtils.searchHistory.size());
		}
		else {
			yingpinBadge.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Handles the four actions registered in registerActionReceiver; intents without an action are
	 * ignored.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (intent.getAction() != null) {
					if (intent.getAction().equals("com.star.rencai.logout.action")) {
						finish();
					}
					if (intent.getAction().equals("recievePush")) {
						updateYingpinBadge();
					}
					if (intent.getAction().equals("viewYingpin")) {
						updateYingpinBadge();
					}
					if (intent.getAction().equals("viewDating")) {
						// The first tab is selected before the task is raised, so it is what the
						// user sees.
						getTabHost().setCurrentTab(0);
						bringAppToFront(MainActivity.this);
					}
				}
			}
		}
	}
	/**
	 * On API 11 and above, checks each running task and moves every one whose base activity name
	 * contains this package to the front along with home; on older versions it does nothing.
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
	
	@Override
	public void onClick(View v) {
	}

	/**
	 * Sends user id, OAuth token and the stored push client id as request 5; onCreate calls it
	 * only when that client id is non-empty.
	 */
	final void uploadClientId() {
		ApiClient apiClient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("clientid", AppUtils.getStringPref(context, "clientid"));
		
		apiClient.execute(context, 5, params, messageHandler);
	}

	
	/**
	 * Sends the app version with type "0" as request 803 and marks the screen busy, so a repeat
	 * call while isBusy() is true does nothing; ApkDownloadTask clears the flag when a download
	 * ends.
	 */
	protected void checkVersion(Handler hander) {
		if (!isBusy()) {
	        RequestParams params = new RequestParams();
	        params.put("userid", AppUtils.getUserId(context));
	        params.put("oauth_token", AppUtils.getOauthToken(context));
	        params.put("version", ApiClient.appVersion);
	        params.put("type", "0");
	        ApiClient apiClient = new ApiClient();
	        apiClient.execute(context, 803, params, hander);
	        setBusy(true);
		}
    }
	
	/**
	 * Does nothing while app.filterInfo is null; otherwise its display text fills the prompt,
	 * MainConfirmListener handles the confirm button and the second button has no listener.
	 */
	protected void showUpdateDialog() {
		if (app.filterInfo != null)
		AppUtils.showTwoButtonDialog(context, "发现新版本", app.filterInfo.toDisplayText(), "马上更新", "以后再说", new MainConfirmListener(MainActivity.this), null);
	}

	/**
	 * Needs app.filterInfo to be set. The name comes from the new version, e.g. "2.1" gives
	 * "rcw2.1.apk", and is kept in a field for onPostExecute; the dialog cannot be dismissed and
	 * runs 0 to 100 to match the task's percentages.
	 */
	public void startApkDownload(Context context) {
		String url = app.filterInfo.getUrl();
		apkFileName = "rcw" + app.filterInfo.getVersion() + ".apk";
		downloadDialog = new ProgressDialog(context);
		downloadDialog.setMessage("下载中！");
		downloadDialog.setIndeterminate(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setCancelable(false);
		downloadDialog.setMax(100);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		
		new ApkDownloadTask().execute(url);
	}
	
	/**
	 * downloadedBytes and totalBytes are written on the worker thread and read in onProgressUpdate
	 * to build the size text.
	 */
	private class ApkDownloadTask extends AsyncTask<String, Integer, String> {
		long downloadedBytes = 0;
		int totalBytes = 0;
		
		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(sUrl[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				// this will be useful so that you can show a typical 0-100%
				// progress bar
				int fileLength = connection.getContentLength();
				// getContentLength gives -1 when the server sends no length; totalBytes keeps that
				// -1 for the message, while the percentage is taken against an assumed 10 MiB.
				totalBytes = fileLength;
				if (fileLength == -1)
					fileLength = 10 * 1024 * 1024;

				// download the file
				input = new BufferedInputStream(url.openStream());
				// FileOutputStream throws if the apk directory does not exist, and the task then
				// reports failure.
				output = new FileOutputStream(MyGlobal.imageDir + "/apk/" + apkFileName);

				byte data[] = new byte[1024];
				long total = 0;
				int count = 0;
				int tempProgress = 0;
				while ((count = input.read(data)) != -1) {
					total += count;
					downloadedBytes = total;
					tempProgress ++;
					
					// E.g. 512 KB read of a 2048 KB file gives 524288 * 100 / 2097152 = 25; total
					// is a long, so the multiplication stays out of int range.
					publishProgress((int) (total * 100 / fileLength));
					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				e.printStackTrace();
				// A non-null result tells onPostExecute the download failed; null means success.
				return e.toString();
			} finally {
				AppUtils.closeQuietly(output);
				AppUtils.closeQuietly(input);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show() throws BadTokenException once the activity's window is gone; the download
			// still runs without a dialog.
			try {
				downloadDialog.show();
			}
			catch (WindowManager.BadTokenException e) {
				Log.w("Error", e.toString());
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			downloadDialog.setProgress(progress[0]);
			// With an unknown length only the amount so far is shown, e.g. "(300KB)"; otherwise
			// both, e.g. 307200 of 2097152 bytes gives "(300KB/2048KB)".
			if (totalBytes == -1)
				downloadDialog.setMessage("下载中！(" + Integer.toString((int)(downloadedBytes / 1024)) + "KB)");
			else
				downloadDialog.setMessage("下载中！(" + Integer.toString((int)(downloadedBytes / 1024)) + "KB/" + Integer.toString(totalBytes / 1024) + "KB)");
		}

		@Override
		protected void onPostExecute(String result) {
			downloadDialog.hide();
			// Clearing the busy flag on failure lets a later checkVersion run again.
			if (result != null) {
				setBusy(false);
				showToast("下载失败");
				return;
			}
			// Opens the saved file with the package-archive type so the system installer handles
			// it; NEW_TASK starts it in its own task.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
			Uri.fromFile(new File(MyGlobal.imageDir + "/apk/", apkFileName)), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);
			setBusy(false);
		}
	}

	public void showToast(String message) {
		try {
			if (this.context != null) {
				Toast.makeText(this.context, message,Toast.LENGTH_SHORT).show();
			}
		}
		catch (WindowManager.BadTokenException e) {
			Log.w("Error", e.toString());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back shows the exit confirmation and skips super.onKeyDown, leaving the exit to
		// MainExitListener; other keys keep the default handling.
		if (event.getAction() ==  KeyEvent.ACTION_DOWN) {

			switch (keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				AppUtils.showTwoButtonDialog(context, "提示", "您确认退出示例招聘吗？", "确定", "取消", new MainExitListener(MainActivity.this), null);
				return false;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
