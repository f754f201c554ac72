/*
 * Static helpers shared by the app's screens: parsing and checking text, dates and numbers,
 * showing dialogs and notifications, sizing images from screen metrics, preparing cache folders,
 * and reading and writing the "rencaiPreferences" file. The login helpers work as a cycle on that
 * file and on the MyGlobal application object. saveLoginInfo first calls clearLoginInfo and then
 * copies myApp.userInfo into fixed keys, restoreLoginInfo copies those keys back into userInfo,
 * and getUserId, getOauthToken and getCompanyUserId read single keys directly.
 * initCacheDirectories sets the static MyGlobal.imageDir that saveCachePath later stores, and
 * initLayoutSizes runs initScreenMetrics before scaling sizes from the screen width.
 */
package org.selrivo.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.star.rencai.R;
import com.star.rencai.model.UserInfo;

import org.selrivo.prefs.SecurePreferences;

import java.io.Closeable;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	
	/**
	 * Returns 0 for null or for text Integer.parseInt rejects, so a real "0" and bad text give the
	 * same result; "42" gives 42 and "-7" gives -7, while " 5" and "12a" give 0 because nothing is
	 * trimmed.
	 */
	public static int parseIntSafe(String text){
		int out = 0;
		
		if(text != null){
			try{
				out = Integer.parseInt(text);
			}catch(NumberFormatException e){
				out = 0;
			}
		}
		
		return out;
	}
	
	/**
	 * Checks only that the path exists, so a directory counts as well as a file.
	 */
	public static boolean fileExists(String path){
		boolean out = false;
		
		File file = new File(path);
		out = file.exists();
		
		return out;
	}
	
	/**
	 * Packs type, state and content under the keys "type", "state" and "content"; obtainMessage
	 * ties the message to handler, so that handler reads the Bundle on its own looper thread.
	 */
	public static void sendBundleMessage(int type,int state,String content,Handler handler){
		Message message = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("type", type);
		data.putInt("state", state);
		data.putString("content", content);
		message.setData(data);
		handler.sendMessage(message);
	}
	
	/**
	 * Parses yyyy-MM-dd in the default time zone; on a parse failure the stack trace is printed
	 * and the current date and time is returned instead.
	 */
	public static Date parseDate(String text){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date out = new Date();

		try {
			out = df.parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return out;
	}
	
	public static boolean isEmail(String text){
		boolean out = false;
		
		if(!text.contains(" "))
			out = text.matches(".+@.+\\.[a-z]+");
		
		return out;
	}
	
	/**
	 * Needs context to be an Activity, because it reads that activity's display. Stores the
	 * shorter side in launchState and the longer side in displayState whatever the rotation, so a
	 * 1920x1080 landscape screen gives 1080 and 1920.
	 */
	public static void initScreenMetrics(Context context){
		if(context != null){
			MyGlobal myApp = (MyGlobal)context.getApplicationContext();
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

			myApp.launchState = Math.min(dm.widthPixels, dm.heightPixels);
			myApp.displayState = Math.max(dm.widthPixels, dm.heightPixels);
			myApp.density = dm.density;
		}
	}
	
	/**
	 * True for null, empty or whitespace-only text, unlike isNotEmpty, which counts "  " as
	 * content.
	 */
	public static boolean isBlank(String text){
		return text == null || text.length() == 0 || text.trim().length() == 0; 
	}
	
	/**
	 * Shows a non-cancelable dialog with one confirm button; NoOpClickListener does nothing on
	 * click, and pressing the button closes the dialog. A null context shows nothing.
	 */
	public static void showAlert(Context context,String title,String message){
		if(context != null){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title).setMessage(message).setCancelable(false).
			setPositiveButton("确定", new NoOpClickListener()).create().show();
		}
	}
	
	/**
	 * Same as showAlert but with the caller's button text and listener; because the dialog can't
	 * be cancelled, that button is the only way to close it.
	 */
	public static void showConfirm(Context context,String title,String message,String button,DialogInterface.OnClickListener listener){
		if(context != null){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title).setMessage(message).setCancelable(false).
			setPositiveButton(button, listener).create().show();
		}
	}
	
	
	/**
	 * Null listeners are replaced with empty ones before building, so either argument may be null;
	 * each button still closes the non-cancelable dialog.
	 */
	public static void showTwoButtonDialog(Context context,String title,String message,String btnPositive,String btnNegative,
			DialogInterface.OnClickListener listener1,DialogInterface.OnClickListener listener2){
		if(context != null){
			DialogInterface.OnClickListener l1 = listener1,l2 = listener2;
			if(listener1 == null)
				l1 = new android.content.DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				};
			if(listener2 == null)
				l2 = new android.content.DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
					}
			};
					
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title).setMessage(message).setCancelable(false).
			setPositiveButton(btnPositive, l1).setNegativeButton(btnNegative, l2).create().show();
		}
	}
	
	/**
	 * Only null and "" count as empty; whitespace counts as content.
	 */
	public static boolean isNotEmpty(String text){
		return text != null && !text.equals("");
	}
	
	/**
	 * Every preference helper here uses the private "rencaiPreferences" file (mode 0); a null
	 * context or a missing key gives false.
	 */
	public static boolean getBooleanPref(Context context,String key){
		boolean out = false;
		
		if(context != null){
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				out = preferences.getBoolean(key, false);
			}
		}
		
		return out;
	}
	
	/**
	 * commit() writes synchronously, so the value is stored when this returns; a null context
	 * writes nothing.
	 */
	public static void setBooleanPref(Context context,String key,boolean value){
		if(context != null){
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean(key, value);
				editor.commit();
			}	
		}
	}
	
	/**
	 * Returns "" for a null context or for a key with no stored string.
	 */
	public static String getStringPref(Context context,String key){
		String out = "";
		
		if(context == null)
			out = "";
		else{
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				out = preferences.getString(key, "");
			}
		}	
		
		return out;
	}
	
	/**
	 * Shares its file with the login keys, so writing a key such as USERID here changes what
	 * getUserId returns.
	 */
	public static void setStringPref(Context context,String key,String value){
		if(context != null){
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(key, value);
				editor.commit();
			}	
		}
	}
	
	/**
	 * restoreLoginInfo reads the int key "loginType" from this same file, defaulting to 0.
	 */
	public static void setIntPref(Context context,String key,int value){
		if(context != null){
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt(key, value);
				editor.commit();
			}	
		}
	}
	
	/**
	 * Stores the flag under the key "mainActvity" in the shared file; a reader needs that exact
	 * string.
	 */
	public static void setMainActivityState(Context context,boolean value){
		if(context != null){
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("mainActvity", value);
				editor.commit();
			}	
		}
		
	}
	
	/**
	 * Builds a 16-character key from substrings of two constant strings joined in a fixed order;
	 * restoreLoginInfo passes the result to SecurePreferences, so changing any index changes the
	 * key.
	 */
	public static String buildPreferenceKey(){	
		String sub1 = "!4vic2to1ry@m#x!".substring(2, 8);
		String sub2 = "1wldciub#2!k5jc2".substring(3, 9);
		String part1 = sub1 + sub2;
		
		String sub3 = "1wldciub#2!k5jc2".substring(9,13);
		String sub4 = "!4vic2to1ry@m#x!".substring(7,13);
		String part2 = sub3 + sub4;
		
		return (part1 + part2).substring(0, 16); 
	}
	
	/**
	 * Clears the stored login first, so when myApp.userInfo has no user id the file is left
	 * holding blanks rather than the previous user's values. On the first save on this install
	 * (isNotFirstMobile unset) it also turns on the isTuisong and isTishi flags for this user id
	 * and sets isNotFirstMobile, all in one commit.
	 */
	public static void saveLoginInfo(Context context){
		if(context != null){
			clearLoginInfo(context);
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			MyGlobal myApp = (MyGlobal)context.getApplicationContext();
			
			if(preferences != null && myApp.userInfo != null && myApp.userInfo.getUserId() != null && myApp.userInfo.getUserId().length() > 0){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("USERID", myApp.userInfo.getUserId());
				editor.putString("COMPNAME", myApp.userInfo.getCompanyName());
				editor.putString("COMPEMAIL", myApp.userInfo.getEmail());
				editor.putString("COMPUSERID", myApp.userInfo.getCompUserId());
				editor.putString("E_DATE", myApp.userInfo.getExpireDate());
				editor.putString("oauth_token", myApp.userInfo.getOauthToken());
				editor.putBoolean("MarketExpired", myApp.userInfo.isMarketExpired());
				editor.putBoolean("ALLOWPUTST", myApp.userInfo.isAllowPutSt());
				
				// For later users clearLoginInfo, run just above, has already written these
				// per-user flags, defaulting to true.
				if(!getBooleanPref(context, "isNotFirstMobile")){
					editor.putBoolean("isTuisong" +myApp.userInfo.getUserId(), true);
					editor.putBoolean("isTishi" +myApp.userInfo.getUserId(), true);
					editor.putBoolean("isNotFirstMobile", true);
				}
				
				editor.commit();
			}	
		}
	}
	
	/**
	 * Blanks every string key that saveLoginInfo writes and sets MarketExpired and ALLOWPUTST to
	 * false; myApp.userInfo must be set, because its user id names the flags.
	 */
	public static void clearLoginInfo(Context context){
		if(context != null){
			MyGlobal myApp = (MyGlobal)context.getApplicationContext();

			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("USERID","");
				editor.putString("COMPNAME", "");
				editor.putString("COMPEMAIL", "");
				editor.putString("COMPUSERID", "");
				editor.putString("E_DATE", "");
				editor.putString("oauth_token", "");
				editor.putBoolean("MarketExpired", false);
				editor.putBoolean("ALLOWPUTST", false);
				// The per-user flags are keyed by the current user id and keep their stored values,
				// starting as true when none is stored.
				editor.putBoolean("isTuisong" +myApp.userInfo.getUserId(), preferences.getBoolean("isTuisong" +myApp.userInfo.getUserId(), true));
				editor.putBoolean("isTishi" +myApp.userInfo.getUserId(), preferences.getBoolean("isTishi" +myApp.userInfo.getUserId(), true));
				editor.commit();
			}	
		}
	}
	
	/**
	 * Loads the stored login into myApp.userInfo, creating it when absent and clearing it first
	 * when present; missing keys give "" or false, so after clearLoginInfo the user id is empty.
	 * It also copies the int "loginType" (default 0) into myApp.networkType.
	 */
	public static void restoreLoginInfo(Context context){
		if(context != null){
			MyGlobal myApp = (MyGlobal)context.getApplicationContext();
			
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				myApp.networkType = preferences.getInt("loginType", 0);
				new SecurePreferences(context,"rencaiPreferences",buildPreferenceKey(),true);
				
				if(myApp.userInfo == null)
					myApp.userInfo = new UserInfo();
				else
					myApp.userInfo.clear();
				 
				myApp.userInfo.setUserId(preferences.getString("USERID", ""));
				myApp.userInfo.setCompanyName(preferences.getString("COMPNAME",""));
				myApp.userInfo.setEmail(preferences.getString("COMPEMAIL", ""));
				myApp.userInfo.setCompUserId(preferences.getString("COMPUSERID", ""));
				myApp.userInfo.setExpireDate(preferences.getString("E_DATE", ""));
				myApp.userInfo.setOauthToken(preferences.getString("oauth_token", ""));
				myApp.userInfo.setMarketExpired(preferences.getBoolean("MarketExpired", false));
				myApp.userInfo.setAllowPutSt(preferences.getBoolean("ALLOWPUTST", false));
			}
		}
	}
	
	/**
	 * Stores MyGlobal.imageDir under "cache_path" only while a non-empty user id is loaded, and
	 * must run after initCacheDirectories has set that directory.
	 */
	public static void saveCachePath(Context context){
		if(context != null){
			MyGlobal myApp = (MyGlobal)context.getApplicationContext();
			SharedPreferences preferences = context.getSharedPreferences("rencaiPreferences",0);
			if(preferences != null){
				if(myApp.userInfo != null && myApp.userInfo.getUserId() != null && myApp.userInfo.getUserId().length() > 0){
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("cache_path", MyGlobal.imageDir);
					editor.commit();
				}
			}	
		}
	}
	
	/**
	 * Uses getStorageRoot, falling back to the app's internal files directory when that returns
	 * "", then creates root/rencai/ with database and apk subfolders, each only if missing.
	 * MyGlobal.imageDir is set on the way and ends with a slash.
	 */
	public static void initCacheDirectories(Context context){
		if(context != null){
			String root = AppUtils.getStorageRoot(context);
			if(root == null || root.equals(""))
				root = context.getFilesDir().getAbsolutePath();
			File file = new File(root);
			if(!file.exists())
				file.mkdirs();
			
			MyGlobal.imageDir = root + "/rencai/";
			file = new File(MyGlobal.imageDir);
			if(!file.exists())
				file.mkdirs();
			
			file = new File(MyGlobal.imageDir + "/database/");
			if(!file.exists())
				file.mkdirs();
			
			file = new File(MyGlobal.imageDir + "/apk/");
			if(!file.exists())
				file.mkdirs();
		}
	}
	
	/**
	 * Closes c, if any, and ignores an error in closing.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}
	
	/**
	 * Prefers the shared external storage root whenever that directory exists; otherwise it uses
	 * the app's own external files directory, creating it if needed, and returns "" when that is
	 * null or can't be created.
	 */
	public static String getStorageRoot(Context context){
		String out = "";
		
		File file = Environment.getExternalStorageDirectory().getAbsoluteFile();
		if(file.exists()){
			out = file.getAbsolutePath();
		}else{
			File storage = context.getExternalFilesDir(null);
			if (storage != null) {
				if (storage.exists())
					out = storage.getAbsolutePath();
				else{
					if (storage.mkdirs())
						out = storage.getAbsolutePath();
		        }	
		    }		
		}
		
		return out;
	}
	
/**
 * Formats the current time with the given SimpleDateFormat pattern, so "yyyy-MM-dd" gives today's
 * date; a null or blank pattern gives "", and an invalid pattern makes the constructor throw
 * IllegalArgumentException.
 */
public static String formatDate(String pattern){
		
		String out = "";
		
		if(pattern != null && !pattern.trim().equals("")){
			SimpleDateFormat fmt = new SimpleDateFormat(pattern);
			Date date = new Date();
			out = fmt.format(date);
		}
		
		return out;
		
	}
	
	/**
	 * Refreshes the screen metrics, then scales image sizes from the shorter side against a
	 * 320-pixel base: with 1080 the image is 1080 wide and 607 high (607.5 truncated), and
	 * thumbnails are 708x972.
	 */
	public static void initLayoutSizes(Context context){
		if(context != null){
			MyGlobal myApp = (MyGlobal)context.getApplicationContext();
						
			AppUtils.initScreenMetrics(context);
			int outWidth = Math.min(myApp.launchState, myApp.displayState);
			myApp.imageWidth = outWidth;
			myApp.imageHeight = (int)((180 * outWidth)/320.0F);
			myApp.thumbWidth = (int)((210 * outWidth)/320.0F);
			myApp.thumbHeight = (int)((288 * outWidth)/320.0F);
		}
	}
	
	/**
	 * The Handler binds to the calling thread's looper, so this must be called on a thread with
	 * one, normally the UI thread; onRefreshComplete then runs there 500 ms later.
	 */
	public static void refreshListDelayed(final PullToRefreshListView list){
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
								
				list.onRefreshComplete();
			}
		}, 500);
	}
	
	/**
	 * Process-wide list kept in memory only; addToHistory and removeFromHistory cast each element
	 * to String.
	 */
	public static ArrayList searchHistory = new ArrayList();
	
	/**
	 * This getter and the two after it read the file, not myApp.userInfo: they return what
	 * saveLoginInfo last stored, or "" after clearLoginInfo or before any login.
	 */
	public static String getUserId(Context context){
		return getStringPref(context, "USERID");
	}
	
	public static String getOauthToken(Context context){
		return getStringPref(context, "oauth_token");
	}
	
	public static String getCompanyUserId(Context context){
		return getStringPref(context, "COMPUSERID");
	}
	
	/**
	 * Sums file sizes recursively, starting from the image loader's cache directory when dir is
	 * null. If listFiles returns null the loop throws inside the try and that directory adds 0; an
	 * error midway keeps the bytes already counted.
	 */
	public static long calculateCacheSize(Context context,File dir){
		long out = 0;
		
		if(dir == null)
			dir = StorageUtils.getCacheDirectory(context);
		File[] files = dir.listFiles();
		try{
			for(int i = 0;i < files.length;++i){
				if(files[i].isDirectory())
					out += calculateCacheSize(context, files[i]);
				else
					out += files[i].length();
			}	
		}catch(Exception e){}
		
		return out;
	}
	
	/**
	 * Accepts exactly 11 digits: a 1, then 3, 4, 5 or 8, then nine more digits; ten or twelve
	 * digits, or a second digit of 2, fail.
	 */
	public static boolean isPhoneNumber(String text){
		boolean out = false;
		
		Pattern pattern = Pattern.compile("^[1][3458][0-9]{9}$");
		Matcher matcher = pattern.matcher(text);
		out = matcher.matches();
		
		return out;
	}
	
	/**
	 * Posts one notification under a fixed id, cancelling any earlier one with that id first so
	 * only the latest shows. It closes on tap and vibrates with a 100 ms wait, 100 ms on, 200 ms
	 * off and 500 ms on. When interval is positive it is cancelled again interval ms later through
	 * a Handler on the calling thread's looper; any exception is printed and swallowed.
	 */
	public static void showNotification(Context context, long interval, String title, String message){
		if(context != null){
			try{
				Context myApp = context.getApplicationContext();
				final NotificationManager nm = (NotificationManager)myApp.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancel(165191050);
				long when = System.currentTimeMillis();
				Notification n = new Notification(R.drawable.notify_icon, message, when);
		    	n.setLatestEventInfo(myApp, title, message, PendingIntent.getActivity(myApp, 0, new Intent(), 0));
		    	n.flags = Notification.FLAG_AUTO_CANCEL;
		    	n.vibrate=new long[]{100,100,200,500};
		    	n.defaults |= Notification.DEFAULT_SOUND;
		    	n.sound=Uri.parse("file:///android_asset/alrim.mp3");
		    	nm.notify(165191050,n);
		    	if(interval > 0){
		    		Handler handler = new Handler();
		    		handler.postDelayed(new Runnable() {
										
						@Override
						public void run() {
							nm.cancel(165191050);
						}
					}, interval);
		    	}
		    			    	
			}catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
	
	/**
	 * Converts through Double.toString so the printed decimal digits are divided, then rounds half
	 * up to scale places: 2/3 with scale 2 gives 0.67, and 1/8 gives 0.13. A zero divisor throws
	 * ArithmeticException.
	 */
	public static double divideDecimal(double v1,double v2,int scale){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * Multiplies the printed decimal forms, so 0.1 times 0.2 gives 0.02 where plain double
	 * multiplication gives 0.020000000000000004.
	 */
	public static double multiplyDecimal(double d1,double d2){
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.multiply(b2).doubleValue();
	}
	
	/**
	 * 比较两个日期加上小时和分钟的大小，若前者时间早于后者，返回true，否则false 
	 */
	public static boolean isEarlierThan(String from_date,int hour1,int min1,String to_date,int hour2,int min2){
		boolean out = false;
		
		// Both dates parse to local midnight and the hour and minute offsets are added in
		// milliseconds, so on the same date 9:30 against 10:00 gives true and equal times give
		// false; a parse failure gives false.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date fr = df.parse(from_date);
			Date to = df.parse(to_date);
			
			if((fr.getTime()+hour1*3600*1000+min1*60*1000) <(to.getTime()+hour2*3600*1000+min2*60*1000)){
				out = true;
			}	
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return out;
	}
	
	/**
	 * Scans the whole list and appends only when no equal entry exists, so repeating a search adds
	 * nothing; new entries go to the end.
	 */
	public static void addToHistory(String history){
		int found = -1;
		for(int i = 0;i < searchHistory.size();++i){
			if(((String)searchHistory.get(i)).equals(history)){
				found = i;
			}
		}
		if(found == -1)
			searchHistory.add(history);	
	}
	
	/**
	 * Removes one equal entry, the last one found; nothing happens when none matches.
	 */
	public static void removeFromHistory(String history){
		int found = -1;
		for(int i = 0;i < searchHistory.size();++i){
			if(((String)searchHistory.get(i)).equals(history)){
				found = i;
			}
		}
		if(found != -1)
			searchHistory.remove(found);
	}
	
	/**
	 * 将今天与目标日期比较：<0 表示目标日期晚于今天，>0 表示早于今天，解析失败返回-1
	 * @param target 目标日期（yyyy-MM-dd）
	 */
	public static int compareDateWithToday(String target){
		int out = -1;
		
		// Formatting now and parsing it back drops the time of day, so today itself compares equal
		// and returns 0; Date.compareTo returns -1, 0 or 1.
		long dTime =  Calendar.getInstance().getTimeInMillis();  
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd"); 
		String nTime = formatter.format(new Date(dTime));  
		try{
			out = formatter.parse(nTime).compareTo(formatter.parse(target));
		}catch(ParseException e){
			e.printStackTrace();
		}
		
		return out;
	}
}
