/*
 * Mutable latitude/longitude pair; both stay 0.0 until set, and the map screen uses them for its
 * camera and distances.
 */
package com.solrirex.demo;

/** 本地经纬度 **/
public class BenDinJingWeiDu {
	private double latitude;
	private double longitude;

	public BenDinJingWeiDu() {
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
