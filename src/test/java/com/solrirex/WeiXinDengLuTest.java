package com.solrirex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solrirex.Myapp.Myapp;
import com.solrirex.wxapi.WXEntryActivity;

import org.junit.Test;

/** 微信登录: 登录界面点微信, 微信替身带授权码打开 WXEntryActivity, 换 openid 后登录或去注册 */
public class WeiXinDengLuTest extends CeShiJiChu {

	/** 点微信, 返回微信打开 WXEntryActivity 的 intent */
	static Intent weiXinShouQuan() {
		DengLu denglu = dengLuJieMian();
		dianJi(denglu, R.id.iv_denglu_weixin);
		Intent i = dengXiaYiGe(denglu);
		assertEquals(WXEntryActivity.class.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void yiBangDingDeWeiXinJinShouYe() {
		Intent i = weiXinShouQuan();
		// 用户在微信里用的是会员 1 绑定的号
		i.putExtra("wx_code", "wxcode_demo");
		WXEntryActivity wx = daKai(WXEntryActivity.class, i);
		assertEquals(Home.class.getName(), dengXiaYiGe(wx).getComponent().getClassName());
		assertEquals("1", Myapp.getMyapp().getHq().getId());
		assertEquals(false, Myapp.getMyapp().isPanduan());
	}

	@Test
	public void weiBangDingDeWeiXinQuZhuCe() {
		Intent i = weiXinShouQuan();
		String wei = i.getStringExtra("wx_code").substring("wxcode_".length());
		WXEntryActivity wx = daKai(WXEntryActivity.class, i);
		dengTiShi("此账号还未注册 请注册后登录!");
		assertEquals(DiSanFangZhuCe.class.getName(), dengXiaYiGe(wx).getComponent().getClassName());
		// 注册时带上的微信资料
		assertEquals("wxapp", Myapp.getMyapp().getAppname());
		assertEquals("wxopenid_" + wei, Myapp.getMyapp().getOpenid());
		assertEquals(3, Myapp.getMyapp().getType());
		assertEquals("微信用户" + wei, Myapp.getMyapp().getZC().getName());
	}
}
