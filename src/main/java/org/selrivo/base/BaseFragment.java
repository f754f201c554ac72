/*
 * Base class for the app's support fragments: onCreate keeps the host activity as context and its
 * MyGlobal application as app, then builds image display options, which onResume checks again. The
 * three option sets are built only while null, so a subclass may assign its own first. A new
 * progress dialog replaces the current one instead of stacking on it, and the loading flag is read
 * and written under one lock so other threads see the latest value.
 */
package org.selrivo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.star.rencai.R;

public abstract class BaseFragment extends Fragment {
	
	protected CustomDialog progressDialog = null;
	private boolean loading = false;
	private final Object stateLock = new Object();
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions memberImageOptions = null;
	
	public DisplayImageOptions markImageOptions = null;
	
	public DisplayImageOptions bannerImageOptions = null;
	
	public Context context = null;
	private CustomDialog pendingDialog = null;
	public MyGlobal app = null;
	private int counter = 0;
	
	
	public BaseFragment(){
		super();
	}
	
	public void setLoading(boolean loading){
		synchronized(stateLock){
			this.loading = loading;
		}
	}
	
	public boolean isLoading(){
		synchronized(stateLock){
			return loading;	
		}
	}
	
	
	/**
	 * Uses the context set in onCreate, so it must not be called before then.
	 */
	public void showToast(String text){
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * Dismisses any current dialog first; a BadTokenException, thrown when the window's activity
	 * is no longer valid, is only logged.
	 */
	public void showProgressDialog(Context context,String message){
		try{
			dismissProgress();
			progressDialog = new CustomDialog(context,R.style.Theme_Transparent, "dlgProgress", message);
			progressDialog.show();
		}catch(WindowManager.BadTokenException e){
			Log.w("Error",e.toString());
		}
	}
		
	/**
	 * Like showProgressDialog but with this fragment's context and without catching
	 * BadTokenException.
	 */
	public void showProgressMessage(String message){
		dismissProgress();
		progressDialog = new CustomDialog(context,R.style.Theme_Transparent, "dlgProgress", message);
		progressDialog.show();
	}
	
	/**
	 * progressDialog stays set after dismissal, so repeated calls dismiss the same dialog again.
	 */
	public void dismissProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	private void initImageOptions(){
		if(memberImageOptions == null){
			// Corners rounded with radius 5 and one placeholder for loading, empty URI and
			// failure; images are cached in memory and on disk.
			memberImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_member)
			.showImageForEmptyUri(R.drawable.default_member)
			.showImageOnFail(R.drawable.default_member)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}
		
		if(markImageOptions == null){
			markImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_mark)
			.showImageForEmptyUri(R.drawable.default_mark)
			.showImageOnFail(R.drawable.default_mark)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}
		
		if(bannerImageOptions == null){
			bannerImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_mark)
			.showImageForEmptyUri(R.drawable.default_mark)
			.showImageOnFail(R.drawable.default_mark)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}	
	}
	
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		context = this.getActivity();
		app = (MyGlobal)context.getApplicationContext();
		initImageOptions();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		initImageOptions();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Marks the fragment as visible to the user again once its state is saved.
	    this.setUserVisibleHint(true);
	}
	

}
