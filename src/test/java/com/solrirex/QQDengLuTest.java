/*
 * Covers QQ sign-in against the test server. setCeshiYonghu chooses the openid and nickname the QQ
 * login reports. Depending on whether the server knows that openid, the app goes to Home or to
 * DiSanFangZhuCe. The static helpers qqWeiZhuCe, yaoYanZhengMa and zhuCeDaoShouYe are called in
 * that order, and WeiXinDengLuTest reuses zhuCeDaoShouYe for WeChat.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.ZhuChe;
import com.solrirex.zhuche.Yundongleixing;
import com.solrirex.zhuche.changzhudizi;
import com.tencent.connect.auth.QQAuth;

import org.json.JSONObject;
import org.junit.Test;

/** QQ 登录: 已绑定的进首页, 没绑定的去第三方注册或绑定已有账号 */
public class QQDengLuTest extends CeShiJiChu {

	/** 用这个 QQ 号在登录界面点 QQ, 返回第三方注册界面 */
	static DiSanFangZhuCe qqWeiZhuCe(String openid) {
		QQAuth.setCeshiYonghu(openid, "QQ新人");
		DengLu denglu = dengLuJieMian();
		dianJi(denglu, R.id.iv_denglu_qq);
		dengTiShi("此账号还未注册 请注册后登录!");
		assertEquals("qq", Myapp.getMyapp().getAppname());
		assertEquals(openid, Myapp.getMyapp().getOpenid());
		// Myapp keeps the appname and openid of the unbound account, and the registration screen
		// started next relies on them.
		return daKaiXiaYiGe(denglu, DiSanFangZhuCe.class);
	}

	/** 在第三方注册界面填手机号, 点获取验证码 */
	static void yaoYanZhengMa(DiSanFangZhuCe zc, String mobile) {
		((EditText) zc.findViewById(R.id.edit_zhuce_ph)).setText(mobile);
		dianJi(zc, R.id.zhuce_yanzhengma);
	}

	@Test
	public void yiBangDingDeQQJinShouYe() {
		QQAuth.setCeshiYonghu("qqopenid_demo", "阿强");
		DengLu denglu = dengLuJieMian();
		dianJi(denglu, R.id.iv_denglu_qq);
		assertEquals(Home.class.getName(), dengXiaYiGe(denglu).getComponent().getClassName());
		// The openid qqopenid_demo is already bound on the server to member 2, whose mobile is
		// checked.
		assertEquals("2", Myapp.getMyapp().getHq().getId());
		assertEquals("13900139000", Myapp.getMyapp().getHq().getMobile());
	}

	/** 第三方注册: 填手机号和验证码, 走完注册的几步, 到首页 */
	static void zhuCeDaoShouYe(DiSanFangZhuCe zc, String mobile) throws Exception {
		yaoYanZhengMa(zc, mobile);
		dengTiShi("验证码已发送请注意查收!");
		// The code is looked up from the mobile and DiSanFangZhuCe.time, so it must be read after
		// the send click.
		String ma = yanZhengMa(mobile, DiSanFangZhuCe.time);
		((EditText) zc.findViewById(R.id.edit_zhuce_yanzhengma)).setText(ma);
		dianJi(zc, R.id.zhuce_chengg);
		assertEquals(Yundongleixing.class.getName(), dengXiaYiGe(zc).getComponent().getClassName());
		// 中间几步 (运动、姓名、身体、位置、标签) 与手机注册相同, 这里直接填上它们的结果
		ZhuChe z = Myapp.getMyapp().getZC();
		z.setRealname("李新");
		z.setAge("25");
		z.setHeight("175");
		z.setWeight("65");
		changzhudizi diqu = daKai(changzhudizi.class, null);
		dianJi(diqu, R.id.button1);
		assertEquals(Home.class.getName(), dengXiaYiGe(diqu).getComponent().getClassName());
	}

	@Test
	public void weiZhuCeDeQQZhuCe() throws Exception {
		zhuCeDaoShouYe(qqWeiZhuCe("qqopenid_xin"), "13700137000");
		// 服务器建了会员, 并绑上这个 QQ
		JSONObject m = fuWuQi("/api/member/thirdpartylogin/appname/qq/openid/qqopenid_xin");
		assertEquals(0, m.getInt("code"));
		assertEquals("13700137000", m.getString("mobile"));
		assertEquals("QQ新人", m.getString("nicename"));
		assertEquals("13700137000", Myapp.getMyapp().getHq().getMobile());
	}

	@Test
	public void yiZhuCeShouJiBangDingQQ() throws Exception {
		DiSanFangZhuCe zc = qqWeiZhuCe("qqopenid_bang");
		yaoYanZhengMa(zc, "13800138000");
		// This mobile is already registered, so the code request brings up a dialog instead of
		// sending a code.
		dianDuiHuaKuang("去绑定");
		DiSanFangBangDin bd = daKaiXiaYiGe(zc, DiSanFangBangDin.class);
		((EditText) bd.findViewById(R.id.yonghuming)).setText("13800138000");
		((EditText) bd.findViewById(R.id.yonghumima)).setText("000000");
		dianJi(bd, R.id.button1);
		// With the wrong password the bind fails and the test stays on DiSanFangBangDin; the retry
		// with 123456 binds the openid to member 1.
		dengTiShi("账号或密码有误请重新输入");
		((EditText) bd.findViewById(R.id.yonghumima)).setText("123456");
		dianJi(bd, R.id.button1);
		assertEquals(Home.class.getName(), dengXiaYiGe(bd).getComponent().getClassName());
		assertEquals("1", Myapp.getMyapp().getHq().getId());
		JSONObject m = fuWuQi("/api/member/thirdpartylogin/appname/qq/openid/qqopenid_bang");
		assertEquals("1", m.getString("id"));
		// 记住登录
		assertEquals("13800138000", bd.getSharedPreferences("asdaxzx", 0).getString("mobile", ""));
	}
}
