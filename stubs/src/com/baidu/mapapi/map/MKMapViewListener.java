// Stand-in for the Baidu map SDK 2.x MKMapViewListener: used only as a field type.
package com.baidu.mapapi.map;

public interface MKMapViewListener {
}
