package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solrirex.Myapp.Myapp;
import com.solrirex.wxapi.WXEntryActivity;

import org.junit.Test;

/** 微信登录: 登录界面点微信, 微信替身带授权码打开 WXEntryActivity, 换 openid 后登录或去注册; 取消授权则提示 */
public class WeiXinDengLuTest extends CeShiJiChu {

	/** 在登录界面点微信, 返回微信打开 WXEntryActivity 的 intent */
	static Intent weiXinShouQuan(DengLu denglu) {
		dianJi(denglu, R.id.iv_denglu_weixin);
		Intent i = dengXiaYiGe(denglu);
		assertEquals(WXEntryActivity.class.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void weiXinZhuCeHouZaiDengLu() throws Exception {
		Intent i = weiXinShouQuan(dengLuJieMian());
		WXEntryActivity wx = daKai(WXEntryActivity.class, i);
		dengTiShi("此账号还未注册 请注册后登录!");
		DiSanFangZhuCe zc = daKaiXiaYiGe(wx, DiSanFangZhuCe.class);
		// 注册时带上的微信资料
		String openid = Myapp.getMyapp().getOpenid();
		assertEquals("wxapp", Myapp.getMyapp().getAppname());
		assertEquals(3, Myapp.getMyapp().getType());
		// The default name is 微信用户 followed by the part of the openid after wxopenid_, with type 3
		// and appname wxapp.
		assertEquals("微信用户" + openid.substring("wxopenid_".length()), Myapp.getMyapp().getZC().getName());
		QQDengLuTest.zhuCeDaoShouYe(zc, "13700137000");
		assertEquals("13700137000",
				fuWuQi("/api/member/thirdpartylogin/appname/wxapp/openid/" + openid).getString("mobile"));
		// 退出登录后再点微信: 新的授权码, 还是这个微信号, 直接进首页
		Minee minee = daKai(Minee.class, null);
		dianJi(minee, R.id.lin_mine_shezhi);
		SheZhi sz = daKaiXiaYiGe(minee, SheZhi.class);
		// button1 on settings logs out and then starts DengLu, which the next step reads.
		dianJi(sz, R.id.button1);
		Intent i2 = weiXinShouQuan(daKaiXiaYiGe(sz, DengLu.class));
		// Each authorisation yields a new code, yet it maps to the same openid.
		assertNotEquals(i.getStringExtra("wx_code"), i2.getStringExtra("wx_code"));
		wx = daKai(WXEntryActivity.class, i2);
		assertEquals(Home.class.getName(), dengXiaYiGe(wx).getComponent().getClassName());
		assertEquals("13700137000", Myapp.getMyapp().getHq().getMobile());
		assertEquals(false, Myapp.getMyapp().isPanduan());
	}

	@Test
	public void weiXinQuXiaoShouQuan() {
		// 用户在微信里点了取消: 微信带回错误码, 没有授权码
		Intent i = weiXinShouQuan(dengLuJieMian());
		// Removing wx_code and adding wx_errcode makes WXEntryActivity take its failure path,
		// which toasts and finishes.
		i.removeExtra("wx_code");
		i.putExtra("wx_errcode", -2);
		WXEntryActivity wx = daKai(WXEntryActivity.class, i);
		dengTiShi("微信授权失败!");
		assertTrue(wx.isFinishing());
	}
}
