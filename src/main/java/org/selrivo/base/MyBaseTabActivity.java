/*
 * Base TabActivity that binds the MyGlobal application and context, exposes the shared ImageLoader
 * and two display option slots, and keeps a busy flag guarded by a private lock.
 */
package org.selrivo.base;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 所有tab基类
 */
public class MyBaseTabActivity extends TabActivity {
	public ProgressDialog progressDialog = null;	
	
	public Context context;
	public MyGlobal app;
	
	/** 公共 */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions memberOptions = null;
    public DisplayImageOptions groupOptions = null;
	private CustomDialog taskLock = null;
	private boolean busy = false;
	private final Object lock = new Object();
	
	/**
	 * Both accessors synchronize on the same lock, so a value set on one thread is seen by readers
	 * on another.
	 */
	public void setBusy( boolean status ) { synchronized( lock ){ this.busy = status;} }
	protected boolean isBusy() { synchronized ( lock ){ return this.busy; } }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyGlobal) getApplicationContext();
		context = this;
	}
	

	@Override
	protected void onResume() {
		// Restores app and context before super.onResume in case either field is null.
		if (app == null)
			app = (MyGlobal) getApplicationContext();
		if (context == null)
			context = this;
		
		super.onResume();
	}
	
}
