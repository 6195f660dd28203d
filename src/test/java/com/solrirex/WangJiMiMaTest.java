/*
 * Tests password reset by SMS code. faMa opens the reset screen from DengLu and requests a code;
 * the code is then fetched with the mobile and wangjimima.times.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;

import com.solrirex.Myapp.Myapp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 忘记密码: 短信验证码重设, 再用新密码登录 */
public class WangJiMiMaTest extends CeShiJiChu {

	// 登录界面 → 忘记密码, 填号码发验证码
	private static wangjimima faMa(DengLu denglu) {
		dianJi(denglu, R.id.textView5);
		wangjimima wj = daKaiXiaYiGe(denglu, wangjimima.class);
		tianZi(wj, R.id.shoujihaoma, "13800138000");
		dianJi(wj, R.id.button2);
		dengTiShi("验证码已发送注意查收!");
		return wj;
	}

	@Test
	public void chongSheMiMaZaiDengLu() throws Exception {
		DengLu denglu = dengLuJieMian();
		wangjimima wj = faMa(denglu);
		// wangjimima.times is read after the send click in faMa, so the code matches the request
		// just made.
		tianZi(wj, R.id.shoujihaoma1, yanZhengMa("13800138000", wangjimima.times));
		tianZi(wj, R.id.mima, "xin789");
		tianZi(wj, R.id.mima1, "xin789");
		dianJi(wj, R.id.button1);
		dengTiShi("密码修改成功!");
		assertEquals(true, wj.isFinishing());
		// Logging in with the old password now returns code 1, which shows that the server stored
		// the new one.
		assertEquals(1, fuWuQi("/api/member/login/mobile/13800138000/passwd/123456").getInt("code"));
		// 回到登录界面用新密码登录
		DengLuTest.dengLu(denglu, "13800138000", "xin789");
		assertEquals(Home.class.getName(), dengXiaYiGe(denglu).getComponent().getClassName());
		assertEquals("小明", Myapp.getMyapp().getHq().getNicename());
	}

	@Test
	public void liangCiMiMaBuYiYang() throws Exception {
		wangjimima wj = faMa(dengLuJieMian());
		tianZi(wj, R.id.shoujihaoma1, yanZhengMa("13800138000", wangjimima.times));
		tianZi(wj, R.id.mima, "xin789");
		tianZi(wj, R.id.mima1, "xin788");
		dianJi(wj, R.id.button1);
		assertEquals("您输入的两次密码不一致!", ShadowToast.getTextOfLatestToast());
		// A mismatch only toasts; the screen stays open so the user can retry.
		assertEquals(false, wj.isFinishing());
	}
}
