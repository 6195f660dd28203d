// 替身：高德定位 SDK 1.x 的 LocationManagerProxy（高德定位 1.x 无法从仓库获得）；交给 Android 的 LocationManager 和 Geocoder
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationManagerProxy {
	private static Geocoder ceshiGeocoder;
	private final Context context;
	private final LocationManager lm;
	private final Map<AMapLocationListener, LocationListener> jianting = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		this.context = context.getApplicationContext();
		lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** 测试用: 换上测试自己准备好的 Geocoder; 传 null 用系统的 */
	public static void setCeshiGeocoder(Geocoder geocoder) {
		ceshiGeocoder = geocoder;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** "lbs" 是网络定位, 其余照 Android 的定位源名 */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		String p = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		LocationListener l = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(jiexi(location));
			}

			@Override
			public void onStatusChanged(String s, int status, Bundle extras) {
				listener.onStatusChanged(s, status, extras);
			}

			@Override
			public void onProviderEnabled(String s) {
				listener.onProviderEnabled(s);
			}

			@Override
			public void onProviderDisabled(String s) {
				listener.onProviderDisabled(s);
			}
		};
		try {
			lm.requestLocationUpdates(p, minTime, minDistance, l, Looper.getMainLooper());
			jianting.put(listener, l);
		} catch (SecurityException | IllegalArgumentException e) {
			// 没有定位权限或没有这个定位源: 收不到位置
			Log.w("LocationManagerProxy", "不能定位: " + e);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener l = jianting.remove(listener);
		if (l != null) {
			lm.removeUpdates(l);
		}
	}

	public void destory() {
		for (LocationListener l : jianting.values()) {
			lm.removeUpdates(l);
		}
		jianting.clear();
	}

	/** 用 Geocoder 查出省、市、区 */
	private AMapLocation jiexi(Location location) {
		AMapLocation a = new AMapLocation(location);
		// Without a Geocoder backend, province, city and district stay null, whereas AMap fills
		// them from its own location service.
		if (!Geocoder.isPresent()) {
			return a;
		}
		try {
			Geocoder g = ceshiGeocoder != null ? ceshiGeocoder : new Geocoder(context, Locale.CHINA);
			// getFromLocation blocks while it looks the address up, here on the main looper
			// thread, whereas an AMap fix already carries the address.
			List<Address> dizhi = g.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (dizhi != null && !dizhi.isEmpty()) {
				Address d = dizhi.get(0);
				a.province = d.getAdminArea();
				a.city = d.getLocality() != null ? d.getLocality() : d.getSubAdminArea();
				a.district = d.getSubLocality();
			}
		} catch (IOException e) {
			Log.w("LocationManagerProxy", "查不到地址: " + e);
		}
		return a;
	}
}
