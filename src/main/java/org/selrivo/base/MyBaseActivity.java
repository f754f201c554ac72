/*
 * Abstract activity base that adds a shared database manager, a version check, and APK download
 * with install. onCreate and onResume open app.loader when it is null. requestVersionInfo sends
 * request 803 and marks the activity busy. showUpdateDialog shows the stored app.filterInfo, and
 * downloadApk reads the URL and version from it. ApkDownloadTask streams the file to imageDir/apk
 * with a progress dialog, then either launches the package installer or, on failure, only clears
 * busy.
 */
package org.selrivo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.loopj.android.http.RequestParams;
import com.star.rencai.model.ApiResult;
import org.selrivo.database.DatabaseManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public abstract class MyBaseActivity extends UIBaseActivity{
	
	/**
	 * activity通用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The manager lives on the application object, so activities share one instance; onResume
		// repeats the check in case it is null at that point.
		if (app.loader == null) {
			app.loader = new DatabaseManager(context);
			app.loader.open();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (app.loader == null) {
			app.loader = new DatabaseManager(context);
			app.loader.open();
		}
	}


	/** 获取版本更新信息 */
	protected void requestVersionInfo(Handler handler) {
		/** 忙碌中，直接返回 */
		if (isBusy() == true)
			return;
		RequestParams requestParams = new RequestParams();
		requestParams.put("userid", AppUtils.getUserId(context));
		requestParams.put("oauth_token", AppUtils.getOauthToken(context));
		requestParams.put("version", ApiClient.appVersion);
		requestParams.put("type", "0");
		
		ApiClient apiClient = new ApiClient();
		apiClient.execute(context, 803, requestParams , handler);
		// Busy stays set until something calls setBusy(false); the download task's installApk does
		// this on both paths.
		setBusy(true);
	}

	/** 显示新版本提示Dialog */
	public void showUpdateDialog() {
		// Does nothing when no version info has been stored.
		if (app.filterInfo == null)
			return;
		AppUtils.showTwoButtonDialog(context, "发现新版本",
				app.filterInfo.toDisplayText(), "马上更新", "以后再说",
				new ActivityDialogListener(this), null);
	}

	private String apkFileName;
	private ProgressDialog progressDialog2;
	/** 显示更新下载，与下载中进度提示 */
	public void downloadApk(Context context) {
		String downloadUrl = app.filterInfo.getUrl();
		// Example: version "2.1" gives the file name rcw2.1.apk.
		apkFileName = "rcw" + app.filterInfo.getVersion() + ".apk";
		progressDialog2 = new ProgressDialog(context);
		progressDialog2.setMessage("下载中！");
		progressDialog2.setIndeterminate(false);
		progressDialog2.setCanceledOnTouchOutside(false);
		progressDialog2.setCancelable(false);
		// A maximum of 100 matches the percentages published by the task.
		progressDialog2.setMax(100);
		progressDialog2
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		ApkDownloadTask downloadTask = new ApkDownloadTask();
		downloadTask.execute(downloadUrl);

	}
	private class ApkDownloadTask extends AsyncTask<String, Integer, String> {
		/**
		 * Both fields are written in the background and read in updateProgress to build the KB
		 * message.
		 */
		long downloadedBytes = 0;
		int totalBytes = 0;

		/** 获取下载的文件 */
		@Override
		protected String doInBackground(String... downloadSrc) {
			// Returns null on success or the exception text on failure; installApk uses this to
			// decide whether to install.
			return download(downloadSrc);
		}

		/** 执行完毕，进行安装 */
		@Override
		protected void onPostExecute(String result) {
			installApk(result);
		}

		/** 在publishProgress()被调用以后执行，用于更新progress bar进度。 */
		@Override
		protected void onProgressUpdate(Integer... progress) {
			updateProgress(progress);
		}

		/** 执行下载 */
		protected String download(String... downloadSrc) {
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(downloadSrc[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				totalBytes = connection.getContentLength();
				int tempTotalBytes = totalBytes;
				// An unknown length (-1) uses 10 MB as the divisor. After 5 MB the bar shows 50,
				// and past 10 MB it would exceed 100.
				if (totalBytes == -1) {
					tempTotalBytes = 10 * 1024 * 1024;
				}
				// download the file
				input = new BufferedInputStream(url.openStream());

				output = new FileOutputStream(MyGlobal.imageDir
						+ "/apk/" + apkFileName);

				byte data[] = new byte[1024];

				long downloadSize = 0;

				int count = 0;

				while ((count = input.read(data)) != -1) {
					downloadSize += count;
					downloadedBytes = downloadSize;

					// publishing the progress....
					publishProgress((int) ((downloadSize * 100) / tempTotalBytes));

					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
				return e.toString();
			} finally {
				// Closes the streams again here, which also covers the path where an exception
				// skipped the explicit close calls.
				AppUtils.closeQuietly(output);
				AppUtils.closeQuietly(input);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// If the window is no longer valid, the dialog error is only logged and the download
			// still proceeds.
			try {
				progressDialog2.show();
			} catch (WindowManager.BadTokenException e) {
				Log.w("Error", e.toString());
			}
		}

		/** 更新进度提示 */
		protected void updateProgress(Integer... progress) {
			super.onProgressUpdate(progress);
			progressDialog2.setProgress(progress[0]);
			if (totalBytes == -1) {
				progressDialog2.setMessage("下载中！("
						+ Integer.toString((int) (downloadedBytes / 1024))
						+ "KB)");
			} else {
				progressDialog2.setMessage("下载中！("
						+ Integer.toString((int) (downloadedBytes / 1024))
						+ "KB" + "/"
						+ Integer.toString((int) (totalBytes / 1024)) + "KB)");
			}
		}

		/** 安装软件 */
		protected void installApk(String result) {
			progressDialog2.hide();
			// A non-null result means the download failed: busy is cleared and no install starts.
			if (result != null) {
				setBusy(false);
				return;
			}
			// 执行安装
			Intent i = new Intent(Intent.ACTION_VIEW);
			
			i.setDataAndType(
					Uri.fromFile(new File(MyGlobal.imageDir + "/apk/",
							apkFileName)),
							"application/vnd.android.package-archive");
			// NEW_TASK is set so the installer starts in its own task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			setBusy(false);
		}
	}

	/**
	 * Index 0 holds the cancel entry, so choice i corresponds to namedArray element i-1. Every
	 * element must be an ApiResult, and an empty list yields only the cancel entry.
	 */
	protected String[] buildOptionNames(ArrayList namedArray) {
		String[] optionNames = new String[namedArray.size() + 1];
		optionNames[0] = "选择取消";
		for (int iIndex = 0; iIndex < namedArray.size(); iIndex++) {
			optionNames[iIndex + 1] = ((ApiResult) namedArray
					.get(iIndex)).getName();
		}
		return optionNames;
	}
	
}
