// Stand-in for ShareSDK's ShareSDK entry point: no share service; initSDK does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
