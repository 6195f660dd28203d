/*
 * Tests court booking for venue 1 across ShangPingXiangQing, QueRenJiaGe and ZhiFuXiangQing,
 * checking both the intents passed between screens and the orders stored by the test server. The
 * slot grid is row-major with three courts per row from 9:00, so cell n is hour 9 + n / 3 on court
 * n % 3 + 1. For example, cell 30 is 19:00 on court 1 and cell 29 is 18:00 on court 3. Clicking a
 * free cell selects it together with the next hour, as cells 4 and 7 show.
 */
package com.solrirex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** 订场: 场次表, 选场次, 确认, 服务器存下订单, 支付页 */
public class YuDingTest extends CeShiJiChu {

	/** 场馆详情点某天时发的 intent (场馆 1) */
	static Intent yuDing(int tian) {
		Intent i = new Intent();
		i.putExtra("merchant_id", "1");
		// position is the day offset from today that the detail screen books.
		i.putExtra("position", tian);
		i.putExtra("getQiu_juli", "南山体育中心篮球馆");
		i.putExtra("getQiuadress", "深圳市南山区南山大道100号");
		return i;
	}

	/** 场次表第 n 格 (一行三个场地, 第 0 行 9 点) */
	static TextView ge(Activity a, int n) {
		GridView g = (GridView) a.findViewById(R.id.data_gridview);
		// The grid fills asynchronously, so cell n can be read only once more than n children
		// exist.
		dengDao(() -> g.getAdapter() != null && g.getChildCount() > n);
		return (TextView) ((ViewGroup) g.getChildAt(n)).getChildAt(0);
	}

	/** 场次表在屏幕上: 14 行都排得下, 每格在它场地那一列, 与表头格一样宽, 价格放得下 */
	static void geZiZaiLieLi(Activity a, int changdi) {
		ge(a, 0);
		GridView g = (GridView) a.findViewById(R.id.data_gridview);
		GridView tou = (GridView) a.findViewById(R.id.data_gridview2);
		// Fourteen rows, 9:00 to 22:00, per court must all be laid out at once.
		assertEquals(14 * changdi, g.getChildCount());
		for (int n = 0; n < g.getChildCount(); n++) {
			View tg = tou.getChildAt(n % changdi);
			TextView t = ge(a, n);
			// Each cell is compared with header cell n % changdi, so every column lines up with
			// its court.
			assertEquals(tg.getLeft(), g.getChildAt(n).getLeft());
			assertEquals(tg.getWidth(), g.getChildAt(n).getWidth());
			assertTrue(t.getHeight() >= t.getLineHeight());
			assertTrue(t.getPaint().measureText(t.getText().toString()) <= t.getWidth());
		}
	}

	static int yanSe(View v) {
		// The cast assumes a plain colour background; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static String riQi(int tian) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Dates are formatted in GMT+8 from now plus tian days. The L keeps the product a long: as
		// an int, 25 × 86400000 = 2,160,000,000 would overflow.
		return f.format(new Date(System.currentTimeMillis() + tian * 86400000L));
	}

	@Test
	public void yuDingDaoZhiFu() throws Exception {
		yiDengLu();
		ShangPingXiangQing a = daKai(ShangPingXiangQing.class, yuDing(1));
		geZiZaiLieLi(a, 3);
		// 明天 19、20 点的 1号场被已付订单 #1 占着: 灰, 其余可订: 绿
		assertEquals(a.getResources().getColor(R.color.huise), yanSe(ge(a, 30)));
		assertEquals(a.getResources().getColor(R.color.lvse), yanSe(ge(a, 4)));
		assertEquals("80", ge(a, 4).getText().toString());
		// 点 10 点的 2号场, 连 11 点一起选上
		ge(a, 4).performClick();
		// Cell 7, 11:00 on court 2, turns purple with cell 4, and two 80 slots total 160.
		assertEquals(a.getResources().getColor(R.color.zise), yanSe(ge(a, 7)));
		assertEquals("提交订单     160", ((TextView) a.findViewById(R.id.querentijiao)).getText().toString());
		dianJi(a, R.id.querentijiao);
		Intent q = dengXiaYiGe(a);
		assertEquals(QueRenJiaGe.class.getName(), q.getComponent().getClassName());

		// 确认页显示所订那天 (明天)
		QueRenJiaGe b = daKai(QueRenJiaGe.class, q);
		assertTrue(((TextView) b.findViewById(R.id.textView4)).getText().toString().startsWith(riQi(1)));
		assertEquals("10:00-11:00", ((TextView) b.findViewById(R.id.shijianduan1)).getText().toString());
		assertEquals("2号场", ((TextView) b.findViewById(R.id.changdi1)).getText().toString());
		assertEquals("￥160", ((TextView) b.findViewById(R.id.jiege)).getText().toString());
		dianJi(b, R.id.querentijiao);
		Intent z = dengXiaYiGe(b);
		assertEquals(ZhiFuXiangQing.class.getName(), z.getComponent().getClassName());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// 服务器存下的新订单 #4: 未付, 明天 2号场 10、11 点
		JSONObject o = fuWuQi("/api/order/info/sid/sid-demo-1/id/4");
		// order_state 10 is the unpaid state, and it stays 10 after the failed payment below.
		assertEquals("10", o.getString("order_state"));
		assertEquals("160.00", o.getString("order_amount"));
		assertEquals("2号场 10:00-11:00", o.getJSONArray("goods").getJSONObject(0).getString("goods_name"));
		assertEquals("2号场 11:00-12:00", o.getJSONArray("goods").getJSONObject(1).getString("goods_name"));

		// 支付页: 服务器给的金额, 所订那天; 支付宝替身答未付
		ZhiFuXiangQing c = daKai(ZhiFuXiangQing.class, z);
		TextView jiage = (TextView) c.findViewById(R.id.jiage1);
		dengDao(() -> jiage.getText().toString().equals("￥160.00"));
		assertTrue(((TextView) c.findViewById(R.id.zhifu_qiuchang_riqi)).getText().toString().startsWith(riQi(1)));
		dianJi(c, R.id.btn_yu_chongzhi);
		dengTiShi("支付失败");
		assertEquals("10", fuWuQi("/api/order/info/sid/sid-demo-1/id/4").getString("order_state"));
	}

	/** 已选场次随界面清空: 第二次订场不带上第一次选的; 没选就提交给提示 */
	@Test
	public void xuanZhongSuiJieMianQingKong() {
		yiDengLu();
		ShangPingXiangQing a = daKai(ShangPingXiangQing.class, yuDing(0));
		ge(a, 3).performClick(); // 1号场 10-12 点
		// A second activity for the same day starts with no cells selected.
		ShangPingXiangQing b = daKai(ShangPingXiangQing.class, yuDing(0));
		ge(b, 3);
		dianJi(b, R.id.querentijiao);
		assertEquals("请最少选中一场", ShadowToast.getTextOfLatestToast());
		// Cell 11 is 12:00 on court 3, selected with 13:00.
		ge(b, 11).performClick(); // 3号场 12-14 点
		dianJi(b, R.id.querentijiao);
		Intent q = dengXiaYiGe(b);
		assertEquals("12:00-13:00", q.getStringExtra("shijianduan1"));
		assertEquals("13:00-14:00", q.getStringExtra("shijianduan2"));
		assertEquals("103", q.getStringExtra("id1"));
		assertEquals(riQi(0), q.getStringExtra("yyyy-MM-dd"));
	}

	static Intent tiJiao(ShangPingXiangQing a) {
		dianJi(a, R.id.querentijiao);
		return dengXiaYiGe(a);
	}

	/** 选与取消: 提交送的总是眼下选着的那几对 (单选不送), 已选三格时选不上一对 */
	@Test
	public void xuanYuQuXiao() {
		yiDengLu();
		ShangPingXiangQing a = daKai(ShangPingXiangQing.class, yuDing(0));
		// 选上又取消 1号场 10-12 点 (80), 再选 3号场 18-20 点 (90)
		ge(a, 3).performClick();
		// A second click on the same cell undoes the pair; cell 29 then selects 18:00 and 19:00 on
		// court 3.
		ge(a, 3).performClick();
		ge(a, 29).performClick();
		assertEquals(90.0, tiJiao(a).getDoubleExtra("a11", 0), 0);
		// 再选 2号场 10-12 点, 从 19 点那格取消先选的一对
		ge(a, 4).performClick();
		// Cell 32 is 19:00 on court 3, the second hour of the earlier pair, so clicking it
		// releases both hours.
		ge(a, 32).performClick();
		Intent q = tiJiao(a);
		assertEquals("102", q.getStringExtra("id1"));
		assertEquals("10:00-11:00", q.getStringExtra("shijianduan1"));
		assertEquals(80.0, q.getDoubleExtra("a11", 0), 0);
		// id3 is absent, so only one pair was sent.
		assertNull(q.getStringExtra("id3"));
		// 取消它; 单选 9 点, 再选回它, 三格时点 1号场 11 点不选上, 单选 22 点凑满四格
		ge(a, 4).performClick();
		ge(a, 0).performClick();
		ge(a, 4).performClick();
		ge(a, 6).performClick();
		// Cells 0, 4 and 7 are selected, and a pair would make five, so cell 6 stays green.
		assertEquals(a.getResources().getColor(R.color.lvse), yanSe(ge(a, 6)));
		ge(a, 39).performClick();
		q = tiJiao(a);
		assertEquals("102", q.getStringExtra("id1"));
		// zhongshu counts only the pair at 80 each; the 9:00 and 22:00 singles add nothing.
		assertEquals(160.0, q.getDoubleExtra("zhongshu", 0), 0);
		// 取消 22 点, 再从 11 点那格取消这一对: 只剩 9 点的单选
		ge(a, 39).performClick();
		// Cell 7 is the 11:00 half of the 10:00 pair, so clicking it drops the whole pair.
		ge(a, 7).performClick();
		assertNull(tiJiao(a).getStringExtra("id1"));
	}

	/** 换到别的一天再选: 送那一天和那天选的一对 */
	@Test
	public void huanTian() {
		yiDengLu();
		ShangPingXiangQing a = daKai(ShangPingXiangQing.class, yuDing(0));
		ge(a, 3).performClick();
		View jiu = ((GridView) a.findViewById(R.id.data_gridview)).getChildAt(0);
		dianJi(a, R.id.linearlayout3);
		// The grid is rebuilt for the new day, so the test waits until its first child is a
		// different view.
		dengDao(() -> ((GridView) a.findViewById(R.id.data_gridview)).getChildAt(0) != jiu);
		ge(a, 29).performClick();
		Intent q = tiJiao(a);
		assertEquals(riQi(3), q.getStringExtra("yyyy-MM-dd"));
		assertEquals("18:00-19:00", q.getStringExtra("shijianduan1"));
		assertEquals(90.0, q.getDoubleExtra("a11", 0), 0);
	}

	/** 还没有场地的场馆 (courts 为空): 场次表空着, 界面不卡住 */
	@Test
	public void meiYouChangDi() {
		yiDengLu();
		Intent i = yuDing(0);
		i.putExtra("merchant_id", "9");
		GridView g = (GridView) daKai(ShangPingXiangQing.class, i).findViewById(R.id.data_gridview);
		dengDao(() -> g.getAdapter() != null);
		// Venue 9 has no courts, so the adapter is set but holds zero cells.
		assertEquals(0, g.getAdapter().getCount());
	}

	/** 有未付订单时服务器不收新订单: 提示框, 去付款打开我的订单 */
	@Test
	public void weiFuShiBuNengZaiDing() throws Exception {
		huiYuan2();
		ShangPingXiangQing a = daKai(ShangPingXiangQing.class, yuDing(0));
		ge(a, 5).performClick(); // 3号场 10-12 点
		dianJi(a, R.id.querentijiao);
		QueRenJiaGe b = daKai(QueRenJiaGe.class, dengXiaYiGe(a));
		dianJi(b, R.id.querentijiao);
		dianDuiHuaKuang("去付款");
		// The dialog is still the latest one after its button is clicked, so its message can be
		// read.
		assertEquals("您有未付款订单,是否去付款!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		daKaiXiaYiGe(b, Mydingdan.class);
		// Order 4 does not exist for sid-demo-2, which shows the refused submission stored
		// nothing.
		assertEquals("没有此订单", fuWuQi("/api/order/info/sid/sid-demo-2/id/4").getString("msg"));
	}
}
