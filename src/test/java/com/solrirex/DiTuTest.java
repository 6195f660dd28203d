/*
 * Checks the two map screens built on the AMap 2D map. Before each test the device is placed at a
 * point in 深圳市. Each test then opens a map activity and waits for its venue list g.list to fill.
 * Venues are markers whose getObject holds the merchant id. biaoJi finds a marker by that id, and
 * dianDiTu taps a screen point, so a click on a marker's info window can be checked to start
 * ChangguanXiang with the same id.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.solrirex.Myapp.Myapp;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/** 两个地图: 场馆是标记, 点标记的信息窗进场馆详情 */
public class DiTuTest extends CeShiJiChu {

	@Before
	public void dingWei() {
		yiDengLu();
		// 定位在 1 号馆, 深圳市
		Myapp.getMyapp().getJwd().setLatitude(22.5333);
		Myapp.getMyapp().getJwd().setLongitude(113.9304);
		// Index 1 of the location address array is the city. With no city chosen, gaoDeYunTu
		// expects 深圳市 to be searched, while xuanDeChengShi sets a chosen city that takes its
		// place.
		Myapp.getMyapp().getDingweidizhi()[1] = "深圳市";
	}

	private static Marker biaoJi(GaoDeYunTu g, String mid) {
		for (Marker m : g.aMap.getMapScreenMarkers()) {
			if (mid.equals(m.getObject())) return m;
		}
		// Throwing AssertionError instead of returning null makes the failure name the merchant id
		// that is missing from the visible markers.
		throw new AssertionError("屏幕上没有场馆 " + mid);
	}

	/** 在地图上点一下 (按下再抬起) */
	private static void dianDiTu(MapView mv, float x, float y) {
		long t = SystemClock.uptimeMillis();
		mv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advancing the main looper by one second lets anything the touch sequence posted, such as
		// starting an activity, run before the test looks for it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void gaoDeYunTu() {
		GaoDeYunTu g = daKai(GaoDeYunTu.class, null);
		// 搜定位的城市: 深圳的 7 个馆, 地图以本机为中心
		dengDao(() -> g.list.size() == 7);
		LatLng zx = g.aMap.getCameraPosition().target;
		// A tolerance of 1e-3 degrees is used because the camera target need not equal the set
		// location exactly.
		assertEquals(22.5333, zx.latitude, 1e-3);
		assertEquals(113.9304, zx.longitude, 1e-3);
		// 缩小到能看见全深圳: 7 个标记
		g.aMap.moveCamera(CameraUpdateFactory.zoomTo(9));
		assertEquals(7, g.aMap.getMapScreenMarkers().size());
		Marker m = biaoJi(g, "1");
		assertEquals("南山体育中心篮球馆", m.getTitle());
		assertEquals("深圳市南山区南山大道100号  0.00KM", m.getSnippet());

		// 点它的信息窗
		m.showInfoWindow();
		dengDao(m::isInfoWindowShown);
		MapView mv = g.findViewById(R.id.gaode_map);
		ViewGroup ceng = (ViewGroup) mv.getChildAt(0);
		// The info window view is taken as the last child of the map's first child, and its centre
		// is tapped as a real touch rather than by calling a listener directly.
		View chuang = ceng.getChildAt(ceng.getChildCount() - 1);
		dianDiTu(mv, chuang.getLeft() + chuang.getWidth() / 2f, chuang.getTop() + chuang.getHeight() / 2f);
		Intent i = shadowOf(g).getNextStartedActivity();
		assertEquals(ChangguanXiang.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("merchant_id"));
	}

	@Test
	public void xuanDeChengShi() {
		// 选过城市就搜选的城市
		Myapp.getMyapp().setChengshi("广州市");
		GaoDeYunTu g = daKai(GaoDeYunTu.class, null);
		dengDao(() -> g.list.size() == 1);
		assertEquals("天河体育中心篮球馆", g.list.get(0).get_name());
	}

	@Test
	public void jianSuoHou() {
		// 场馆详情的地址行设的关键字: 只找到那个馆, 居中到它
		Myapp.getMyapp().setmKeyWord("福田体育公园篮球场");
		JianShouHouGaoDeYunTu g = daKai(JianShouHouGaoDeYunTu.class, null);
		dengDao(() -> g.list.size() == 1);
		LatLng zx = g.aMap.getCameraPosition().target;
		assertEquals(22.5431, zx.latitude, 1e-3);
		assertEquals(114.0579, zx.longitude, 1e-3);
		assertEquals("福田体育公园篮球场", biaoJi(g, "2").getTitle());
	}
}
