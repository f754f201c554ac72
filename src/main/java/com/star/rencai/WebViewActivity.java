/*
 * Shows a URL passed in the launching Intent inside a WebView, or, when the URL ends in "apk",
 * downloads that file with a progress dialog and hands it to the package installer before
 * finishing. Browsing history is kept in app.imageList, with pageIndex pointing at the current
 * entry. onCreate, the back, forward and refresh buttons in onClick, and PageClient's link
 * handling all move pageIndex and reload through loadPage or the view. PageClient sends tel:,
 * mailto and other non-http schemes to outside activities, and a later JavaScript confirm after
 * such a hand-off closes the screen. The call_type extra picks the title, toolbar and share-button
 * layout.
 */
package com.star.rencai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.base.MyGlobal;
import org.selrivo.share.gridShareActivity;

public class WebViewActivity extends MyBaseActivity implements View.OnClickListener{

	WebView webView = null;
	Button forwardButton;//前进按钮
	Button backButton;//后退按钮
	
	int pageIndex = 0; //历史浏览记录的ID,回退与前进功能时用
	RelativeLayout bottomBar;
	public static int shareCallType = 10000;
	int callType = 0;
	TextView titleView;
	boolean loaded = false;
	ProgressDialog progressDialog3;
	String fileName;
	
	String[] shareKeys = { "weixin",	"weixintuandui","sina", "qq","renren", "qzone"};
	/**
	 * shareIcons, platformNames and shareLabels are parallel arrays of four entries matched by
	 * index, e.g. index 2 holds the Sina Weibo icon, name and label.
	 */
	int[] shareIcons = { R.drawable.logo_wechat, R.drawable.logo_wechatmoments, R.drawable.logo_sinaweibo, R.drawable.logo_qq};
	String[] platformNames = { Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QZone.NAME};
	String[] shareLabels = { "微信", "微信朋友圈", "新浪微博", "QQ空间"};
	int retryCount = 0;
	/**
	 * Set when a link was handed to another app through a custom scheme; ChromeClient.onJsConfirm
	 * then cancels the next confirm dialog and closes this screen.
	 */
	boolean finishOnConfirm = false;
	String url = "";
	String title = "";
	/**
	 * Receives a picked file's Uri in onActivityResult for request code 1 and is cleared after one
	 * delivery.
	 */
	private ValueCallback uploadCallback;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		handler = new Handler();
		webView = (WebView)findViewById(R.id.webView);
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setDefaultFontSize(5);
		
		RelativeLayout btnBack = (RelativeLayout)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		bottomBar = (RelativeLayout)findViewById(R.id.bottom_bar);
		bottomBar.setVisibility(RelativeLayout.GONE);
		container = (RelativeLayout)findViewById(R.id.section_progress);
		container.bringToFront();
		container.setVisibility(RelativeLayout.GONE);
		Intent i = this.getIntent();
		url = i.getStringExtra("urlStr");
		int i1 = url.indexOf("://");
		if (i1<0) {
			url = "http://" + url;
		}
		callType = i.getIntExtra("call_type", 0);
		titleView = (TextView)findViewById(R.id.tvTitle);
		// call_type 0 shows an empty title with the toolbar. shareCallType (10000) hides the
		// toolbar and shows a share icon in the header instead. Any other value shows the toolbar
		// with the "title" extra, and types 17 and 20 hide the toolbar again below.
		if (callType == 0) {
			titleView.setText("");
			findViewById(R.id.bottom_bar).setVisibility(RelativeLayout.VISIBLE);
		}else if (callType == shareCallType) {
			findViewById(R.id.bottom_bar).setVisibility(RelativeLayout.GONE);
			setupShareButton();
		}else{
			findViewById(R.id.bottom_bar).setVisibility(RelativeLayout.VISIBLE);
			titleView.setText(i.getStringExtra("title"));
			title = i.getStringExtra("title");
		}
		forwardButton = (Button)findViewById(R.id.btn_forward);
		forwardButton.setOnClickListener(this); 
		((Button)findViewById(R.id.btn_refresh)).setOnClickListener(this);
		((Button)findViewById(R.id.btn_share)).setOnClickListener(this);
		backButton = (Button)findViewById(R.id.btn_backward);		
		backButton.setOnClickListener(this);
		// Runs after the buttons are bound, so these types keep their listeners but lose the
		// toolbar that the branch above made visible.
		if (callType == 17) {
			bottomBar.setVisibility(RelativeLayout.GONE);
		}
		if (callType == 20) {
			bottomBar.setVisibility(RelativeLayout.GONE);
		}
		// Only the last three characters are compared, ignoring case, so "app.APK" takes the
		// download path while a URL with a query after ".apk" is loaded in the WebView.
		if (url.substring(url.length()-3).equalsIgnoreCase("apk")) {
			//下载并安装app
			fileName = url.substring(url.lastIndexOf('/')+1, url.length());
			progressDialog3=new ProgressDialog(this);  
			progressDialog3.setMessage("下载中！");  
	        progressDialog3.setIndeterminate(false);  
	        progressDialog3.setMax(100);  
	        progressDialog3.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
	        WebViewActivity.DownloadTask downloadTask1 = new WebViewActivity.DownloadTask();  
	        downloadTask1.execute(url);  
			
		}else{
			// A URL already in the history reuses its position instead of being added twice; e.g.
			// with history [a, b, c], opening b sets pageIndex to 1, while opening d appends it
			// and sets pageIndex to 3.
			if (app.imageList.contains(url)) {
				pageIndex = app.imageList.indexOf(url);
			}else{
				app.imageList.add(url);
				pageIndex = app.imageList.size()-1;
			}
			this.loadPage(url);
		}
	}
	
	private void setupShareButton(){
		RelativeLayout loOption = (RelativeLayout) findViewById(R.id.loOption);
		loOption.setOnClickListener(this);
		TextView btnOption = (TextView) findViewById(R.id.btnOption);
		btnOption.setVisibility(View.GONE);
		ImageView ivOption = (ImageView) findViewById(R.id.ivOption);
		ivOption.setBackgroundColor(getResources().getColor(R.color.transparent));
		ivOption.setPadding(5, 5, 5, 5);
		ivOption.setImageResource(R.drawable.share);
		ivOption.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Hides the WebView behind the progress section until PageClient.onPageFinished shows it
	 * again, and reapplies the settings and both clients on every call. It then loads the link,
	 * enables back only when pageIndex is above 0, and enables forward only when entries follow it
	 * in the history.
	 */
	private void loadPage(String link) {
		if (container != null)
			container.setVisibility(RelativeLayout.VISIBLE);
		
		webView.setVisibility(RelativeLayout.GONE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new ChromeClient());
		webView.setWebViewClient(new PageClient());
		webView.setDownloadListener(new WebViewDownloadListener(this));
		webView.loadUrl(link);	
		if (pageIndex>0) {
			backButton.setEnabled(true);
		}else{
			backButton.setEnabled(false);
		}
		if (pageIndex<app.imageList.size()-1) {
			forwardButton.setEnabled(true);
		}else{
			forwardButton.setEnabled(false);
		}
	}
	 /**
	  * Passes the chosen file's Uri to the pending upload callback, or null when the picker was
	  * cancelled or returned no Intent, then drops the callback so it is answered only once.
	  */
	 @Override

	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

	        if (requestCode != 1 || uploadCallback == null) return;

	        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();

	        uploadCallback.onReceiveValue(result);

	        uploadCallback = null;
	    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case  R.id.btn_refresh:
			// Refresh reloads the history entry at pageIndex rather than asking the WebView to
			// reload, so it goes through loadPage's overlay and button updates.
			this.loadPage((String)app.imageList.get(pageIndex));
			break;
		case  R.id.btn_backward:
			// Back and forward only move within the bounds of app.imageList; at either end the
			// click does nothing.
			if (pageIndex>0) {
				pageIndex--;
				this.loadPage((String)app.imageList.get(pageIndex));
			}
			break;
		case  R.id.btn_forward:
			if (pageIndex<app.imageList.size()-1) {
				pageIndex++;
				this.loadPage((String)app.imageList.get(pageIndex));
			}
			break;
		case  R.id.btn_share:			
			initDisplayOptions();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens gridShareActivity with the current page title and a content string made of the title,
	 * a space and the URL given at launch; title is updated by onPageFinished, while url keeps the
	 * launch URL.
	 */
	protected void initDisplayOptions(){
		android.content.Intent myIntent = new android.content.Intent(context, gridShareActivity.class);
		myIntent.putExtra("title", title);
		myIntent.putExtra("content", title + " " + url);
		myIntent.putExtra("imageURL", "");
		startActivity(myIntent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Calls WebView.onPause through reflection; any reflection failure is printed and teardown
		// continues.
		try {
			Method m = Class.forName("android.webkit.WebView").getMethod(
					"onPause");
			m.invoke(webView);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// The WebView is hidden, and a WebViewTimerTask built with this activity is scheduled on a
		// new Timer to run once after the platform's zoom-controls timeout, after super.onDestroy
		// has returned.
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);

			webView.setVisibility(RelativeLayout.GONE);

			final long aDelay = ViewConfiguration.getZoomControlsTimeout();
			Timer timer = new Timer();
			TimerTask timerTask = new WebViewTimerTask(this);
			timer.schedule(timerTask, aDelay);			
		}
		super.onDestroy();
	}


	private class PageClient extends WebViewClient {

		/**
		 * Always returns true, so the WebView never loads a link on its own; only the last branch
		 * loads it, explicitly, and nothing happens at all when context is null.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (context != null) {
				if (url.startsWith("tel:")) {
					// call a telephone number
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				}
				else if (url.startsWith("mailto")){
					Uri emailUri = Uri.parse(url); 
					Intent it = new Intent(Intent.ACTION_SENDTO, emailUri); 
					it.putExtra(Intent.EXTRA_SUBJECT, ""); 
					it.putExtra(Intent.EXTRA_TEXT, "示例招聘"); 
					startActivity(it);	
				}
				else if (!url.startsWith("http")&&url.indexOf("://")>0){
					try{
						Uri intentUrl = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, intentUrl);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);									
						startActivity(intent);
						finishOnConfirm = true;
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else{
					// The link is inserted right after the current entry and later entries are
					// kept; e.g. with history [a, b, c] at pageIndex 0, following d gives [a, d,
					// b, c] at pageIndex 1, so forward stays enabled for b.
					pageIndex++;
					app.imageList.add(pageIndex,url);
					view.loadUrl(url);
					if (pageIndex>0) {
						backButton.setEnabled(true);
					}else{
						backButton.setEnabled(false);
					}
					if (pageIndex<app.imageList.size()-1) {
						forwardButton.setEnabled(true);
					}else{
						forwardButton.setEnabled(false);
					}
				}
			}
			
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			if (container != null)
				container.setVisibility(RelativeLayout.GONE);
			webView.setVisibility(RelativeLayout.VISIBLE);
			// The header title and the title sent to the share screen change only when the page
			// reports a non-empty title.
			if (view.getTitle()!=null && !(view.getTitle().equals(""))) {
				title = view.getTitle();
				titleView.setText(title);
			}
			WebViewActivity.this.setProgressBarIndeterminateVisibility(false);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			WebViewActivity.this.setProgressBarIndeterminateVisibility(true);			
			super.onPageStarted(view, url, favicon);
		}
	}

	private class ChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			// After a custom-scheme hand-off, the confirm dialog is cancelled and reported as
			// handled, so the page sees no dialog and the activity finishes.
			if (finishOnConfirm) {
				result.cancel();
				// closes 2 s later, without holding the UI thread meanwhile
				webView.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 2000);
				return true;
			}else
				return super.onJsConfirm(view, url, message, result);
		}
	}
	
	private Handler uiHandler = new WebViewHandler(this);
	/**
	 * Downloads the APK off the UI thread. doInBackground streams the URL to a file while
	 * publishing a percentage, onProgressUpdate shows it in progressDialog3, and onPostExecute
	 * either reports failure or starts the installer, finishing the activity in both cases.
	 */
	private class DownloadTask extends AsyncTask<String, Object, String> {  

        long downloadedBytes = 0;  
        int totalBytes = 0;  
        @Override  
        protected String doInBackground(String... downloadParamArrays) {  
            return download(downloadParamArrays);  
        }  
        @Override  
        protected void onPostExecute(String result) {  
            onDownloadFinished(result);  
        }  
        @Override  
        protected void onProgressUpdate(Object... downloadObjectArrays) {  
            updateProgress((Integer[])downloadObjectArrays);  
        }  
        protected String download(String... downloadParamArrays) {  
            InputStream input = null;
            OutputStream output = null;
            try{
            
            	URL url2 = new URL(downloadParamArrays[0]);  
                URLConnection conn = url2.openConnection();  
                totalBytes = 0;  
                conn.connect();  
                totalBytes = conn.getContentLength();  
                // 长度未知时按5MB计算进度
                int progressTotal = totalBytes == -1 ? 1024*1024*5 : totalBytes;  
                    
                // The URL is opened a second time to read the body; the first connection only
                // supplied the content length.
                input = new BufferedInputStream(url2.openStream());  
                output = new FileOutputStream (MyGlobal.imageDir+fileName);  
                  
                byte data[] = new byte[1024];  
                downloadedBytes = 0;  
                int count = -1;  
                while ((count = input.read(data)) != -1) {  
                    downloadedBytes += count;  
                    // The percentage is 100 times the bytes read divided by progressTotal,
                    // computed in long arithmetic. E.g. 500,000 bytes of a 2,000,000-byte file
                    // gives 25, and with no length, 2,621,440 bytes read gives 50 against the
                    // assumed 5 MB; larger files of unknown length go past 100.
                    publishProgress(new Integer[]{ (int)(100*downloadedBytes/progressTotal) });  
                    output.write(data, 0, count);  
                }  
              
                output.flush();  
                output.close();  
                input.close();  
                // Returns the file name on success; any exception returns null, which
                // onDownloadFinished treats as failure, and the finally block closes both streams
                // again quietly.
                return fileName;  
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                AppUtils.closeQuietly(output);
                AppUtils.closeQuietly(input);
            }  
            return null;  
        }  
          
        @Override  
        protected void onPreExecute() {  
            super.onPreExecute();  
            progressDialog3.show();    
        }  
        protected void updateProgress(Integer... downloadObjectArrays) {  
            super.onProgressUpdate(downloadObjectArrays);  
            progressDialog3.setProgress(downloadObjectArrays[0]);   
            // A totalBytes of -1 means no length was reported, so only the kilobytes read are
            // shown. Otherwise both read and total are shown in whole KB, e.g. "(488KB/1953KB)"
            // for 500,000 of 2,000,000 bytes.
            if(totalBytes==-1)  
                progressDialog3.setMessage("下载中！("+Integer.toString((int)(downloadedBytes/1024))+"KB)" );  
            else  
                progressDialog3.setMessage("下载中！("+Integer.toString((int)(downloadedBytes/1024))+"KB/"+Integer.toString((int)(totalBytes/1024))+"KB)" );  
        }  
        protected void onDownloadFinished(String downloadedFileName) {  
            progressDialog3.dismiss();
            if (downloadedFileName == null) {
                Toast.makeText(WebViewActivity.this, "下载失败！", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            
        	// Rebuilds the saved file from MyGlobal.imageDir and fileName and asks for it to be
        	// viewed as an Android package archive, which starts the installer.
        	File f2 = new File(MyGlobal.imageDir,fileName);
        	Intent i3 = new Intent(Intent.ACTION_VIEW);
        	i3.setDataAndType(Uri.fromFile(f2), "application/vnd.android.package-archive");
        	startActivity(i3);
            Toast.makeText(WebViewActivity.this, "下载成功！", Toast.LENGTH_SHORT).show();  
            finish();
        }  
    }  

}
