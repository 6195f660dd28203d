package com.solrirex;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;

/** 钱包三页, 余额充值 */
public class QianBaoTest extends CeShiJiChu {

	@After
	public void huiFu() {
		PayTask.setCeshiYifu(false);
	}

	@Test
	public void qianBaoSanYe() {
		yiDengLu();
		Minee m = daKai(Minee.class, null);
		dianJi(m, R.id.l_mine_qianbao);
		MyQianbao q = daKaiXiaYiGe(m, MyQianbao.class);
		// 卡券页: 打开卡券说明
		dianJi(q, R.id.kajuan_shuoming);
		assertEquals(Kajuanshuo.class.getName(), dengXiaYiGe(q).getComponent().getClassName());
		// 积分页, 余额页: 登录会员的 point, credit
		dianJi(q, R.id.mine_jifen);
		assertEquals(1, ((ViewPager) q.findViewById(R.id.vp_fragment)).getCurrentItem());
		// The points view is found through the activity, so the test waits until the page's view
		// exists.
		dengDao(() -> q.findViewById(R.id.jifen_shu) != null);
		assertEquals("50", ((TextView) q.findViewById(R.id.jifen_shu)).getText().toString());
		dianJi(q, R.id.mine_yue);
		dengDao(() -> q.findViewById(R.id.yue_shu) != null);
		assertEquals("100", ((TextView) q.findViewById(R.id.yue_shu)).getText().toString());
		assertTrue(q.findViewById(R.id.mine_yue).isSelected());
	}

	@Test
	public void chongZhiWeiFu() {
		yiDengLu();
		Minee m = daKai(Minee.class, null);
		dianJi(m, R.id.lin_mine_chongzhi);
		YuEChong y = daKaiXiaYiGe(m, YuEChong.class);
		((EditText) y.findViewById(R.id.edit_chongzhi_jine)).setText("50");
		dianJi(y, R.id.btn_chongzhi);
		// 支付宝替身答未付
		dengTiShi("支付失败");
	}

	@Test
	public void chongZhiYiFu() {
		yiDengLu();
		PayTask.setCeshiYifu(true);
		// YuEChong is opened directly; reaching it through Minee is covered by chongZhiWeiFu.
		YuEChong y = daKai(YuEChong.class, null);
		((EditText) y.findViewById(R.id.edit_chongzhi_jine)).setText("50");
		dianJi(y, R.id.btn_chongzhi);
		dengTiShi("支付完成");
	}
}
