/*
 * Runs startup work behind the splash layout: on first launch it copies a bundled database asset
 * into MyGlobal.imageDir/database, then either logs in with saved credentials or clears them, and
 * then starts SplashThread. A touch-down turns off autoAdvance.
 */
package com.star.rencai;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;
import org.selrivo.base.UIBaseActivity;

public class SplashScreen
  extends UIBaseActivity
{
  protected boolean autoAdvance = true;
  protected int splashDuration = 3000;
  private Handler loginHandler = new SplashHandler(this);
  
  public SplashScreen() {}
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_splash);
    initDisplayOptions();
    autoLogin();
    new SplashThread(this).start();
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // ACTION_DOWN (0) stops auto-advance; every touch event is consumed.
    if (paramMotionEvent.getAction() == 0) {
      this.autoAdvance = false;
    }
    return true;
  }
  
  @Override
  public void onClick(View paramView) {}
  
  private void initDisplayOptions()
  {
    AssetManager localAssetManager = getResources().getAssets();
    String str = MyGlobal.imageDir;
    File localFile1 = new File(str + "/database/" + dbName);
    // The copy runs only while the target file is missing, so it repeats on later launches only
    // after a failed copy has deleted it.
    if (!localFile1.exists())
    {
      File localFile2 = new File(org.selrivo.base.MyGlobal.imageDir);
      if (!localFile2.exists()) {
        localFile2.mkdirs();
      }
      File localFile3 = new File(org.selrivo.base.MyGlobal.imageDir + "/database/");
      if (!localFile3.exists()) {
        localFile3.mkdirs();
      }
      InputStream localInputStream = null;
      FileOutputStream localFileOutputStream = null;
      try
      {
        localInputStream = localAssetManager.open(legacyDbName, 3);
        localInputStream.available();
        localFile1.createNewFile();
        localFileOutputStream = new FileOutputStream(localFile1);
        // Copies in 100 KB chunks until read returns -1.
        int j = 102400;
        byte[] arrayOfByte = new byte[j];
        int k;
        while ((k = localInputStream.read(arrayOfByte, 0, j)) != -1) {
          localFileOutputStream.write(arrayOfByte, 0, k);
        }
        localInputStream.close();
        localFileOutputStream.close();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        AppUtils.closeQuietly(localInputStream);
        AppUtils.closeQuietly(localFileOutputStream);
        // The partial file is removed so the next launch retries the copy.
        localFile1.delete();
      }
    }
  }
  
  private void autoLogin()
  {
    // registerIsOK is reset to false on every launch.
    AppUtils.setBooleanPref(this.context, "registerIsOK", false);
    boolean bool1 = AppUtils.getBooleanPref(this.context, "isCheckAccount");
    boolean bool2 = AppUtils.getBooleanPref(this.context, "isCheckPassword");
    // Auto-login as request 3 runs only when both isCheckAccount and isCheckPassword prefs are
    // true, and its reply goes to loginHandler; otherwise the stored login info is cleared.
    if ((bool1) && (bool2))
    {
      String str1 = AppUtils.getStringPref(this.context, "ACCOUNT");
      String str2 = AppUtils.getStringPref(this.context, "PASSWORD");
      ApiClient localApiClient = new ApiClient();
      RequestParams localRequestParams = new RequestParams();
      localRequestParams.put("login_user", str1);
      localRequestParams.put("login_pass", str2);
      localApiClient.execute(this, 3, localRequestParams, this.loginHandler);
    }
    else
    {
      AppUtils.clearLoginInfo(this.context);
    }
  }
}
