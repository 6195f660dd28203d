/*
 * Starts AMap location updates when constructed and lets the inner listener copy each
 * AMapLocation's coordinates and province, city and district into the shared Myapp object.
 * fanhuijuli measures from this object's own latitude and longitude fields rather than from Myapp,
 * and destroyAMapLocationListener stops updates and releases the manager.
 */
package com.solrirex.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.solrirex.Myapp.Myapp;

public class GetGPS {

	private LocationManagerProxy mAMapLocationManager;
	private double longitude;
	private double latitude;
	// 定位监听
	private DingweiListener dingweiListener = new DingweiListener();
	private boolean asdk;

	public GetGPS(Context context) {
		mAMapLocationManager = LocationManagerProxy.getInstance(context);
		// Updates begin here, every 1000 ms with no minimum distance; the listener field is
		// already set because field initializers run before the constructor body.
		mAMapLocationManager.requestLocationUpdates(
				"lbs", 1000L, 0.0F, dingweiListener);

	}

	/**
	 * 销毁定位
	 */
	public void destroyAMapLocationListener() {
		mAMapLocationManager.removeUpdates(dingweiListener);
		mAMapLocationManager.destory();
		// After this the instance cannot restart, and a second call throws NullPointerException.
		mAMapLocationManager = null;
	}

	/**
	 * 返回当前距离
	 * 
	 * @return
	 */
	public String fanhuijuli() {
			
		LatLng start = new LatLng(latitude, longitude);
		LatLng end = new LatLng(22.51925278, 113.92196655);

		// Straight-line distance in metres to the fixed point, returned as the float's text form.
		float calculateLineDistance = AMapUtils.calculateLineDistance(start,
				end);

		System.out.println("--------距离?-" + calculateLineDistance);
		return calculateLineDistance+"";
	}

	/**
	 * 定位回调: 位置存到Myapp, 其余只打印
	 */
	class DingweiListener implements AMapLocationListener {

		@Override
		public void onLocationChanged(Location arg0) {
			System.out.println("----------" + arg0);
		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
			System.out.println("----------" + arg1);
		}

		@Override
		public void onProviderEnabled(String arg0) {
			System.out.println("----------" + arg0);
			
		}

		@Override
		public void onProviderDisabled(String arg0) {
			System.out.println("----------" + arg0);
		}


		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// 存经纬度和省市区
			Myapp.getMyapp().getJwd().setLatitude(aMapLocation.getLatitude());
			Myapp.getMyapp().getJwd().setLongitude(aMapLocation.getLongitude());
			// getDingweidizhi must return an array of at least three elements.
			String[] dizhi = Myapp.getMyapp().getDingweidizhi();
			dizhi[0] = aMapLocation.getProvince();
			dizhi[1] = aMapLocation.getCity();
			dizhi[2] = aMapLocation.getDistrict();
		}

	}

}
