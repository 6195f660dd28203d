/*
 * Drives the login screen through Robolectric. The helper fills the phone and password fields and
 * clicks the login button. The tests then check the result on three things: the screen, Myapp's
 * login state and the "asdaxzx" shared preferences. A right password must open Home and save the
 * credentials, and a wrong one must leave all three untouched.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.solrirex.Myapp.Myapp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 手机号和密码登录 */
public class DengLuTest extends CeShiJiChu {

	/** 在登录界面填上号码和密码, 点登录 */
	static void dengLu(DengLu denglu, String mobile, String passwd) {
		((EditText) denglu.findViewById(R.id.yonghuming)).setText(mobile);
		((EditText) denglu.findViewById(R.id.yonghumima)).setText(passwd);
		// The click comes after both setText calls, so the login handler reads the two filled
		// fields.
		dianJi(denglu, R.id.button1);
	}

	@Test
	public void dengLuJinShouYe() {
		DengLu denglu = dengLuJieMian();
		dengLu(denglu, "13900139000", "654321");
		assertEquals(Home.class.getName(), dengXiaYiGe(denglu).getComponent().getClassName());
		assertEquals("13900139000", Myapp.getMyapp().getHq().getMobile());
		// Only the prefix is checked because the rest of the session id varies from login to
		// login.
		assertEquals(true, Myapp.getMyapp().getHq().getSid().startsWith("sid-2-"));
		// 记住登录, 下次启动自动登录
		SharedPreferences sp = denglu.getSharedPreferences("asdaxzx", 0);
		assertEquals(true, sp.getBoolean("boo", false));
		assertEquals("13900139000", sp.getString("mobile", ""));
		assertEquals("654321", sp.getString("passwd", ""));
	}

	@Test
	public void cuoMiMaBeiJuJue() {
		DengLu denglu = dengLuJieMian();
		dengLu(denglu, "13900139000", "123456");
		dengTiShi("账号或密码有误请重新输入");
		assertNull(shadowOf(denglu).getNextStartedActivity());
		// A null getHq shows that a rejected login stored no user state in Myapp.
		assertNull(Myapp.getMyapp().getHq());
		assertEquals(false, denglu.getSharedPreferences("asdaxzx", 0).getBoolean("boo", false));
	}
}
