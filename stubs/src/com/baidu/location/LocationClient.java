// Stand-in for the Baidu location SDK LocationClient: the fix comes from this machine's settings, not a device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * start() hands the registered listener one fix on the main looper, read from the system properties
 * baidu.location.latitude and baidu.location.longitude. If either is unset, no fix is delivered.
 */
public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;
	private LocationClientOption option;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		String lat = System.getProperty("baidu.location.latitude");
		String lon = System.getProperty("baidu.location.longitude");
		if (lat == null || lon == null)
			return;
		final BDLocation location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onReceiveLocation(location);
			}
		});
	}

	// A fix not yet delivered is dropped.
	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
