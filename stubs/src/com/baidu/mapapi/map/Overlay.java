// Stand-in for the Baidu map SDK 2.x Overlay: the element type of MapView.getOverlays().
package com.baidu.mapapi.map;

public class Overlay {
}
