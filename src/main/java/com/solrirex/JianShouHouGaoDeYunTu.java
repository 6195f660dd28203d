/*
 * Runs the map screen's search with Myapp's stored keyword and recentres on the first result at
 * zoom 15 rather than the device position.
 */
package com.solrirex;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.solrirex.Myapp.Myapp;

/**
 * 检索后的高德云图: 按场馆详情设的关键字搜索, 居中到找到的场馆
 */
public class JianShouHouGaoDeYunTu extends GaoDeYunTu {

	@Override
	protected String guanjianzi() {
		return Myapp.getMyapp().getmKeyWord();
	}

	@Override
	protected void juzhong() {
		// list has an element here because the base class calls juzhong only when list is
		// non-empty.
		String[] lat_lng = list.get(0).get_location().split(",");
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(Double.parseDouble(lat_lng[0]), Double.parseDouble(lat_lng[1])), 15));
	}
}
