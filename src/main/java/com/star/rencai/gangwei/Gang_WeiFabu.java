/*
 * Fragment tab that fetches its list with request code 401, keeping its page number in
 * app.weiFabuPage. The view is created inside a full-size FrameLayout. A local broadcast receiver
 * is registered in onCreateView and unregistered in onDestroyView, so every new view gets a fresh
 * receiver stored in the same field. Loading starts when the view is built, unless the base class
 * reports a load already running. Reloads reset paging, send the request and then clear busy.
 * Results come back to the handler inherited from GangweiListBase.
 */
package com.star.rencai.gangwei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

/**
 * Tab listing entries with status "0". It registers for "addGangwei" and "delGangwei" and
 * reloads on "delGangwei"; on "addGangwei" Gangwei_Main rebuilds the pager, which reloads it.
 */
public class Gang_WeiFabu extends GangweiListBase implements OnClickListener{
	
	public static Gang_WeiFabu newInstance(int position) {
		Gang_WeiFabu f = new Gang_WeiFabu();
		Bundle b = new Bundle();
		b.putInt("position", position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		if(receiver!=null){
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(fParams);
        
        View v = inflater.inflate(R.layout.pullto_noheader, container, false);
        
        setupReceiver(v);
        initListView(v);
        // Prevents a duplicate first request when the view is rebuilt while the previous load is
        // still marked as running.
        if(!isLoading()){
        	reload();
        }
		
		frame.addView(v);
        return frame;
	}
		
	private void setupReceiver(View v){
		registerStatusReceiver();
	}
	
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null && intent.getAction()!=null){
				// "addGangwei" also reaches this receiver through the filter, but only
				// "delGangwei" triggers a reload here.
				if(intent.getAction().equals("delGangwei")){
					reload();
				}
			}
		}
	}
	
	private void registerStatusReceiver(){
		receiver = new MyBroadcastReceiver();		
		IntentFilter filter = new IntentFilter("addGangwei");
		filter.addAction("delGangwei");
		// Local broadcasts stay inside this app's process. The receiver must be unregistered
		// before the next view registers a new one, which onDestroyView does.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}
	
	private void initListView(View v){
		refreshView = (PullToRefreshListView) v.findViewById(R.id.lvList);
		listView = refreshView.getRefreshableView();
		refreshView.setScrollingWhileRefreshingEnabled(true);
		actionButton = (Button) v.findViewById(R.id.btn);
		actionButton.setVisibility(View.GONE);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WeiFabuItemClickListener(this));
		refreshView.setOnScrollListener(new WeiFabuScrollListener(this));
		refreshView.setOnRefreshListener(new WeiFabuRefreshListener(this));
	}
	
	@Override
	public void onClick(View v){
		
	}
	
	/**
	 * The order matters: app.weiFabuPage must be "1" before initImageOptions reads it for the
	 * "page" parameter. busy is cleared only after the request has been handed off.
	 */
	final void reload(){
		this.setLoading(true);
		pageIndex = 1;
		app.weiFabuPage = "1";
		initImageOptions();
		busy = false;
	}
	
	@Override
	protected void initImageOptions(){
		ApiClient ip = new ApiClient();
		RequestParams params = new RequestParams();
		
		params.put("page", app.weiFabuPage);
		params.put("userid", AppUtils.getUserId(context));
		params.put("status", "0");//未发布
		params.put("oauth_token", AppUtils.getOauthToken(context));
		
		ip.execute(context, 401, params, handler);
		// Set after execute so the refresh flag covers the request just sent.
		refreshing = true;
	}
		
	private MyBroadcastReceiver receiver;
}
