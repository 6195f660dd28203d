/*
 * Shows an AMap map around the device's stored coordinates and marks each place returned by a
 * keyword search. Tapping a marker's info window opens ChangguanXiang for that place. onCreate
 * sets the listener, moves the camera, then calls sousuo with guanjianzi(). The async callback
 * turns each JSON item into a GaoDeDiTuDome, appends it to list and passes it to biaoji, which
 * adds the marker and stores the item's mid on it. guanjianzi and juzhong are hooks a subclass can
 * override, and juzhong runs only after at least one item was added.
 */
package com.solrirex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.demo.BenDinJingWeiDu;
import com.solrirex.demo.GaoDeDiTuDome;
import com.solrirex.util.HttpUtis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 高德云图: 搜索所选城市的场馆, 每个场馆一个标记, 点信息窗进入场馆详情
 */
public class GaoDeYunTu extends BaSeActivity_youshangjiaotupian {
	private MapView mapView;
	protected AMap aMap;
	/**
	 * Filled only by the search callback, in response order; subclasses read it in juzhong.
	 */
	protected List<GaoDeDiTuDome> list = new ArrayList<GaoDeDiTuDome>();

	@Override
	protected int setLayoutResId() {
		return R.layout.gaodeyuntu;
	}

	@Override
	protected void initView() {
		putTitle("场馆地图");
		mapView = (MapView) findViewById(R.id.gaode_map);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView is assigned in initView, so this relies on super.onCreate having already run it;
		// the map gets the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// 点击信息窗进入场馆详情
		aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				Intent intent = new Intent(GaoDeYunTu.this, ChangguanXiang.class);
				// The object is the mid string that biaoji stored on the marker.
				intent.putExtra("merchant_id", (String) marker.getObject());
				startActivity(intent);
			}
		});
		BenDinJingWeiDu jwd = Myapp.getMyapp().getJwd();
		// Zoom 12 around the stored position; coordinates that were never set read 0.0, 0.0.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(jwd.getLatitude(), jwd.getLongitude()), 12));
		sousuo(guanjianzi());
	}

	/** 搜索关键字: 选择的城市, 没有就用定位的城市 **/
	protected String guanjianzi() {
		String chengshi = Myapp.getMyapp().getChengshi();
		// Falls back to element 1 of the located-address array only when no city was chosen.
		return chengshi != null ? chengshi : Myapp.getMyapp().getDingweidizhi()[1];
	}

	private void sousuo(String kw) {
		HttpUtis.get(HttpUtis.base_guanjianzishousuo(kw), new HttpUtis.OnAsyncCallBack() {
			@Override
			public void onOk(JSONObject obj) {
				// Any non-zero code ends the callback with no markers and no message.
				if (obj.optInt("code") != 0) {
					return;
				}
				JSONArray arr = obj.optJSONArray("data");
				BenDinJingWeiDu jwd = Myapp.getMyapp().getJwd();
				for (int i = 0; arr != null && i < arr.length(); i++) {
					JSONObject json = arr.optJSONObject(i);
					// A missing or non-numeric lat or lng makes parseDouble throw, ending the loop
					// with earlier markers kept.
					LatLng weizhi = new LatLng(Double.parseDouble(json.optString("lat")),
							Double.parseDouble(json.optString("lng")));
					// 距离(公里), 从本机位置算起
					float juli = AMapUtils.calculateLineDistance(
							new LatLng(jwd.getLatitude(), jwd.getLongitude()), weizhi);
					// calculateLineDistance gives metres, so 2345.6 becomes 2.3456 after the
					// division and "2.35" after formatting; the location is packed as "lat,lng"
					// for biaoji to split.
					GaoDeDiTuDome dome = new GaoDeDiTuDome(json.optString("mid"),
							json.optString("lat") + "," + json.optString("lng"), json.optString("title"),
							json.optString("addr"), null, null, String.format("%.2f", juli / 1000));
					list.add(dome);
					biaoji(dome);
				}
				if (!list.isEmpty()) {
					juzhong();
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("-------code" + code);
			}
		});
	}

	/** 给场馆加一个标记 **/
	private void biaoji(GaoDeDiTuDome dome) {
		String[] lat_lng = dome.get_location().split(",");
		Marker marker = aMap.addMarker(new MarkerOptions()
				.position(new LatLng(Double.parseDouble(lat_lng[0]), Double.parseDouble(lat_lng[1])))
				.title(dome.get_name())
				.snippet(dome.get_address() + "  " + dome.get_distance() + "KM"));
		marker.setObject(dome.getMid());
	}

	/** 搜到场馆后的居中, 这里仍以本机位置为中心 **/
	protected void juzhong() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded to it, as here and in the overrides
		// below.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
