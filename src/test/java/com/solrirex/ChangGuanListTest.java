package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 场馆列表: 搜索结果, 区域筛选, 按距离排序 */
public class ChangGuanListTest extends CeShiJiChu {

	@Before
	public void dingWei() {
		yiDengLu();
		// 定位后的状态: 在 1 号馆, 广东省深圳市南山区
		Myapp.getMyapp().getJwd().setLatitude(22.5333);
		Myapp.getMyapp().getJwd().setLongitude(113.9304);
		String[] dz = Myapp.getMyapp().getDingweidizhi();
		dz[0] = "广东省";
		dz[1] = "深圳市";
		dz[2] = "南山区";
	}

	private static ChangGuanList daKaiLieBiao(String shousuo) {
		Intent i = new Intent();
		i.putExtra("shousuo", shousuo);
		return daKai(ChangGuanList.class, i);
	}

	private static List<String> mingZi(ListView lv) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < hangShu(lv); i++) l.add(hang(lv, i, R.id.liulan_qiu_name));
		return l;
	}

	/** 在最近弹出的选择窗里点第 i 项 */
	private static void xuanTanChu(int i) {
		View nr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView lv = nr.findViewById(R.id.lv_popupwindow_content_Area);
		lv.performItemClick(null, i, i);
	}

	@Test
	public void souSuoHePaiXu() {
		ChangGuanList c = daKaiLieBiao("深圳");
		ListView lv = c.findViewById(R.id.xlistview);
		dengDao(() -> hangShu(lv) == 7);
		// 由近到远, 距离按公里
		assertEquals(Arrays.asList("南山体育中心篮球馆", "深圳湾体育中心篮球馆", "宝安体育馆篮球场", "福田体育公园篮球场",
				"龙华文体中心", "罗湖体育馆", "龙岗大运中心体育馆"), mingZi(lv));
		assertEquals("0.0KM", hang(lv, 0, R.id.qiu_juli));
		assertEquals("深圳市南山区滨海大道400号", hang(lv, 1, R.id.qiu_address));
		assertEquals("由近到远", ((TextView) c.findViewById(R.id.sp_paixu)).getText().toString());

		// 排序选 由远到近
		dianJi(c, R.id.sp_paixu);
		xuanTanChu(1);
		assertEquals("由远到近", ((TextView) c.findViewById(R.id.sp_paixu)).getText().toString());
		assertEquals("龙岗大运中心体育馆", hang(lv, 0, R.id.liulan_qiu_name));
		assertEquals("南山体育中心篮球馆", hang(lv, 6, R.id.liulan_qiu_name));

		// 点一行进入那个场馆
		dianHang(lv, 1);
		Intent i = dengXiaYiGe(c);
		assertEquals(ChangguanXiang.class.getName(), i.getComponent().getClassName());
		assertEquals("7", i.getStringExtra("merchant_id"));
	}

	@Test
	public void quYuShaiXuan() {
		ChangGuanList c = daKaiLieBiao("深圳");
		ListView lv = c.findViewById(R.id.xlistview);
		TextView quyu = c.findViewById(R.id.sp_quyu);
		// 定位的城市的区读进来后标签是 所有区域
		dengDao(() -> "所有区域".equals(quyu.getText().toString()) && hangShu(lv) == 7);
		dianJi(c, R.id.sp_quyu);
		xuanTanChu(2);
		assertEquals("南山区", quyu.getText().toString());
		dengDao(() -> hangShu(lv) == 2);
		assertEquals(Arrays.asList("南山体育中心篮球馆", "深圳湾体育中心篮球馆"), mingZi(lv));
	}

	@Test
	public void meiYouJieGuo() {
		ChangGuanList c = daKaiLieBiao("火星");
		View texi = c.findViewById(R.id.texi);
		dengDao(() -> texi.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, c.findViewById(R.id.xlistview).getVisibility());
	}
}
