/*
 * Opens the activity list from the Minee screen and checks that tapping the second entry loads
 * that entry's page in WeiBoView's WebView.
 */
package com.solrirex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.solrirex.guanggao.WeiBoView;

import org.junit.Test;

/** 活动: 轮播列表, 点一条打开它的网页 */
public class HuoDongTest extends CeShiJiChu {

	@Test
	public void huoDongDaKaiWangYe() {
		yiDengLu();
		Minee m = daKai(Minee.class, null);
		dianJi(m, R.id.linearlayout3);
		HuoDong h = daKaiXiaYiGe(m, HuoDong.class);
		ListView lv = (ListView) h.findViewById(R.id.list);
		dengDao(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		// The view argument is null, so the item listener receives position 1 without a rendered
		// row.
		lv.performItemClick(null, 1, 1);
		WeiBoView w = daKaiXiaYiGe(h, WeiBoView.class);
		WebView wv = (WebView) w.findViewById(R.id.webView1);
		assertEquals("http://www.venues.example/wx/league.html", shadowOf(wv).getLastLoadedUrl());
	}
}
