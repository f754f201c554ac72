/*
 * Settings page for the signed-in user. Its rows open the change-name, change-password and about
 * screens, clear the image cache, check the version and log out. Two checkboxes toggle push and
 * tip flags that are saved in preferences under keys joined with the user id. Server calls go
 * through ApiClient with handler, a MainHandler that reacts to the version-check reply. The flags
 * are loaded in initDisplayOptions and flipped in onClick.
 */
package com.star.rencai.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.star.rencai.LoginActivity;
import com.star.rencai.R;

import java.io.File;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Gengduo_Main extends MyBaseActivity{
	private RelativeLayout backButton;
	private LinearLayout nameLayout;
	private LinearLayout passLayout;
	private LinearLayout cacheLayout;
	private LinearLayout versionLayout;
	private LinearLayout aboutLayout;
	private CheckBox pushCheck;
	private CheckBox tipCheck;
	private TextView nameText;
	private TextView passText;
	private TextView cacheText;
	TextView versionText;
	private TextView aboutText;
	private Button logoutButton;
	/**
	 * Holds the state of the "isTuisong" + user id preference. It is loaded in initDisplayOptions
	 * and flipped on each checkbox click.
	 */
	boolean pushEnabled = false;
	boolean tipEnabled = false;
	
	//--Handler--
	public Handler handler = new MainHandler(this);  
	  
  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengduo_main);
		initDisplayOptions();
	}
  
  public void onClick(View v){
	  switch (v.getId()){
	  case R.id.lobtn_name:
			//change name
		  Intent nameIntent = new Intent(context, Gengxin_Yonghuming.class);
		  startActivity(nameIntent);
	   break;
	  
	  case R.id.lobtn_pass:
			//change pass
		  Intent passIntent = new Intent(context, Gengxin_Mima.class);
		  startActivity(passIntent);
	   break;
	   
	  // The click flips the field rather than reading the checkbox, then saves it under a key with
	  // the user id, so each user keeps a separate setting. Turning it on uploads the stored
	  // "clientid" preference; turning it off uploads an empty string.
	  case R.id.cbTuisong:
			//switch push
		  pushEnabled = !pushEnabled;
		  AppUtils.setBooleanPref(context, "isTuisong" + app.userInfo.getUserId(), pushEnabled);
		  if(pushEnabled){
			  uploadClientId(AppUtils.getStringPref(context,"clientid"));
		  }else{
			  uploadClientId("");
		  }
	   break;
	   
	  case R.id.cbTishi:
			//switch tip
		  tipEnabled = !tipEnabled;
		  AppUtils.setBooleanPref(context, "isTishi" + app.userInfo.getUserId(), tipEnabled);
	   break;
	   
	  case R.id.lobtn_huancun:
			//clear cache
		  ImageLoader.getInstance().clearMemoryCache();
		  ImageLoader.getInstance().clearDiscCache();
		  // After both caches are cleared, the value from calculateCacheSize is divided by 1024
		  // with integer division, so a result of 5000 shows as "4 KB".
		  cacheText.setText(Long.toString(AppUtils.calculateCacheSize(context,(File) null)/1024)+" KB" );
		  showToast("清空缓存成功！");
	   break; 
	   
	  case R.id.lobtn_banben:
			//check version
		  requestVersionInfo(handler);
		  
	   break;
	   //about us
	  case R.id.lobtn_about:
		  Intent aboutIntent = new Intent(context, Geng_GuanyuWo.class);
		  startActivity(aboutIntent);
	   break; 
	   
	  case R.id.btn:
			//logout
		  logout();
		  
	   break; 
	    
	   default:    
	    break;   
	  }
  } 
	    
  
	private void initDisplayOptions() {
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("更 多");
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
		// The page hides the title-bar back button, so it gives no way back from there.
		backButton.setVisibility(View.INVISIBLE);
		
		nameLayout = (LinearLayout) findViewById(R.id.lobtn_name);
		nameLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		passLayout = (LinearLayout) findViewById(R.id.lobtn_pass);
		passLayout.setOnClickListener(this);
		passLayout.setOnClickListener(this);
		cacheLayout = (LinearLayout) findViewById(R.id.lobtn_huancun);
		cacheLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		versionLayout = (LinearLayout) findViewById(R.id.lobtn_banben);
		versionLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		aboutLayout = (LinearLayout) findViewById(R.id.lobtn_about);
		aboutLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		pushCheck = (CheckBox)findViewById(R.id.cbTuisong);
		pushCheck.setOnClickListener(this);
		tipCheck = (CheckBox)findViewById(R.id.cbTishi);
		tipCheck.setOnClickListener(this);
		nameText = (TextView)findViewById(R.id.tvName);
		passText = (TextView)findViewById(R.id.tvPass);
		cacheText = (TextView)findViewById(R.id.tvHuancun);
		versionText = (TextView)findViewById(R.id.tvBanben);
		aboutText = (TextView)findViewById(R.id.tvAbout);
		logoutButton = (Button) findViewById(R.id.btn);
		logoutButton.setOnClickListener(this);
		
		// The keys join the user id, so app.userInfo must be non-null when this screen is set up.
		pushEnabled = AppUtils.getBooleanPref(context,"isTuisong"+app.userInfo.getUserId());
		tipEnabled = AppUtils.getBooleanPref(context,"isTishi"+app.userInfo.getUserId());
		pushCheck.setChecked(pushEnabled);
		tipCheck.setChecked(tipEnabled);
		// A null filterInfo or isEnabled() true shows the up-to-date text; otherwise "v" plus the
		// version shows, for example "v2.1" for version "2.1".
		if(app.filterInfo == null || app.filterInfo.isEnabled())
			versionText.setText("当前是最新版本 ");
		else{
			versionText.setText("v" + app.filterInfo.getVersion());
		}
	}
	
	@Override
	  protected void onResume(){
	    // The cache size is recomputed each time the screen returns to the front, not only after a
	    // clear.
	    super.onResume();
	    //update cache info;
	    cacheText.setText(Long.toString(AppUtils.calculateCacheSize(context,(File) null)/1024)+" KB" );
	  }
	
	/**
	 * Starts LoginActivity with the fromGengduo extra and sends the logout broadcast so receivers
	 * of that action can react. Then it finishes this screen.
	 */
	private void logout(){
		//broadcast
		Intent i = new Intent(this, LoginActivity.class);
		i.putExtra("fromGengduo", true);
		startActivity(i);
		
		sendBroadcast(new Intent("com.star.rencai.logout.action"));
		this.finish();
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Returning false for every key skips the base class handling in super.onKeyDown.
	 return false;
	}
	
	//upload client id
	private void uploadClientId(String cid) {
		// Sends user id, oauth token and the client id as task 5; an empty cid is sent when push
		// is switched off. The reply reaches MainHandler, which clears progress and busy state,
		// but its switch acts only on 803.
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		  
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("clientid", cid);
		  
		api.execute(context, 5, params, handler);
	}
}
