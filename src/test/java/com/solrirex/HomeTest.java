/*
 * Drives the home screen under Robolectric and checks its views and the intents it starts. Each
 * test opens an activity with daKai and gives dengDao a condition before reading lists that fill
 * from network replies. It then takes the started intents from the activity's shadow. The city
 * tests chain activities: the picker is built from the intent the home screen started, and the
 * picker's saved intent in turn opens ChangGuanList.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.guanggao.WeiBoView;

import org.junit.Test;

import java.util.concurrent.ThreadPoolExecutor;

/** 主页: 轮播图, 推荐球馆, 关注球馆, 搜索框, 选城市 */
public class HomeTest extends CeShiJiChu {

	@Test
	public void shouYe() {
		yiDengLu();
		Home h = daKai(Home.class, null);
		ListView lv = h.findViewById(R.id.home_list);
		// 推荐: 深圳的 7 个场馆, 价格取整; 还没有价格的龙华文体中心也列出
		dengDao(() -> hangShu(lv) == 7);
		assertEquals("南山体育中心篮球馆", hang(lv, 0, R.id.tv_home_name));
		assertEquals("60", hang(lv, 0, R.id.home_jiage));
		assertEquals("南山区南头街道", hang(lv, 0, R.id.home_dizhi));
		assertEquals("龙华文体中心", hang(lv, 6, R.id.tv_home_name));
		// 第 6 行的预订按钮带着场馆 id、名字和地址
		lv.getAdapter().getView(5 + lv.getHeaderViewsCount(), null, lv).findViewById(R.id.home_yuding).performClick();
		Intent yd = shadowOf(h).getNextStartedActivity();
		assertEquals(ShangPingXiangQing.class.getName(), yd.getComponent().getClassName());
		assertEquals("8", yd.getStringExtra("merchant_id"));
		assertEquals("龙岗大运中心体育馆", yd.getStringExtra("getQiu_juli"));
		assertEquals("龙岗区龙城街道", yd.getStringExtra("getQiuadress"));
		// 第 6 行之后的行也带着场馆 id
		dianHang(lv, 6);
		// The row click opens ChangguanXiang, not the booking screen the button opened. It passes
		// the row index itself as position and venue 9 as merchant_id.
		Intent i = shadowOf(h).getNextStartedActivity();
		assertEquals(ChangguanXiang.class.getName(), i.getComponent().getClassName());
		assertEquals("9", i.getStringExtra("merchant_id"));
		assertEquals(6, i.getIntExtra("position", -1));

		// 轮播图: 两张, 点一张打开它的链接
		ViewPager vp = (ViewPager) ((ConvenientBanner<?>) h.findViewById(R.id.viewpager)).getChildAt(0);
		// The banner's first child is its ViewPager, and clicking page 0 works only once the
		// adapter is set and a page view exists.
		dengDao(() -> vp.getAdapter() != null && vp.getChildCount() > 0);
		assertEquals(2, vp.getAdapter().getCount());
		vp.getChildAt(0).performClick();
		i = shadowOf(h).getNextStartedActivity();
		assertEquals(WeiBoView.class.getName(), i.getComponent().getClassName());
		assertEquals("http://www.venues.example/wx/event1.html", i.getStringExtra("http"));

		// 关注的球馆: 会员 1 关注了 1 号馆
		dianJi(h, R.id.home_tui_qiuguaan);
		// The followed tab refills the same lv, so the count changing from 7 to 1 is what marks
		// the switch.
		dengDao(() -> hangShu(lv) == 1);
		assertEquals("南山体育中心篮球馆", hang(lv, 0, R.id.tv_home_name));

		// 搜索框回车: 按下和抬起只打开一次场馆列表
		EditText et = h.findViewById(R.id.home_shousuo);
		et.setText("福田");
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		i = shadowOf(h).getNextStartedActivity();
		assertEquals(ChangGuanList.class.getName(), i.getComponent().getClassName());
		assertEquals("福田", i.getStringExtra("shousuo"));
		// Both the down and the up ENTER events were dispatched, so a null second intent shows
		// that the pair started ChangGuanList once.
		assertNull(shadowOf(h).getNextStartedActivity());
	}

	@Test
	public void meiYouBiaoQian() {
		// 会员 3 没设过标签, 会员信息里 tags 是空数组 []
		Myapp.getMyapp().setHq(new H_quanmingxi("0", "", "", "", "0", "", "0", "3", "1", "13700000003", "小新", "", "",
				"0", "", "", "0", "sid-demo-3", "", ""));
		// Member 3 is set straight on Myapp instead of through yiDengLu, so the screen loads this
		// member's data.
		Home h = daKai(Home.class, null);
		ThreadPoolExecutor chi = (ThreadPoolExecutor) Myapp.getMyapp().getAsync().getThreadPool();
		long n = chi.getTaskCount(); // 推荐、轮播图、会员信息
		// The task count is read once, right after the screen opens. Waiting until that many tasks
		// have completed lets the three requests finish before the asserts; tasks queued after the
		// snapshot are not waited for.
		dengDao(() -> chi.getCompletedTaskCount() >= n);
		assertEquals(7, hangShu((ListView) h.findViewById(R.id.home_list)));
		// Seven rows and an empty area list show that an empty tags array neither stops the
		// recommended list nor yields any area.
		assertEquals(0, Myapp.getMyapp().getHuiyuan().getArea().size());
	}

	@Test
	public void xuanChengShi() {
		yiDengLu();
		Home h = daKai(Home.class, null);
		dianJi(h, R.id.sp_home_chengshi);
		LieBiaoIndexableListViewActivity l = daKai(LieBiaoIndexableListViewActivity.class, dengXiaYiGe(h));
		ListView lv = l.findViewById(R.id.indexableListView1);
		// Provinces and cities share one list: clicking province row 18 refills lv with its four
		// cities.
		assertEquals("广东省", hang(lv, 18, R.id.textview1));
		dianHang(lv, 18);
		dengDao(() -> hangShu(lv) == 4);
		assertEquals("深圳市", hang(lv, 1, R.id.textview1));
		dianHang(lv, 1);
		assertEquals("广东省 深圳市", ((TextView) l.findViewById(R.id.textView3)).getText().toString());
		// 保存: 按选的城市打开场馆列表
		dianJi(l, R.id.textView1_wenzi);
		Intent i = dengXiaYiGe(l);
		assertEquals("深圳市", i.getStringExtra("shousuo"));
		// Saving sets the city both in the shousuo extra and in Myapp's getChengshi.
		assertEquals("深圳市", Myapp.getMyapp().getChengshi());
		ChangGuanList c = daKai(ChangGuanList.class, i);
		ListView lb = c.findViewById(R.id.xlistview);
		dengDao(() -> hangShu(lb) == 7);
		// 区域栏显示选的城市
		TextView quyu = c.findViewById(R.id.sp_quyu);
		dengDao(() -> "深圳市".equals(quyu.getText().toString()));
	}

	@Test
	public void xuanChengShiZhiXuanShengZaiXuan() {
		yiDengLu();
		// Index 1 of the located address array holds the city that is used when only a province is
		// picked.
		Myapp.getMyapp().getDingweidizhi()[1] = "深圳市";
		Home h = daKai(Home.class, null);
		// 只选了省: 按定位的城市
		dianJi(h, R.id.sp_home_chengshi);
		LieBiaoIndexableListViewActivity l = daKai(LieBiaoIndexableListViewActivity.class, dengXiaYiGe(h));
		dianHang(l.findViewById(R.id.indexableListView1), 18);
		dianJi(l, R.id.textView1_wenzi);
		assertEquals("深圳市", dengXiaYiGe(l).getStringExtra("shousuo"));
		// 再选一次: 按这次选的城市
		dianJi(h, R.id.sp_home_chengshi);
		LieBiaoIndexableListViewActivity l2 = daKai(LieBiaoIndexableListViewActivity.class, dengXiaYiGe(h));
		ListView lv = l2.findViewById(R.id.indexableListView1);
		dianHang(lv, 18);
		dengDao(() -> hangShu(lv) == 4);
		// Row 0 of the four cities is 广州市, and it must win over the located city used in the first
		// round.
		dianHang(lv, 0);
		dianJi(l2, R.id.textView1_wenzi);
		assertEquals("广州市", dengXiaYiGe(l2).getStringExtra("shousuo"));
	}
}
