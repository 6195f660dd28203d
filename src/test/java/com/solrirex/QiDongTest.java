/*
 * Checks where the launch screen HuanYingJieMian sends the user. qiDong marks the app as already
 * started in preferences file asdsad, and when a mobile is given it saves a login with flag boo in
 * asdaxzx before building the activity. The next started intent then shows whether the saved login
 * worked against the test server.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solrirex.Myapp.Myapp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 启动: 第一次进引导页再到登录; 以后有保存的登录进首页, 没有、密码已改或自动登录失败进登录 */
public class QiDongTest extends CeShiJiChu {

	// 不是第一次启动, 按需存一个登录
	private static HuanYingJieMian qiDong(String mobile, String passwd) {
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("asdsad", 0).edit().putBoolean("isFirstIn", false).commit();
		if (mobile != null) {
			c.getSharedPreferences("asdaxzx", 0).edit().putBoolean("boo", true).putString("mobile", mobile)
					.putString("passwd", passwd).commit();
		}
		// setup() takes the activity through create, start and resume, so the routing decision has
		// run before it returns.
		return Robolectric.buildActivity(HuanYingJieMian.class).setup().get();
	}

	@Test
	public void diYiCiQiDong() {
		dengLuJieMian();
		// 第二次启动不再进引导页
		HuanYingJieMian huanying = Robolectric.buildActivity(HuanYingJieMian.class).setup().get();
		// dengLuJieMian has already run one first start, so this second build goes straight to
		// DengLu.
		assertEquals(DengLu.class.getName(), dengXiaYiGe(huanying).getComponent().getClassName());
	}

	@Test
	public void baoCunDeDengLuJinShouYe() {
		HuanYingJieMian huanying = qiDong("13800138000", "123456");
		assertEquals(Home.class.getName(), dengXiaYiGe(huanying).getComponent().getClassName());
		assertEquals("小明", Myapp.getMyapp().getHq().getNicename());
		// The session id the server hands back begins with the member id, here 1.
		assertEquals(true, Myapp.getMyapp().getHq().getSid().startsWith("sid-1-"));
	}

	@Test
	public void meiYouHuoMiMaYiGaiJinDengLu() {
		// A null mobile skips saving any login; jiumima is a password the server rejects.
		assertEquals(DengLu.class.getName(), dengXiaYiGe(qiDong(null, null)).getComponent().getClassName());
		assertEquals(DengLu.class.getName(), dengXiaYiGe(qiDong("13800138000", "jiumima")).getComponent().getClassName());
	}

	@Test
	public void ziDongDengLuShiBaiJinDengLu() throws Exception {
		// 服务器出错, 或答的不是 JSON (如要先网页登录的 Wi-Fi): 都进登录, 不停在欢迎页
		guDingDaAn(500, "error");
		assertEquals(DengLu.class.getName(), dengXiaYiGe(qiDong("13800138000", "123456")).getComponent().getClassName());
		guDingDaAn(200, "<html></html>");
		assertEquals(DengLu.class.getName(), dengXiaYiGe(qiDong("13800138000", "123456")).getComponent().getClassName());
	}
}
