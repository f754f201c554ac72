// Stand-in for the Baidu location SDK BDLocationListener: location and POI callbacks.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
