/*
 * Abstract base activity that links each screen to the shared MyGlobal application and to common
 * UI helpers. onCreate fetches the application and repeats setup that the global state shows is
 * missing: layout sizes, cache directories, saved login and screen metrics. It then builds three
 * image display option sets. The setContentView overloads record the root view so that onDestroy
 * can walk the tree and drop drawables. The class also provides a busy flag guarded by a lock, one
 * custom loading dialog, and toast helpers.
 */
package org.selrivo.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.star.rencai.R;

public abstract class UIBaseActivity extends Activity implements
		View.OnClickListener {
	public MyGlobal app;
	public Context context;

	public ProgressDialog progressDialog = null;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions defaultOptions = null;
	public DisplayImageOptions logoOptions = null;

	public String dbName = "rencaiDBase.db";
	public String legacyDbName = "rencai.db";

	public DisplayImageOptions spOptions = null;

	public RelativeLayout container = null;

	private boolean busy = false;
	private final Object busyLock = new Object();

	/**
	 * At most one loading dialog is kept, because showProgress dismisses the previous one before
	 * creating the next.
	 */
	private CustomDialog loadingDialog = null;

	/**
	 * Both the setter and isBusy lock busyLock, so a worker thread and the UI thread read and
	 * write the flag under the same monitor.
	 */
	public void setBusy(boolean busy) {
		synchronized (busyLock) {
			this.busy = busy;
		}
	}

	public boolean isBusy() {
		synchronized (busyLock) {
			return busy;
		}
	}

	/**
	 * Builds each option set only while it is null, so repeat calls from onResume keep the
	 * existing ones. All three sets cache in memory and on disc and use a single drawable for
	 * loading, an empty URI and failure.
	 */
	private void initDisplayOptions() {
		if (defaultOptions == null) {
			defaultOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_member)
					.showImageForEmptyUri(R.drawable.default_member)
					.showImageOnFail(R.drawable.default_member)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true).build();
		}
		if (spOptions == null) {
			spOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.sp_img_bg)
					.showImageForEmptyUri(R.drawable.sp_img_bg)
					.showImageOnFail(R.drawable.sp_img_bg).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true).build();
		}
		if (logoOptions == null) {
			logoOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.rencai)
					.showImageForEmptyUri(R.drawable.rencai)
					.showImageOnFail(R.drawable.rencai).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true).build();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyGlobal) getApplicationContext();
		context = this;

		// Layout sizes are computed here only while launchState is still 0.
		if (app.launchState == 0) {
			AppUtils.initLayoutSizes(context);
		}
		if (MyGlobal.imageDir == null || MyGlobal.imageDir == "") {
			AppUtils.initCacheDirectories(context);
		}
		// 全局变量未初始化时重新初始化
		if (app.userInfo == null || app.userInfo.getUserId() == null
				|| app.userInfo.getUserId().length() < 1) {
			AppUtils.restoreLoginInfo(context);
		}
		initDisplayOptions();

		if (app.launchState == 0) {
			AppUtils.initScreenMetrics(context);
		}
	}

	@Override
	protected void onResume() {
		// app is fetched again if it is null, because initDisplayOptions and the launchState check
		// below both rely on it.
		System.gc();
		if (app == null)
			app = (MyGlobal) getApplicationContext();
		initDisplayOptions();
		if (app.launchState == 0) {
			AppUtils.initScreenMetrics(context);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	/**
	 * Inflates with no parent and hands the view to the View overload so that rootView gets
	 * recorded. A layout whose root is not a ViewGroup throws ClassCastException there.
	 */
	@Override
	public void setContentView(int layoutResID) {
		ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(
				layoutResID, null);
		setContentView(contentView);
	}

	// 主视图容器引用，释放资源时使用
	private ViewGroup rootView = null;

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Kept so that onDestroy can release drawables across the whole tree.
		rootView = (ViewGroup) view;
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		rootView = (ViewGroup) view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Runs after super.onDestroy. context is cleared afterwards, so a later showToast does
		// nothing.
		recycleViews(rootView);
		rootView = null;
		context = null;
		System.gc();
	}

	/**
	 * 释放某个视图组里的视图占用的内存
	 */
	private void recycleViews(View root) {
		// Walks depth-first, releasing children before their parent. A view that is not a
		// ViewGroup fails the cast; the exception is caught and that view is still released.
		if (root != null) {
			try {
				ViewGroup group = (ViewGroup) root;
				int childCount = group.getChildCount();
				for (int i = 0; i < childCount; i++) {
					recycleViews(group.getChildAt(i));
				}
			} catch (Exception e) {
			}
			releaseView(root);
		}
	}

	/**
	 * Clears the background of every view. The ImageView cast throws for other view types and is
	 * swallowed, so only image views also lose their image.
	 */
	private void releaseView(View view) {
		try {
			view.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
		try {
			ImageView iv = (ImageView) view;
			iv.setImageDrawable(null);
			iv.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * A BadTokenException from dismissing or showing the dialog is logged instead of crashing the
	 * activity.
	 */
	public void showProgress(String message) {
		try {
			if (loadingDialog != null)
				loadingDialog.dismiss();
			loadingDialog = new CustomDialog(context,
					R.style.Theme_Transparent, "dlgProgress", message);
			loadingDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.w("Error", e.toString());
		}
	}

	/**
	 * Dismisses the dialog but keeps the reference; a later showProgress dismisses it again before
	 * replacing it.
	 */
	public void hideProgress() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * Handles only progressDialog, separate from the loading dialog. Setting it to null makes
	 * repeat calls do nothing.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showToast(String txt) {
		try {
			if (context != null)
				Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
		} catch (WindowManager.BadTokenException e) {
			Log.w("Error", e.toString());
		}
	}

}
