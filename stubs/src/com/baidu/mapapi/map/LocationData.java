// Stand-in for the Baidu map SDK 2.x LocationData: a location fix as plain fields.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
