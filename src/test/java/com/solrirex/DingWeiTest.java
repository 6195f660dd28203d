/*
 * Feeds a network location through Robolectric's LocationManager shadow. A Geocoder whose reverse
 * lookup returns a fixed 广东省/深圳市/南山区 address is handed to LocationManagerProxy through
 * setCeshiGeocoder. The test checks that Myapp stores the coordinates and all three address parts.
 * It then checks that the venue list filtered to 南山区 shows distances measured from that location.
 * The @After hook sets the geocoder back to null.
 */
package com.solrirex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.solrirex.Myapp.Myapp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

/** 定位: 一次定位存进 Myapp, 场馆列表按它算距离 */
public class DingWeiTest extends CeShiJiChu {

	@After
	public void huanYuan() {
		LocationManagerProxy.setCeshiGeocoder(null);
	}

	@Test
	public void dingWeiDaoChangGuanJuLi() {
		Context ctx = RuntimeEnvironment.getApplication();
		Address a = new Address(Locale.CHINA);
		a.setAdminArea("广东省");
		a.setLocality("深圳市");
		a.setSubLocality("南山区");
		Geocoder g = new Geocoder(ctx, Locale.CHINA);
		shadowOf(g).setFromLocation(Collections.singletonList(a));
		LocationManagerProxy.setCeshiGeocoder(g);

		// 网络定位报来 4 号馆 (深圳湾) 的位置
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(22.5180);
		l.setLongitude(113.9440);
		shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// A non-zero stored latitude is taken as the sign that the reported location has reached
		// Myapp.
		dengDao(() -> Myapp.getMyapp().getJwd().getLatitude() != 0);
		assertEquals(113.9440, Myapp.getMyapp().getJwd().getLongitude(), 1e-9);
		assertArrayEquals(new String[] { "广东省", "深圳市", "南山区" }, Myapp.getMyapp().getDingweidizhi());

		yiDengLu();
		Intent i = new Intent();
		i.putExtra("shousuo", "南山区");
		ChangGuanList c = daKai(ChangGuanList.class, i);
		ListView lv = c.findViewById(R.id.xlistview);
		dengDao(() -> hangShu(lv) == 2);
		assertEquals("深圳湾体育中心篮球馆", hang(lv, 0, R.id.liulan_qiu_name));
		// The reported location equals the first venue's own coordinates, so that venue lists
		// first at 0.0KM and the next one at 2.2KM.
		assertEquals("0.0KM", hang(lv, 0, R.id.qiu_juli));
		assertEquals("2.2KM", hang(lv, 1, R.id.qiu_juli));
		// 区域按定位的城市读进来
		TextView quyu = c.findViewById(R.id.sp_quyu);
		// The area selector's text is read in after the list appears, so it is awaited rather than
		// asserted at once.
		dengDao(() -> "所有区域".equals(quyu.getText().toString()));
	}
}
