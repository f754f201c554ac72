/*
 * Lets the user pick a point on a Baidu map and returns its coordinates and address fields to the
 * launching activity. When the intent carries nonzero "lat" and "lon", onCreate centres on them;
 * otherwise it starts a LocationClient, and only the first fix is used. Map taps and that first
 * fix both go through updateMapState. It moves the single marker, stores the point in degrees and
 * starts an address request with code 1000 unless one is already pending. The handler clears that
 * pending flag and copies address strings from fields of the MyGlobal application object. The
 * confirm button writes everything into the result intent.
 */
package org.selrivo.baidumap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;

/**
 * 获取用户地址
 */
public class GetLocationActivity extends Activity implements View.OnClickListener{
	private MapView mMapView = null;
	private MapController mMapController = null;
	MKMapViewListener mMapListener = null;
	MKMapTouchListener mapTouchListener = null;
	/**
	 * The last point chosen, by a tap, the intent extras or the first fix, in microdegrees;
	 * updateMapState does nothing while it is null.
	 */
	GeoPoint currentPt = null;
	Context mContext;
	TextView tvLocation;
	
	private MyOverlay mOverlay;
	LocationClient mLocClient;
	LocationData locData = null;
	public  MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Stays true until the first non-null fix is handled; later fixes are ignored.
	 */
	boolean isFirstLoc = true;
	/**
	 * True while an address request is outstanding. It is set in updateMapState and cleared only
	 * in the handler's case 1000, so taps during a request still move the marker and coordinates
	 * but start no second request.
	 */
	boolean thread_flag = false;
	// 经度
	private double longitude = 0;
	// 纬度
	private double latitude = 0;
	// 所在地
	String location = "";
	// 所在城市
	String city = "";
	// 所在县，区
	String district = "";
	// 所在街道
	String street = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyGlobal app = (MyGlobal)this.getApplication();
		if(app.mBMapManager == null){
			app.initMap(getApplicationContext());
		}
		setContentView(R.layout.activity_get_location);
		// Zero stands for "no coordinate": if either extra is 0 or missing, the device-location
		// branch runs instead.
		longitude = getIntent().getDoubleExtra("lon", 0);
		latitude = getIntent().getDoubleExtra("lat", 0);
		
		mMapView = (MapView)findViewById(R.id.bmapView);
		tvLocation = (TextView) findViewById(R.id.tvLocation);
		mContext = this;
		
		RelativeLayout leftMenu = (RelativeLayout) findViewById(R.id.btnBack);
		leftMenu.setOnClickListener(this);
		// 中间
		TextView middleMenu = (TextView) findViewById(R.id.tvTitle);
		middleMenu.setText("获取位置");
		
		
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		mMapController.setZoom(12);
		// 初始化地图事件事件
		initListener();
		// 初始化大头针覆盖物
		initOverlay();
		if(latitude != 0 && longitude != 0){
			// Example: lat 39.9 and lon 116.4 give GeoPoint(39900000, 116400000); updateMapState
			// converts them back to degrees before sending them.
			currentPt = new GeoPoint((int)AppUtils.multiplyDecimal(latitude, 1e6),(int)AppUtils.multiplyDecimal(longitude, 1e6));
			updateMapState();
			mMapController.animateTo(new GeoPoint((int)(latitude* 1e6), (int)(longitude *  1e6)));
		}else{

			// 定位我的具体位置
			mLocClient = new LocationClient( this );
			locData = new LocationData();
			mLocClient.registerLocationListener( myListener );
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			// Asks for a fix every 1000 ms, but the listener stops the client after the first
			// usable one.
			option.setScanSpan(1000);
			mLocClient.setLocOption(option);
			// mLocClient stays non-null until that first fix, so onDestroy can stop it if the user
			// leaves earlier.
			mLocClient.start();
		}
		showRightButton();
	}
	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
			case R.id.btnBack:
				finish();
				break;
			case R.id.loOption:{
				// The launching intent is reused, so its original extras travel back together with
				// the new keys.
				Intent i = (Intent)this.getIntent();
				// Both values must be nonzero. The address strings may still be "" if no request
				// has succeeded yet.
				if(this.latitude != 0 && this.longitude != 0){
					
					i.putExtra("longitude", this.longitude);	
					i.putExtra("latitude", this.latitude);
					i.putExtra("location", this.location);
					i.putExtra("city", this.city);
					i.putExtra("district", this.district);
					i.putExtra("street", this.street);
					// 成功
					this.setResult(RESULT_OK, i);
				}else{
					// 失败
					this.setResult(RESULT_CANCELED);
				}
				this.finish();
				}
				break;
		}
	}
	private void showRightButton() {
		RelativeLayout loOption = (RelativeLayout) findViewById(R.id.loOption);
		loOption.setOnClickListener(this);
		
		TextView btnOption = (TextView) findViewById(R.id.btnOption);
		btnOption.setText("确定");
		btnOption.setVisibility(View.VISIBLE);
	}
	
	public void initOverlay()
	{		
		// One overlay holds all markers. addOverlay empties it first, so at most one marker is
		// ever shown.
		mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.icon_gcoding), mMapView);
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
	}
	 private void addOverlay(GeoPoint p)
	 {
		 mOverlay.removeAll();
		 OverlayItem item = new OverlayItem(p,"我",""); 
		 item.setMarker(getResources().getDrawable(R.drawable.icon_gcoding));
		 mOverlay.addItem(item);		 
		 mMapView.refresh();
	 }
	 private void initListener(){
		mapTouchListener = new MKMapTouchListener() {
			// A single tap replaces the chosen point; double and long clicks do nothing.
			public void onMapClick(GeoPoint point) {
				currentPt = point;
				updateMapState();
			}

			public void onMapDoubleClick(GeoPoint point) {

			}
			public void onMapLongClick(GeoPoint point) {

			}
		};
		mMapView.regMapTouchListner(mapTouchListener);
	}

	public class MyOverlay extends ItemizedOverlay
	 {

		public MyOverlay(Drawable defaultIcon, MapView mapView) {
			super(defaultIcon, mapView);
		}

		/**
		 * Returns false for taps on empty map space and true for taps on an item.
		 */
		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			return false;
		}

		@Override
		public boolean onTap(int index) {
			return true;
		}
	 }

	/**
	 * 更新View
	 */
	final void updateMapState() {
		if (currentPt == null) {
			return;
		}
		addOverlay(currentPt);
		// Turns microdegrees back into degrees with 8 decimal places, for example 39900000 becomes
		// 39.9.
		longitude = AppUtils.divideDecimal(currentPt.getLongitudeE6(), 1e6, 8);
		latitude = AppUtils.divideDecimal(currentPt.getLatitudeE6(), 1e6, 8);
		
		if (thread_flag == false) {
			thread_flag = true;
			// Code 1000 must match case 1000 in the handler, which is the only place thread_flag
			// is reset.
			ApiClient apiClient = new ApiClient();
			apiClient.latitude = Double.toString(latitude);
			apiClient.longitude = Double.toString(longitude);
			apiClient.execute(mContext, 1000, null, handler);
		}
	}

	 public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return ;
			// Runs updateMapState while isFirstLoc is still true; the second block then clears the
			// flag so later fixes are skipped.
			if(isFirstLoc){
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				currentPt = new GeoPoint((int)AppUtils.multiplyDecimal(locData.latitude, 1e6), (int)AppUtils.multiplyDecimal(locData.longitude, 1e6));
				// 更新UI
				updateMapState();
			}
			if (isFirstLoc) {
				isFirstLoc = false;
				// 移动地图到定位点
				mMapController.animateTo(new GeoPoint((int)(locData.latitude* 1e6), (int)(locData.longitude *  1e6)));
				
			
				// The client is stopped and nulled after the first fix, so onDestroy does not stop
				// it again.
				if (mLocClient != null)
					mLocClient.stop();
				 mLocClient = null;
			}
		}
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation == null){
				return ;
			}
		}
	}
	
		/**
		 * handler 异步处理消息
		 */
		public Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
		
				// The request result comes back as bundle keys "type" (request code), "state"
				// (result code) and "content".
				int messageCode = msg.getData().getInt("type");
				int responseCode = msg.getData().getInt("state");
				String responseString = msg.getData().getString("content");
				switch(messageCode){
					// 获取地址
					case 1000:{
						thread_flag = false;
						if(mContext != null)
						{
							// 网络问题
							if( responseCode == -101)
							{
								Toast.makeText(mContext, "网络错误请检查网络设置！", Toast.LENGTH_SHORT ).show();
							}
							
							// 不能获取地址
							else if(responseCode == -103){
								Toast.makeText(mContext, "不能获取地址！", Toast.LENGTH_SHORT ).show();
							}
							
							// 获取成功
							else if(responseCode == 0 )
							{
								// On success the address parts are read from application fields,
								// not from the message content.
								MyGlobal app = (MyGlobal) mContext.getApplicationContext();
								// 所在地
								location = app.userToken;
								city = app.userPhone;
								if(AppUtils.isNotEmpty(city)){
									// A trailing 市 is stripped, so "北京市" becomes "北京"; an empty
									// city falls back to 北京.
									if(city.endsWith("市") == true ){
										city = city.substring(0, city.length() - 1);
									}
								}else{
									city = "北京";
								}
								
								district = app.userEmail;
								street = app.userAvatar;
								
								// 更新所在地
								tvLocation.setText(location);
							}
						}
					}break;
			
				}
				
			}
		};

	@Override
	protected void onPause() {
		// The MapView's own pause and resume must be forwarded from the activity lifecycle.
		mMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mMapView.onResume();
		
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Stops location updates if the activity closes before any fix arrived.
		if(mLocClient != null)
			mLocClient.stop();
		mMapView.destroy();
		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState( outState );
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState( savedInstanceState );
	}
}
