/*
 * Abstract FragmentActivity base that binds the MyGlobal application and context, runs
 * first-launch setup while app.launchState is 0, and restores saved login info when the stored
 * token is missing or short. onCreate and onResume run the same checks and then build the shared
 * image display options. onDestroy drops the container reference and requests garbage collection.
 */
package org.selrivo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.star.rencai.R;

public abstract class MyBaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
	public ProgressDialog progressDialog = null;
	protected Context context;
	protected MyGlobal app;
	public ViewGroup container = null;
	
	public void showToast(String message){
		Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
	}
	/** 公共 */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions noImageOptions = null;
    public DisplayImageOptions groupOptions = null;
    public DisplayImageOptions productOptions = null;
    public DisplayImageOptions memberOptions = null;
    public DisplayImageOptions markOptions = null;
	private boolean busy = false;
	private final Object lock = new Object();
    
    /**
     * Each option set is built once per activity instance, so the repeat call from onResume
     * rebuilds nothing. Member and mark images get rounded corners of 5 and group images 40;
     * noImage and product use RGB_565, and product images are not cached in memory.
     */
    private void initDisplayOptions() {
    	// 会员
		if(memberOptions == null ){
			
			memberOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_member)
			.showImageForEmptyUri(R.drawable.default_member)
			.showImageOnFail(R.drawable.default_member)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}
		if(markOptions == null ){
			markOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_mark)
			.showImageForEmptyUri(R.drawable.default_mark)
			.showImageOnFail(R.drawable.default_mark)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}
        if( noImageOptions == null )
        {
        	// 没有图片，显示此图片
			noImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_noimage)
					.showImageForEmptyUri(R.drawable.default_noimage)
					.showImageOnFail(R.drawable.default_noimage)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
        }
        // 圈子
		if(groupOptions == null){
			
			groupOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_group)
			.showImageForEmptyUri(R.drawable.default_group)
			.showImageOnFail(R.drawable.default_group)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(40))
			.build();
		}
		// 产品
		if(productOptions == null){
			productOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.product_noimage)
			.showImageForEmptyUri(R.drawable.product_noimage)
			.showImageOnFail(R.drawable.product_noimage)
			.cacheOnDisc(true)
			.cacheInMemory(false)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		}
		
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyGlobal) getApplicationContext();
		context = this;

		
		/** 初始化图片缓存目录，或初始化布局大小与字体大小 **/
		if (app.launchState == 0 ) {
			AppUtils.initCacheDirectories(context);
			AppUtils.initLayoutSizes(context);
		}
			
		// Net effect: restore the login when there is no userInfo, no token, or a token shorter
		// than 5 characters.
		if ( app.userInfo == null 
				|| app.userInfo.getOauthToken() == null
				|| app.userInfo.getOauthToken().length() < 1
				|| app.userInfo.getOauthToken() == null
				|| app.userInfo.getOauthToken().length() < 5 ) 
			AppUtils.restoreLoginInfo(context);
		

		initDisplayOptions();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-binds the application if the field is null before it is dereferenced below.
		if (app == null)
			app = (MyGlobal) getApplicationContext();

		/** 初始化图片缓存目录，或初始化布局大小与字体大小 **/
		if ( app.launchState == 0 ) {
			AppUtils.initCacheDirectories(context);
			AppUtils.initLayoutSizes(context);
		}
		
		if ( app.userInfo == null 
				|| app.userInfo.getOauthToken() == null
				|| app.userInfo.getOauthToken().length() < 1
				|| app.userInfo.getOauthToken() == null
				|| app.userInfo.getOauthToken().length() < 5 ) 
			AppUtils.restoreLoginInfo(context);

		initDisplayOptions();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the container view group so it is not held after destruction.
		container = null;
		System.gc();
	}
}
