// 替身：高德定位 SDK 1.x 的 AMapLocation（高德定位 1.x 无法从仓库获得）
package com.amap.api.location;

import android.location.Location;

/** 带省、市、区的位置 */
public class AMapLocation extends Location {
	String province;
	String city;
	String district;

	AMapLocation(Location l) {
		super(l);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
