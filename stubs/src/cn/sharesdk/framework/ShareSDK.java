// Stand-in for ShareSDK's ShareSDK entry point: no share service; initSDK does nothing and getPlatform
// gives the stand-in Platform of that name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
