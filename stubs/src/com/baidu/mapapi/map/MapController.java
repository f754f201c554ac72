// Stand-in for the Baidu map SDK 2.x MapController: takes zoom and centre, moves nothing.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	public void enableClick(boolean enable) {
	}

	public void setZoom(float zoom) {
	}

	public void animateTo(GeoPoint point) {
	}
}
