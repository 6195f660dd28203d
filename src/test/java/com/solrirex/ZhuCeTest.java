/*
 * Robolectric tests that walk the phone sign-up flow screen by screen and then ask the backend,
 * through fuWuQi, what it stored. zhuCe and wanShan take a test through the screens every sign-up
 * shares and hand back the activity it continues from. A sign-up test calls zhuCe, then wanShan,
 * then picks positions, tags and an area, and ends with wanCheng. wanCheng polls the server until
 * the expected number of tags exists, and ids turns one tag list into a sorted id string for
 * assertions. The last two tests stay on a single screen each to check rejected input and server
 * refusals.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.DiQu;
import com.solrirex.zhuche.Gerenbeiq;
import com.solrirex.zhuche.NanNvShengGao;
import com.solrirex.zhuche.WanShanJieMian;
import com.solrirex.zhuche.Yundongleixing;
import com.solrirex.zhuche.changzhudizi;
import com.solrirex.zhuche.lanqiuqiuchang;
import com.solrirex.zhuche.zuqiuqiuchang;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** 手机号注册: 验证码、运动类型、姓名、性别身高、场上位置、个人标签、常住地区, 到首页, 之后能登录 */
public class ZhuCeTest extends CeShiJiChu {

	/** 登录界面 → 注册: 取验证码, 填好, 点注册, 到运动类型 */
	private static Yundongleixing zhuCe(String mobile, String mima) throws Exception {
		DengLu denglu = dengLuJieMian();
		dianJi(denglu, R.id.textView2);
		ZhuCe zhuce = daKaiXiaYiGe(denglu, ZhuCe.class);
		tianZi(zhuce, R.id.edit_zhuce_ph, mobile);
		dianJi(zhuce, R.id.zhuce_yanzhengma);
		dengTiShi("验证码已发送请注意查收!");
		// The expected code is derived from the number plus ZhuCe.time, which is read only after
		// the send button has been pressed; zhuCeJuJue queries viewcode with the same pair.
		tianZi(zhuce, R.id.edit_zhuce_yanzhengma, yanZhengMa(mobile, ZhuCe.time));
		tianZi(zhuce, R.id.edit_zhuce_mima, mima);
		tianZi(zhuce, R.id.edit_zhuce_mima1, mima);
		dianJi(zhuce, R.id.zhuce_chengg);
		return daKaiXiaYiGe(zhuce, Yundongleixing.class);
	}

	/**
	 * Walks from the sport-type screen, pressing button qiu, through name and nickname, then age
	 * 25, height 180 and weight 70, and returns the following screen as class weizhi; nv first
	 * turns the sex switch to female and checks the drawn color before and after.
	 */
	private static <T extends Activity> T wanShan(Yundongleixing yd, int qiu, Class<T> weizhi, boolean nv) {
		dianJi(yd, qiu);
		WanShanJieMian ws = daKaiXiaYiGe(yd, WanShanJieMian.class);
		tianZi(ws, R.id.xingming, "张三");
		tianZi(ws, R.id.nicheng, "三哥");
		dianJi(ws, R.id.button1);
		NanNvShengGao nn = daKaiXiaYiGe(ws, NanNvShengGao.class);
		if (nv) {
			// 性别开关: 默认画男, 点一下画女
			View kg = nn.findViewById(R.id.toggleSwitch1);
			// The switch state is checked by what is drawn: the male color is sampled on the left
			// knob (x 24), and after a tap the female color is sampled on the right knob (x 88).
			assertEquals(Color.rgb(63, 127, 223), kaiGuanYanSe(kg, 24));
			dianKaiGuan(kg);
			assertEquals(Color.rgb(224, 96, 159), kaiGuanYanSe(kg, 88));
		}
		tianZi(nn, R.id.editText1, "25");
		tianZi(nn, R.id.editText2, "180");
		tianZi(nn, R.id.editText3, "70");
		dianJi(nn, R.id.button);
		return daKaiXiaYiGe(nn, weizhi);
	}

	// 点一下性别开关 (按下再抬起)
	private static void dianKaiGuan(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	// 开关上画的头像的颜色: 按 112×48 的开关, 滑块在左 (24,24), 在右 (88,24); 随屏幕密度放大
	private static int kaiGuanYanSe(View v, int x) {
		// Drawing into an offscreen ARGB bitmap lets one pixel be read; this needs real rendering,
		// which the calling test turns on with GraphicsMode NATIVE.
		Bitmap tu = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(tu));
		// x is given for a 112-wide switch and scaled to the real width, e.g. a 224-pixel view
		// with x 88 samples pixel 176; y is always the middle row.
		return tu.getPixel(x * v.getWidth() / 112, v.getHeight() / 2);
	}

	private static ActivityController<changzhudizi> changZhu(Activity gb) {
		// The intent Gerenbeiq fired starts the area screen under a controller, so the test can
		// pause and resume it later.
		return Robolectric.buildActivity(changzhudizi.class, dengXiaYiGe(gb)).setup();
	}

	// 地区选择器里点名叫 n 的一行 (等它出现)
	private static void xuanDiQu(IndexableListViewActivity xz, String n) {
		ListView lv = xz.findViewById(R.id.indexableListView1);
		int[] wz = { -1 };
		dengDao(() -> {
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				// The last row whose name equals n wins, and the condition stays false until such
				// a row is in the adapter.
				if (((DiQu) lv.getAdapter().getItem(i)).getN().equals(n)) wz[0] = i;
			}
			return wz[0] >= 0;
		});
		// performItemClick accepts a null view and hands the found position to the list's item
		// click listener.
		lv.performItemClick(null, wz[0], 0);
	}

	/** 注册完成: 提示, 进首页, 等服务器存好 geshu 个标签, 返回会员信息 */
	private static JSONObject wanCheng(changzhudizi cz, String mobile, String mima, int geshu) throws Exception {
		dianJi(cz, R.id.button1);
		dengTiShi("注册成功!");
		assertEquals(Home.class.getName(), dengXiaYiGe(cz).getComponent().getClassName());
		String sid = fuWuQi("/api/member/login/mobile/" + mobile + "/passwd/" + mima).getString("sid");
		JSONObject[] xx = new JSONObject[1];
		dengDao(() -> {
			try {
				xx[0] = fuWuQi("/api/member/info/sid/" + sid).getJSONObject("data");
				JSONObject t = xx[0].getJSONObject("tags");
				// Tags are uploaded separately, so the info query repeats until area, person and
				// position together reach geshu, e.g. 2 positions + 2 person tags + 1 area gives
				// the 5 the basketball test expects.
				return t.getJSONArray("area").length() + t.getJSONArray("person").length()
						+ t.getJSONArray("position").length() >= geshu;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return xx[0];
	}

	// 服务器存的某类标签, 按号排好 (各标签是分开并发上传的)
	private static String ids(JSONObject xx, String lx) throws Exception {
		JSONArray a = xx.getJSONObject("tags").getJSONArray(lx);
		// TreeSet removes duplicates and sorts by string, so the result does not depend on upload
		// order; string order puts "100" before "24".
		java.util.TreeSet<String> s = new java.util.TreeSet<>();
		for (int i = 0; i < a.length(); i++) s.add(a.getJSONObject(i).getString("id"));
		return String.join(",", s);
	}

	/**
	 * NATIVE graphics mode gives real drawing, which kaiGuanYanSe needs to read the switch colors.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void zhuCeLanQiuDaoShouYe() throws Exception {
		Yundongleixing yd = zhuCe("13700137000", "abc123");
		// 开关拨到女, 存的是女
		lanqiuqiuchang lq = wanShan(yd, R.id.lanqiu, lanqiuqiuchang.class, true);
		assertEquals("女", Myapp.getMyapp().getZC().getSex());
		dianJi(lq, R.id.linearLayout1);
		dianJi(lq, R.id.linearLayout2);
		dianJi(lq, R.id.button1);
		Gerenbeiq gb = daKaiXiaYiGe(lq, Gerenbeiq.class);
		dianJi(gb, R.id.textView1);
		dianJi(gb, R.id.textView3);
		dianJi(gb, R.id.button1);
		ActivityController<changzhudizi> kz = changZhu(gb);
		// 常住地区取定位到的区
		String[] dw = Myapp.getMyapp().getDingweidizhi();
		// The located-address array is filled in place; the later checks for area 190203 and these
		// three names rely on the app reading this same array.
		dw[0] = "广东省";
		dw[1] = "深圳市";
		dw[2] = "南山区";
		dianJi(kz.get(), R.id.linearlayout);
		IndexableListViewActivity xz = daKaiXiaYiGe(kz.get(), IndexableListViewActivity.class);
		dianJi(xz, R.id.textView1_wenzi);
		dengDao(xz::isFinishing);
		assertEquals("[190203]", Myapp.getMyapp().getZC().getDiqu().toString());
		// Pausing and resuming gives the area screen a chance to show the area chosen in the
		// picker before diqu1 is read.
		kz.pause().resume();
		assertEquals("广东省深圳市南山区", ((TextView) kz.get().findViewById(R.id.diqu1)).getText().toString());

		JSONObject xx = wanCheng(kz.get(), "13700137000", "abc123", 5);
		assertEquals("三哥", xx.getString("nicename"));
		assertEquals("张三", xx.getString("realname"));
		// Sex 1 comes from the switch turned to female; the football test, which leaves the switch
		// alone, expects 0.
		assertEquals("1", xx.getString("sex"));
		assertEquals("180", xx.getString("height"));
		assertEquals("70", xx.getString("weight"));
		// Age 25 was typed, so the birthday is January 1 of the current year minus 25.
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 25) + "-01-01", xx.getString("birthday"));
		assertEquals("24,26", ids(xx, "position"));
		assertEquals("39,40", ids(xx, "person"));
		assertEquals("190203", ids(xx, "area"));

		// 新会员再启动应用, 用记下的登录进首页
		HuanYingJieMian huanying = Robolectric.buildActivity(HuanYingJieMian.class).setup().get();
		assertEquals(Home.class.getName(), dengXiaYiGe(huanying).getComponent().getClassName());
		assertEquals("13700137000", Myapp.getMyapp().getHq().getMobile());
	}

	@Test
	public void zhuCeZuQiuShouXuanDiQu() throws Exception {
		Yundongleixing yd = zhuCe("13600136000", "qwe456");
		zuqiuqiuchang zq = wanShan(yd, R.id.zhuqiu, zuqiuqiuchang.class, false);
		assertEquals("守门员", ((TextView) zq.findViewById(R.id.textView1)).getText().toString());
		dianJi(zq, R.id.linearLayout1);
		dianJi(zq, R.id.linearLayout3);
		dianJi(zq, R.id.linearLayout5);
		// The fourth tap is refused with the at-most-three toast, so only the three picks,
		// 29,31,33, reach the server.
		dianJi(zq, R.id.linearLayout2);
		assertEquals("最多选择三个,最少选择一个!", ShadowToast.getTextOfLatestToast());
		dianJi(zq, R.id.button1);
		Gerenbeiq gb = daKaiXiaYiGe(zq, Gerenbeiq.class);
		dianJi(gb, R.id.textView7);
		dianJi(gb, R.id.button1);
		ActivityController<changzhudizi> kz = changZhu(gb);
		dianJi(kz.get(), R.id.linearlayout);
		IndexableListViewActivity xz = daKaiXiaYiGe(kz.get(), IndexableListViewActivity.class);
		xuanDiQu(xz, "广东省");
		xuanDiQu(xz, "深圳市");
		xuanDiQu(xz, "福田区");
		dianJi(xz, R.id.textView1_wenzi);
		// There is no waiting here: the picker must already be finishing right after the tap.
		assertEquals(true, xz.isFinishing());
		kz.pause().resume();
		assertEquals("广东省深圳市福田区", ((TextView) kz.get().findViewById(R.id.diqu1)).getText().toString());

		JSONObject xx = wanCheng(kz.get(), "13600136000", "qwe456", 5);
		assertEquals("0", xx.getString("sex")); // 没动开关: 男
		assertEquals("29,31,33", ids(xx, "position"));
		assertEquals("44", ids(xx, "person"));
		assertEquals("190201", ids(xx, "area"));
	}

	@Test
	public void zhuCeShiBaiYouTiShi() throws Exception {
		// 最后一步: 服务器不让注册 (验证码没对上) 显示它的话, 服务器出错提示注册失败
		Myapp.getMyapp().setType(1);
		Myapp.getMyapp().getZC().setAge("25");
		changzhudizi cz = daKai(changzhudizi.class, null);
		dianJi(cz, R.id.button1);
		dengTiShi("验证码错误");
		guDingDaAn(500, "error");
		dianJi(cz, R.id.button1);
		dengTiShi("注册失败!");
	}

	@Test
	public void zhuCeJuJue() throws Exception {
		DengLu denglu = dengLuJieMian();
		dianJi(denglu, R.id.textView2);
		ZhuCe zhuce = daKaiXiaYiGe(denglu, ZhuCe.class);
		// 号码不对: 不发验证码
		tianZi(zhuce, R.id.edit_zhuce_ph, "1380013800");
		dianJi(zhuce, R.id.zhuce_yanzhengma);
		assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(1, fuWuQi("/api/member/viewcode/n/1380013800/t/" + ZhuCe.time).getInt("code"));
		// 已注册的号: 显示服务器的话
		tianZi(zhuce, R.id.edit_zhuce_ph, "13800138000");
		dianJi(zhuce, R.id.zhuce_yanzhengma);
		dengTiShi("该手机号已注册");
		// 没填验证码 (验证码对不对由服务器在注册时判断)
		tianZi(zhuce, R.id.edit_zhuce_ph, "13700137000");
		dianJi(zhuce, R.id.zhuce_yanzhengma);
		dengTiShi("验证码已发送请注意查收!");
		tianZi(zhuce, R.id.edit_zhuce_mima, "abc123");
		tianZi(zhuce, R.id.edit_zhuce_mima1, "abc123");
		dianJi(zhuce, R.id.zhuce_chengg);
		assertEquals("验证码有误,请重新输入!", ShadowToast.getTextOfLatestToast());
		// 两次密码不一样
		tianZi(zhuce, R.id.edit_zhuce_yanzhengma, yanZhengMa("13700137000", ZhuCe.time));
		tianZi(zhuce, R.id.edit_zhuce_mima1, "abc124");
		dianJi(zhuce, R.id.zhuce_chengg);
		assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());
		// None of the refusals started another activity.
		assertNull(shadowOf(zhuce).getNextStartedActivity());
	}
}
