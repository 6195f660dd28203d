/*
 * Tests the settings screen reached from Minee. sheZhi logs member 1 in and saves a remembered
 * login, so logout has something to clear.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.solrirex.Myapp.Myapp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 设置: 关于我们, 退出登录 */
public class SheZhiTest extends CeShiJiChu {

	/** 会员 1 登录后 (记住了登录): 我的 → 设置 */
	static SheZhi sheZhi() {
		yiDengLu();
		// Without this saved login, an empty username field on DengLu would prove nothing.
		RuntimeEnvironment.getApplication().getSharedPreferences("asdaxzx", 0).edit().putString("mobile", "13800138000")
				.putString("passwd", "123456").putBoolean("boo", true).commit();
		Minee minee = daKai(Minee.class, null);
		dianJi(minee, R.id.lin_mine_shezhi);
		return daKaiXiaYiGe(minee, SheZhi.class);
	}

	@Test
	public void guanYuWoMen() {
		SheZhi sz = sheZhi();
		dianJi(sz, R.id.guanyuwomen);
		GuanYuWoMen gy = daKaiXiaYiGe(sz, GuanYuWoMen.class);
		assertEquals("关于我们", ((TextView) gy.findViewById(R.id.tv_titleBase_wenzi)).getText().toString());
		assertEquals("版本 1.0.0", ((TextView) gy.findViewById(R.id.textView1_wenzi)).getText().toString());
	}

	@Test
	public void tuiChuDengLu() {
		SheZhi sz = sheZhi();
		dianJi(sz, R.id.button1);
		dengTiShi("您已退出登录");
		assertNull(Myapp.getMyapp().getHq());
		assertTrue(sz.isFinishing());
		DengLu denglu = daKaiXiaYiGe(sz, DengLu.class);
		// 记住的登录清掉了: 登录界面不再自动登录
		assertEquals("", ((TextView) denglu.findViewById(R.id.yonghuming)).getText().toString());
		// Running the main looper executes anything DengLu posted; a null next intent then shows
		// that no auto-login started Home.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(denglu).getNextStartedActivity());
	}
}
