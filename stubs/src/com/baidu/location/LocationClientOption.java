// Stand-in for the Baidu location SDK LocationClientOption: the request settings, kept as given.
package com.baidu.location;

public class LocationClientOption {
	private boolean openGps;
	private String coorType;
	private int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
