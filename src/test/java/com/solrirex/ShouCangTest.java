/*
 * Covers the favourites screen and the recent-views screen. Follow changes made through the UI are
 * checked against the server's follow list via fuWuQi. The favourites screen holds two lists: the
 * swipe list shown normally and listview1, which is shown while in manage mode.
 */
package com.solrirex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.json.JSONArray;
import org.junit.Test;

/** 我的收藏: 关注列表, 侧滑取消关注, 管理时勾选删除; 我的浏览: 清空 */
public class ShouCangTest extends CeShiJiChu {

	private WoDeShouCang daKaiShouCang() {
		Minee m = daKai(Minee.class, null);
		dianJi(m, R.id.lin_mine_shoucang);
		return daKaiXiaYiGe(m, WoDeShouCang.class);
	}

	private static String mingZi(View hang) {
		return ((TextView) hang.findViewById(R.id.tv_home_name)).getText().toString();
	}

	@Test
	public void ceHuaQuXiaoGuanZhu() throws Exception {
		yiDengLu();
		WoDeShouCang s = daKaiShouCang();
		SwipeMenuListView lv = (SwipeMenuListView) s.findViewById(R.id.listview);
		dengDao(() -> lv.getChildCount() == 1);
		assertEquals("南山体育中心篮球馆", mingZi(lv.getChildAt(0)));
		// 向左滑这一行, 露出删除菜单
		View hang = lv.getChildAt(0);
		// The touch starts 20 px inside the row's right edge at its vertical middle and ends 400
		// px further left 100 ms later. That is a left swipe long enough to open the menu.
		float y = hang.getTop() + hang.getHeight() / 2f, x = lv.getWidth() - 20;
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 400, y, 0));
		// Idling the main looper lets the list finish handling the swipe before its menu is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The row's tag is read as the menu's ViewGroup, which here holds one delete item.
		ViewGroup caidan = (ViewGroup) lv.getChildAt(0).getTag();
		assertEquals(1, caidan.getChildCount());
		caidan.getChildAt(0).performClick();
		dengTiShi("删除成功");
		assertEquals(0, lv.getAdapter().getCount());
		// The server list for sid-demo-1 must be empty, so the delete reached the server, not just
		// the adapter.
		assertEquals(0, fuWuQi("/api/mch/followlist/sid/sid-demo-1").getJSONArray("data").length());
	}

	@Test
	public void guanLiGouXuanShanChu() throws Exception {
		yiDengLu();
		// 再关注还没有价格的 9 号馆
		fuWuQi("/api/mch/follow/sid/sid-demo-1/mid/9/svc/6");
		WoDeShouCang s = daKaiShouCang();
		ListView lv1 = (ListView) s.findViewById(R.id.listview1);
		dengDao(() -> lv1.getAdapter().getCount() == 2);
		TextView guanli = (TextView) s.findViewById(R.id.textView1_wenzi);
		// The same text view toggles between 管理 and 完成 and swaps which list is visible.
		guanli.performClick();
		assertEquals("完成", guanli.getText().toString());
		assertEquals(View.VISIBLE, lv1.getVisibility());
		// 勾第一行, 完成后只删它
		lv1.performItemClick(null, 0, 0);
		guanli.performClick();
		// The second click commits the checked rows; idling runs the posted update before counts
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("管理", guanli.getText().toString());
		assertEquals(1, lv1.getAdapter().getCount());
		SwipeMenuListView lv = (SwipeMenuListView) s.findViewById(R.id.listview);
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertNotEquals("南山体育中心篮球馆", mingZi(lv.getChildAt(0)));
		// 服务器也取消了关注
		dengTiShi("删除成功");
		JSONArray gz = fuWuQi("/api/mch/followlist/sid/sid-demo-1").getJSONArray("data");
		assertEquals(1, gz.length());
		assertEquals("9", gz.getJSONObject(0).getString("merchant_id"));
	}

	@Test
	public void zuiJinLiuLanQingKong() {
		yiDengLu();
		Minee m = daKai(Minee.class, null);
		dianJi(m, R.id.lin_mine_liulan);
		ZuiJinLiuLan z = daKaiXiaYiGe(m, ZuiJinLiuLan.class);
		ListView lv = (ListView) z.findViewById(R.id.myliulan_list);
		dengDao(() -> hangShu(lv) == 13);
		// 点清空: 列表换成清空后的样子, 不显示原价 (700 毫秒后才清掉数据, 先不跑主线程)
		z.findViewById(R.id.textView1_wenzi).performClick();
		// The row is built right after the click, before the main looper runs, so it shows the
		// cleared layout before the data is dropped.
		View hang = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		assertEquals(View.GONE, hang.findViewById(R.id.qiu_yuanjia).getVisibility());
		dengDao(() -> hangShu(lv) == 0);
	}
}
