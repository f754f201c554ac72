// Stand-in for the Baidu map SDK 2.x BMapManager: accepts any non-empty key, contacts no server.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	/**
	 * True for a non-empty key. The listener is never called here; no key verdict is faked.
	 */
	public boolean init(String key, MKGeneralListener listener) {
		return key != null && key.length() > 0;
	}
}
