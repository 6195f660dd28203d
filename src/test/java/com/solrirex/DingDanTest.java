/*
 * Exercises the "my orders" screens: the unpaid, paid and cancelled tabs, cancelling an order,
 * writing a review, order details, and opening a venue from the details. Tests act through the UI
 * and then read the server back over HTTP. dingDan looks up one order in a member's order listing
 * and fuWuQi queries other endpoints, so each step checks both the screen and what was stored.
 * chongZhuangChiDao also reads Myapp's shared order list and the async thread pool. It uses them
 * to check that responses arriving after an activity restart do not add entries to the reloaded
 * list.
 */
package com.solrirex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.util.DataString;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** 我的订单: 未付款、已付款、已取消三页, 评价, 订单详情 */
public class DingDanTest extends CeShiJiChu {

	/** 服务器上这个会员的某个订单 (订单列表里的那条) */
	static JSONObject dingDan(String sid, String id) throws Exception {
		// The whole listing is read as UTF-8 and searched linearly by order_id. If no order has
		// that id, the method falls through and returns null.
		try (InputStream in = new URL("http://www.api.example/api/order/listing/sid/" + sid).openStream()) {
			JSONArray a = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (int i = 0; i < a.length(); i++) {
				if (a.getJSONObject(i).getString("order_id").equals(id)) return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** 未付款页列出订单 #3, 取消后服务器上已取消; 回到本页时它列在取消页 */
	@Test
	public void weiFuKuanQuXiao() throws Exception {
		huiYuan2();
		ActivityController<Mydingdan> k = Robolectric.buildActivity(Mydingdan.class,
				new Intent(RuntimeEnvironment.getApplication(), Mydingdan.class)).setup();
		Mydingdan m = k.get();
		ListView lv = (ListView) m.findViewById(R.id.listView1);
		// Rows only exist once the adapter has data, so the test waits for a child view before
		// reading row 0.
		dengDao(() -> lv.getChildCount() > 0);
		View hang = lv.getChildAt(0);
		assertEquals("1号场", wenZi(hang, R.id.ding_changdi));
		assertEquals("14:00-15:00", wenZi(hang, R.id.yuding_shijian));
		assertEquals("15:00-16:00", wenZi(hang, R.id.yuding_shijian2));
		hang.findViewById(R.id.ding_chakan).performClick();
		dianDuiHuaKuang("确定");
		dengTiShi("订单取消成功!");
		// The server now holds order_state "0" for order 3 under session sid-demo-2, which is the
		// state the test expects after cancelling.
		assertEquals("0", dingDan("sid-demo-2", "3").getString("order_state"));
		dianJi(m, R.id.dingdan_quxiao);
		// This lifecycle cycle imitates coming back from another activity, and the cancelled tab
		// is checked after it.
		k.pause().stop().restart().start().resume(); // 像从订单详情回来
		ListView qx = (ListView) m.findViewById(R.id.qiantao_lv);
		// Child 0 of qiantao_lv is a header row, so child 1 is the first order; it is read only
		// once its ding_name view exists.
		dengDao(() -> qx.getChildCount() > 1 && qx.getChildAt(1).findViewById(R.id.ding_name) != null);
		assertEquals("共2场", wenZi(qx.getChildAt(1), R.id.ding_zongchangshu));
	}

	/** 我的 → 我的订单 → 已付款页: 订单 #1 未评价, 写评价后服务器存下评价, 订单已评价 */
	@Test
	public void yiFuKuanPingJia() throws Exception {
		yiDengLu();
		Minee me = daKai(Minee.class, null);
		// The test waits until Myapp holds one paid order with two courts before opening the order
		// screen, which matches the "共2场" expected in the row.
		dengDao(() -> Myapp.getMyapp().getD_D2().size() == 1 && Myapp.getMyapp().getD_D2().get(0).getList().size() == 2);
		dianJi(me, R.id.l_mine_dingdan);
		Mydingdan m = daKaiXiaYiGe(me, Mydingdan.class);
		dianJi(m, R.id.dingdan_yifu);
		ListView lv = (ListView) m.findViewById(R.id.xListView1);
		dengDao(() -> lv.getChildCount() > 0);
		View hang = lv.getChildAt(0);
		assertEquals("南山体育中心篮球馆", wenZi(hang, R.id.ding_name));
		assertEquals("共2场", wenZi(hang, R.id.ding_zongchangshu));
		assertEquals("未评价", wenZi(hang, R.id.ding_fukuan));
		hang.findViewById(R.id.ding_fukuan).performClick();
		FaSongPinJia f = daKaiXiaYiGe(m, FaSongPinJia.class);
		dianJi(f, R.id.textView1_wenzi);
		// An empty review must be refused before any content is entered.
		dengTiShi("内容不能为空!");
		((EditText) f.findViewById(R.id.content)).setText("灯光很好");
		((RatingBar) f.findViewById(R.id.ratingBar1)).setRating(4);
		dianJi(f, R.id.textView1_wenzi);
		dengTiShi("订单修改成功!");
		JSONObject pl = fuWuQi("/api/mch/comment/mid/1").getJSONArray("data").getJSONObject(0);
		assertEquals("灯光很好", pl.getString("content"));
		// The 4-star rating set above is stored by the server as n_service "4".
		assertEquals("4", pl.getString("n_service"));
		assertEquals("1", dingDan("sid-demo-1", "1").getString("evaluation_state"));
		// 回到列表, 这一行 (复用) 重画成已评价: 再点不再打开评价页
		lv.getAdapter().getView(0, hang, lv);
		assertEquals("已评价", wenZi(hang, R.id.ding_fukuan));
		hang.findViewById(R.id.ding_fukuan).performClick();
		// A null next activity shows that clicking an order that already has a review opens
		// nothing.
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	/** 离开订单页又回来 (上一轮的列表或详情还没到): 迟到的回答不写进重装的 D_D, 已取消的 #2 只一单一场 */
	@Test
	public void chongZhuangChiDao() throws Exception {
		yiDengLu();
		ActivityController<Mydingdan> k = Robolectric.buildActivity(Mydingdan.class,
				new Intent(RuntimeEnvironment.getApplication(), Mydingdan.class)).create().start().resume();
		List<DingWeifukuanF_Demo> dd = Myapp.getMyapp().getD_D();
		// The cast assumes Myapp's async pool is a ThreadPoolExecutor, because dengWan needs
		// getActiveCount to know that no request is still running.
		ThreadPoolExecutor chi = (ThreadPoolExecutor) Myapp.getMyapp().getAsync().getThreadPool();
		Runnable dengWan = () -> {
			// Once no request is running, the reloaded list must hold exactly one order with one
			// court. A late response from an earlier round would show up as an extra order or an
			// extra court.
			dengDao(() -> chi.getActiveCount() == 0 && dd.size() > 0 && dd.get(0).getList().size() > 0);
			assertEquals(1, dd.size());
			assertEquals(1, dd.get(0).getList().size());
		};
		k.pause().stop().restart().start().resume(); // 列表还没到就回来
		dengWan.run();
		k.pause().stop().restart().start().resume();
		// Runs one main-looper task every 5 ms until the order list arrives, so the next restart
		// happens while the details request is still pending. n < 3000 caps the loop at about 15
		// seconds of sleep.
		for (int n = 0; dd.isEmpty(); n++) { // 这次等列表刚到, 详情还在路上时回来
			assertTrue(n < 3000);
			shadowOf(Looper.getMainLooper()).runOneTask();
			Thread.sleep(5);
		}
		k.pause().stop().restart().start().resume();
		dengWan.run();
	}

	/** 取消页的订单 (在场馆 2 新订又取消的 #4) 打开详情, 详情的场馆一行打开那个场馆 */
	@Test
	public void quXiaoYeHeXiangQing() throws Exception {
		yiDengLu();
		// Books court 201 at hour 19 today at venue 2, which the javadoc says creates order #4.
		// The day segment is today's midnight in seconds, hence the division by 1000, and code 0
		// is required for success.
		assertEquals(0, fuWuQi("/api/order/booking/sid/sid-demo-1/mid/2/day/" + DataString.getTodayZero() / 1000
				+ "?hour=19&court=201").getInt("code"));
		// Cancelling the new booking on the server gives the cancelled tab a second order.
		fuWuQi("/api/order/cancel/sid/sid-demo-1/order_id/4");
		Mydingdan m = daKai(Mydingdan.class, null);
		dianJi(m, R.id.dingdan_quxiao);
		ListView lv = (ListView) m.findViewById(R.id.qiantao_lv);
		// 两单都到 (头 + 2 行 + 尾), 屏幕上不一定放得下第二行
		dengDao(() -> lv.getCount() > 3 && lv.getChildCount() > 1 && lv.getChildAt(1).findViewById(R.id.ding_name) != null);
		View hang = lv.getChildAt(1);
		assertEquals("福田体育公园篮球场", wenZi(hang, R.id.ding_name));
		assertEquals("共1场", wenZi(hang, R.id.ding_zongchangshu));
		// Position 1 skips the header, so the click hits the row read above.
		lv.performItemClick(hang, 1, 0);
		DingDanXiangQing d = daKaiXiaYiGe(m, DingDanXiangQing.class);
		TextView jine = (TextView) d.findViewById(R.id.textview11);
		// The details screen fills in after the screen opens, so the amount "70元" is awaited
		// before the other fields are read.
		dengDao(() -> jine.getText().toString().equals("70元"));
		assertEquals("福田体育公园篮球场", ((TextView) d.findViewById(R.id.textview1)).getText().toString());
		assertEquals("已取消", ((TextView) d.findViewById(R.id.textview17)).getText().toString());
		dianJi(d, R.id.shangjiaxiangqing);
		Intent cg = dengXiaYiGe(d);
		assertEquals(ChangguanXiang.class.getName(), cg.getComponent().getClassName());
		assertEquals("2", cg.getStringExtra("merchant_id"));
	}
}
