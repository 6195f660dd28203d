package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;

import org.junit.Before;
import org.junit.Test;

/** 场馆详情: 详情, 点评, 关注与取消, 分享, 打电话, 地图 */
public class ChangguanXiangTest extends CeShiJiChu {
	private ChangguanXiang x;

	@Before
	public void daKaiXiangQing() {
		yiDengLu();
		Intent i = new Intent();
		i.putExtra("merchant_id", "1");
		i.putExtra("position", 0);
		x = daKai(ChangguanXiang.class, i);
		dengDao(() -> "南山体育中心篮球馆".equals(wenZi(R.id.tv_qiuchang_name)));
	}

	private String wenZi(int id) {
		return ((TextView) x.findViewById(id)).getText().toString();
	}

	private int shouCangTu() {
		return shadowOf(((ImageView) x.findViewById(R.id.shouchang)).getDrawable()).getCreatedFromResId();
	}

	/** 服务器上会员 1 关注的场馆数 */
	private static int guanZhuShu() throws Exception {
		return fuWuQi("/api/mch/followlist/sid/sid-demo-1").getJSONArray("data").length();
	}

	@Test
	public void xiangQingDianPingGuanZhu() throws Exception {
		assertEquals("0755-26000001", wenZi(R.id.phone));
		assertEquals("深圳市南山区南山大道100号", wenZi(R.id.dizhi));
		assertEquals("地铁1号线桃园站", wenZi(R.id.fuwu_ditie));
		assertEquals("停车场,更衣室,淋浴", wenZi(R.id.tv_sheshi));
		// 点评: 两条
		dengDao(() -> "网友点评(2)".equals(wenZi(R.id.dianping_num)));
		ListView pl = x.findViewById(R.id.changguang_list);
		assertEquals(2, hangShu(pl));
		assertEquals("场地很好，灯光亮。", hang(pl, 0, R.id.pingjia_content));
		assertEquals("阿强", hang(pl, 0, R.id.pingjia_name));

		// 会员 1 已关注: 点一下取消, 再点一下关注
		assertEquals(R.drawable.yishoucang, shouCangTu());
		dianJi(x, R.id.shouchang);
		dengTiShi("取消关注");
		assertEquals(R.drawable.weishoucang, shouCangTu());
		assertEquals(0, guanZhuShu());
		assertEquals(0, Myapp.getMyapp().getPosition());
		dianJi(x, R.id.shouchang);
		dengTiShi("收藏成功");
		assertEquals(R.drawable.yishoucang, shouCangTu());
		assertEquals(1, guanZhuShu());
	}

	@Test
	public void fenXiangDianHuaDiTu() {
		// 分享: 系统的分享面板, 带地址和场馆链接
		dianJi(x, R.id.fenxiang);
		Intent i = shadowOf(x).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent fa = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, fa.getAction());
		String wen = fa.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(wen, wen.startsWith("深圳市南山区南山大道100号\n") && wen.endsWith("#1,6,1"));

		// 打电话: 确认后拨场馆的电话
		dianJi(x, R.id.kefu_num);
		dianDuiHuaKuang("确定");
		i = shadowOf(x).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		assertEquals("tel:0755-26000001", i.getDataString());

		// 地址行: 以场馆名检索的地图
		dianJi(x, R.id.kefu_address);
		i = shadowOf(x).getNextStartedActivity();
		assertEquals(JianShouHouGaoDeYunTu.class.getName(), i.getComponent().getClassName());
		assertEquals("南山体育中心篮球馆", Myapp.getMyapp().getmKeyWord());
	}

	/** 详情没拿到 (服务器上没有此场馆) 时点日期和地址行: 照样打开预订页和地图 */
	@Test
	public void xiangQingMeiNaDao() {
		Intent i = new Intent();
		i.putExtra("merchant_id", "99");
		ChangguanXiang y = daKai(ChangguanXiang.class, i);
		((GridView) y.findViewById(R.id.changguanxiang_grid)).performItemClick(null, 2, 2);
		Intent yd = shadowOf(y).getNextStartedActivity();
		assertEquals(ShangPingXiangQing.class.getName(), yd.getComponent().getClassName());
		assertEquals("99", yd.getStringExtra("merchant_id"));
		assertEquals(2, yd.getIntExtra("position", -1));
		dianJi(y, R.id.kefu_address);
		assertEquals(JianShouHouGaoDeYunTu.class.getName(),
				shadowOf(y).getNextStartedActivity().getComponent().getClassName());
	}

	/** 场馆 2 有一条没打分的点评: 照样列出 */
	@Test
	public void dianPingMeiDaFen() {
		Intent i = new Intent();
		i.putExtra("merchant_id", "2");
		ChangguanXiang y = daKai(ChangguanXiang.class, i);
		dengDao(() -> "网友点评(1)".equals(wenZi(y, R.id.dianping_num)));
		ListView pl = y.findViewById(R.id.changguang_list);
		assertEquals("露天场地不错。", hang(pl, 0, R.id.pingjia_content));
		assertEquals(0f, ((RatingBar) pl.getAdapter().getView(0, null, pl).findViewById(R.id.pingjia_xingxing)).getRating(), 0f);
	}
}
