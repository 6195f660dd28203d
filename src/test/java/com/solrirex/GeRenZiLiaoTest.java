/*
 * Covers the personal info screens reached through 我的 → 个人信息: nickname, sex, age, height, weight,
 * avatar, phone number, password, position, person and area tags, and third-party binding.
 * geRenXinXi logs member 1 in, saves remembered credentials and navigates to MineXinxi. Each test
 * edits through the UI and then reads the member back from the server through xinXi and biaoQian.
 * Tag saves send several requests through Myapp's async pool. houFaXianSong and anCiXuSong replace
 * that pool with a single-thread executor of a fixed order. dengQingQiu waits until the pool and
 * the main looper are idle before the server is checked.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.DiQu;
import com.solrirex.util.HttpUtis;
import com.solrirex.wxapi.WXEntryActivity;
import com.solrirex.xiugai.XiuGaiGerenbeiq;
import com.solrirex.xiugai.xiugailanqiuqiuchang;
import com.tencent.connect.auth.QQAuth;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 个人资料: 我的 → 个人信息 的各行, 改后看服务器存的 */
public class GeRenZiLiaoTest extends CeShiJiChu {

	/** 会员 1 登录后 (记住了登录): 首页载入标签, 我的 → 个人信息 */
	static MineXinxi geRenXinXi() {
		yiDengLu();
		// Remembered credentials are written before Home opens. xiuGaiMiMa later expects them to
		// carry the new password, and gengHuanShouJiHao expects them to be cleared.
		RuntimeEnvironment.getApplication().getSharedPreferences("asdaxzx", 0).edit().putString("mobile", "13800138000")
				.putString("passwd", "123456").putBoolean("boo", true).commit();
		Home home = daKai(Home.class, null);
		// Waiting until Home has loaded the member's two position tags means the tag screens start
		// from loaded data.
		dengDao(() -> Myapp.getMyapp().getHuiyuan().getPosition().size() == 2);
		dianJi(home, R.id.wode);
		Minee minee = daKaiXiaYiGe(home, Minee.class);
		dianJi(minee, R.id.mine_xinxi);
		return daKaiXiaYiGe(minee, MineXinxi.class);
	}

	static JSONObject xinXi() throws Exception {
		return fuWuQi("/api/member/info/sid/sid-demo-1").getJSONObject("data");
	}

	/** 服务器上会员 1 某类标签的 id, 排好序逗号隔开 (几个请求并发, 先后不定) */
	static String biaoQian(String lx) {
		try {
			JSONArray a = xinXi().getJSONObject("tags").getJSONArray(lx);
			// A TreeSet sorts and removes duplicate ids, so the result does not depend on request
			// order; for example, ids 26 then 24 give "24,26".
			java.util.TreeSet<String> ids = new java.util.TreeSet<>();
			for (int i = 0; i < a.length(); i++) ids.add(a.getJSONObject(i).getString("id"));
			return String.join(",", ids);
		} catch (Exception e) {
			// The checked exception is wrapped so biaoQian can be called inside the condition
			// lambdas passed to dengDao, as changZhuDiQu does.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Searches the view tree depth first and returns the first EditText found, or null if there is
	 * none. This finds the dialog's input box without knowing its id.
	 */
	static EditText shuRuKuang(View v) {
		if (v instanceof EditText) return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = shuRuKuang(((ViewGroup) v).getChildAt(i));
			if (e != null) return e;
		}
		return null;
	}

	/** 点一行, 在弹出的输入框里填上数字, 点确定 */
	static void gaiShuZi(MineXinxi xx, int hang, String zhi, String tishi) {
		dianJi(xx, hang);
		// The latest dialog is the one the row click just opened, and its first EditText receives
		// the value.
		shuRuKuang(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(zhi);
		dianDuiHuaKuang("确定");
		dengTiShi(tishi);
	}

	/** 点列表里叫这个名字的一行 (等它载入) */
	static void dianDiQu(ListView lv, String n) {
		dengDao(() -> {
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				// Rows are matched on DiQu.getN. The lambda returns false until the adapter holds
				// the named entry, and then it returns the result of performItemClick.
				if (((DiQu) lv.getAdapter().getItem(i)).getN().equals(n)) return lv.performItemClick(null, i, i);
			}
			return false;
		});
	}

	@Test
	public void niChengXingBieNianLingShenGaoTiZhong() throws Exception {
		MineXinxi xx = geRenXinXi();
		assertEquals("小明", wenZi(xx, R.id.mxx_ni_name));
		dianJi(xx, R.id.mxx_nicheng);
		MxxNicheng nc = daKaiXiaYiGe(xx, MxxNicheng.class);
		dianJi(nc, R.id.textView1_wenzi);
		dengTiShi("昵称不能为空!");
		tianZi(nc, R.id.edit_nicheng, "大明");
		dianJi(nc, R.id.textView1_wenzi);
		dengTiShi("昵称修改成功!");
		// isFinishing confirms the nickname screen closed itself after a successful save.
		assertTrue(nc.isFinishing());
		assertEquals("大明", Myapp.getMyapp().getHq().getNicename());

		dianJi(xx, R.id.mxx_xingbie);
		dianDuiHuaKuang("女");
		dengTiShi("性别修改成功!");
		assertEquals("女", wenZi(xx, R.id.mxx_sex));

		gaiShuZi(xx, R.id.mxx_nianling, "30", "年龄修改成功!");
		gaiShuZi(xx, R.id.mxx_shengao, "180", "身高修改成功!");
		gaiShuZi(xx, R.id.mxx_tizong, "72", "体重修改成功!");
		assertEquals("30", wenZi(xx, R.id.mxx_itme_nianling));
		assertEquals("180", wenZi(xx, R.id.mxx_itme_shengao));
		assertEquals("72", wenZi(xx, R.id.mxx_itme_tizong));

		JSONObject m = xinXi();
		assertEquals("大明", m.getString("nicename"));
		// Choosing 女 is stored by the server as sex "1".
		assertEquals("1", m.getString("sex"));
		// Age is stored as a birthday on 01-01 of the current year minus the age, so age 30 gives
		// current year minus 30.
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-01-01", m.getString("birthday"));
		assertEquals("180", m.getString("height"));
		assertEquals("72", m.getString("weight"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void touXiangShangChuan() throws Exception {
		MineXinxi xx = geRenXinXi();
		dianJi(xx, R.id.mxx_touxiangshezhi);
		dianDuiHuaKuang("从相册中选择");
		ShadowActivity.IntentForResult xiangce = shadowOf(xx).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, xiangce.intent.getAction());
		// 相册剪好的图写到它给的文件里
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		// An 8×8 RGB PNG made with desktop ImageIO serves as the picked picture, and its bytes are
		// kept for the final comparison.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		byte[] tu = png.toByteArray();
		// The pick intent carries an EXTRA_OUTPUT Uri. Writing the PNG to its path before
		// delivering RESULT_OK does what a picker would have done.
		Uri wenjian = xiangce.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(wenjian.getPath())) {
			out.write(tu);
		}
		shadowOf(xx).receiveResult(xiangce.intent, Activity.RESULT_OK, new Intent());
		dengTiShi("您的头像修改成功!");
		String avatar = xinXi().getString("avatar");
		assertTrue(avatar, avatar.startsWith("http://storage.example/avatar/1_"));
		assertEquals(avatar, Myapp.getMyapp().getHq().getAvatar());
		try (InputStream in = new URL(avatar).openStream()) {
			// Decoding both sides as ISO-8859-1 maps each byte to one character, so equality means
			// the stored avatar matches the upload byte for byte.
			assertEquals(new String(tu, "ISO-8859-1"), new String(in.readAllBytes(), "ISO-8859-1"));
		}
	}

	@Test
	public void gengHuanShouJiHao() throws Exception {
		MineXinxi xx = geRenXinXi();
		assertEquals("13800138000", wenZi(xx, R.id.mxx_phone_num));
		dianJi(xx, R.id.mxx_shoujihao);
		Gai_phonenum gp = daKaiXiaYiGe(xx, Gai_phonenum.class);
		tianZi(gp, R.id.edit_num, "13900139000");
		dianJi(gp, R.id.fasong);
		dengTiShi("必须是未注册的手机号码!");
		tianZi(gp, R.id.edit_num, "13700137000");
		dianJi(gp, R.id.fasong);
		dengTiShi("验证码发送成功,请注意查收!");
		String ma = yanZhengMa("13700137000", HttpUtis.time);
		// Whichever of 000000 and 111111 differs from the real code is entered, so the wrong-code
		// branch is always reached.
		tianZi(gp, R.id.edit_yanzhengma, ma.equals("000000") ? "111111" : "000000");
		dianJi(gp, R.id.gai_yanzheng);
		dengTiShi("您输入的验证码不正确!");
		tianZi(gp, R.id.edit_yanzhengma, ma);
		// 验证码取回前点确定当场提示不正确; 取回后才提交, 号码改成别的 (没要过验证码) 则不提交
		dengDao(() -> {
			// A submit with a number that never requested a code must be refused every time. The
			// condition ends only when the submit with 13700137000 shows no toast, meaning the
			// code had arrived and the change was sent.
			tianZi(gp, R.id.edit_num, "13600136000");
			ShadowToast.reset();
			gp.findViewById(R.id.gai_yanzheng).performClick();
			assertEquals("您输入的验证码不正确!", ShadowToast.getTextOfLatestToast());
			tianZi(gp, R.id.edit_num, "13700137000");
			ShadowToast.reset();
			dianJi(gp, R.id.gai_yanzheng);
			return ShadowToast.getTextOfLatestToast() == null;
		});
		dengTiShi("您的手机号码修改成功!");
		// A successful change leads to the login screen, and the server then holds the new mobile.
		assertEquals(DengLu.class.getName(), dengXiaYiGe(gp).getComponent().getClassName());
		assertEquals("13700137000", xinXi().getString("mobile"));
		// 记住的登录清掉了, 要用新号重新登录
		assertEquals(false, gp.getSharedPreferences("asdaxzx", 0).getBoolean("boo", false));
	}

	@Test
	public void xiuGaiMiMa() {
		MineXinxi xx = geRenXinXi();
		dianJi(xx, R.id.mxx_mima);
		XiuGaimima xg = daKaiXiaYiGe(xx, XiuGaimima.class);
		tianZi(xg, R.id.edit_xinmima, "111111");
		tianZi(xg, R.id.edit_xinmima2, "222222");
		dianJi(xg, R.id.textView1_wenzi);
		dengTiShi("两次输入密码不一致!");
		tianZi(xg, R.id.edit_xinmima2, "111111");
		dianJi(xg, R.id.textView1_wenzi);
		dengTiShi("密码修改成功!");
		assertTrue(xg.isFinishing());
		// 下次启动自动登录用新密码, 服务器认它
		DengLu denglu = daKai(DengLu.class, null);
		// The login screen is prefilled with the remembered password, which must already be the
		// new one; the login then succeeding shows the server accepts it.
		assertEquals("111111", wenZi(denglu, R.id.yonghumima));
		assertEquals(Home.class.getName(), dengXiaYiGe(denglu).getComponent().getClassName());
	}

	/** 请求由一个线程按后发先送的次序发出 (网络快慢不一时也会这样), 返回这个线程池 */
	static ThreadPoolExecutor houFaXianSong() {
		// ThreadPoolExecutor queues tasks with offer, and this deque turns offer into offerFirst.
		// Each new task therefore jumps ahead of waiting ones: A, B, C queued behind a running
		// task run as C, B, A. One core and one maximum thread mean only one request runs at a
		// time.
		ThreadPoolExecutor chi = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable r) {
				return offerFirst(r);
			}
		});
		Myapp.getMyapp().getAsync().setThreadPool(chi);
		return chi;
	}

	/** 请求由一个线程按发出的次序一个个送 (删除先于添加到服务器), 返回这个线程池 */
	static ThreadPoolExecutor anCiXuSong() {
		// A plain FIFO deque with one thread sends requests strictly in submission order.
		ThreadPoolExecutor chi = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
		Myapp.getMyapp().getAsync().setThreadPool(chi);
		return chi;
	}

	/** 等请求都答复完, 主线程也处理完 */
	static void dengQingQiu(ThreadPoolExecutor chi) {
		// All three must hold together: no running task, an empty queue, and an idle main looper,
		// so UI callbacks posted by responses have also run.
		dengDao(() -> chi.getActiveCount() == 0 && chi.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** 改位置和个人标签: 删除都答复了才添加, 添加都答复了才重新载入, 只载入一次 (请求后发先送时也一样) */
	@Test
	public void weiZhiHeGeRenBiaoQian() {
		MineXinxi xx = geRenXinXi();
		// Member 1 starts with position tags 24 and 26, so the save must delete both and add 25
		// and 28.
		assertEquals("24,26", biaoQian("position"));
		ThreadPoolExecutor chi = houFaXianSong();
		dianJi(xx, R.id.mxx_changshangweizi);
		xiugailanqiuqiuchang wz = daKaiXiaYiGe(xx, xiugailanqiuqiuchang.class);
		dianJi(wz, R.id.linearLayout3);// 小前锋 25
		dianJi(wz, R.id.linearLayout5);// 中锋 28
		ShadowToast.reset();
		dianJi(wz, R.id.button1);
		dengQingQiu(chi);
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		// Exactly one toast shows that the several delete and add requests end in a single success
		// report even in reversed order.
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(wz.isFinishing());
		assertEquals("25,28", biaoQian("position"));
		// The local position list is replaced too, not merged with the old tags.
		assertEquals(2, Myapp.getMyapp().getHuiyuan().getPosition().size());

		dianJi(xx, R.id.mxx_biaoqian);
		XiuGaiGerenbeiq bq = daKaiXiaYiGe(xx, XiuGaiGerenbeiq.class);
		dianJi(bq, R.id.textView3);// 学生 40
		dianJi(bq, R.id.textView7);// 夜猫子 44
		ShadowToast.reset();
		dianJi(bq, R.id.button1);
		dengQingQiu(chi);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("40,44", biaoQian("person"));
		assertEquals(2, Myapp.getMyapp().getHuiyuan().getPerson().size());
	}

	/** 会员还没有位置和个人标签: 选了保存就添加 */
	@Test
	public void meiYouBiaoQianShiBaoCun() throws Exception {
		yiDengLu();
		// Deletes member 1's existing position and person tags on the server, so each save below
		// starts with nothing to delete.
		for (String t : new String[] { "position/tag_id/24", "position/tag_id/26", "person/tag_id/38", "person/tag_id/41" }) {
			fuWuQi("/api/member/tags/sid/sid-demo-1/action/del/tag_type/" + t);
		}
		xiugailanqiuqiuchang wz = daKai(xiugailanqiuqiuchang.class, null);
		dianJi(wz, R.id.linearLayout3);// 小前锋 25
		dianJi(wz, R.id.button1);
		dengTiShi("修改成功!");
		assertEquals("25", biaoQian("position"));

		ShadowToast.reset();
		XiuGaiGerenbeiq bq = daKai(XiuGaiGerenbeiq.class, null);
		dianJi(bq, R.id.textView3);// 学生 40
		dianJi(bq, R.id.button1);
		dengTiShi("修改成功!");
		assertEquals("40", biaoQian("person"));
	}

	/** 已选满三个位置, 再点没选的格子: 只提示, 选中的不变 */
	@Test
	public void weiZhiXuanMan() {
		MineXinxi xx = geRenXinXi();
		dianJi(xx, R.id.mxx_changshangweizi);
		xiugailanqiuqiuchang wz = daKaiXiaYiGe(xx, xiugailanqiuqiuchang.class);
		dianJi(wz, R.id.linearLayout1);// 26
		dianJi(wz, R.id.linearLayout2);// 24
		dianJi(wz, R.id.linearLayout3);// 25
		dianJi(wz, R.id.linearLayout4);
		// A fourth selection is refused with this toast. The following click on linearLayout5 is
		// not counted either, since only 24, 25 and 26 are saved.
		dengTiShi("最多选择三个,最少选择一个!");
		dianJi(wz, R.id.linearLayout5);
		dianJi(wz, R.id.button1);
		dengTiShi("修改成功!");
		assertEquals("24,25,26", biaoQian("position"));
	}

	/** 登录过期时保存: 提示服务器的话; 重新登录后再保存照常进行 */
	@Test
	public void baoCunChuCuo() {
		MineXinxi xx = geRenXinXi();
		dianJi(xx, R.id.mxx_biaoqian);
		XiuGaiGerenbeiq bq = daKaiXiaYiGe(xx, XiuGaiGerenbeiq.class);
		dianJi(bq, R.id.textView3);// 学生 40
		// An unknown session id makes the save fail with the server's message. Restoring
		// sid-demo-1 and pressing save again must then succeed on the same screen.
		Myapp.getMyapp().getHq().setSid("sid-guoqi");
		dianJi(bq, R.id.button1);
		dengTiShi("标签错误");
		Myapp.getMyapp().getHq().setSid("sid-demo-1");
		dianJi(bq, R.id.button1);
		dengTiShi("修改成功!");
		assertEquals("40", biaoQian("person"));

		ShadowToast.reset();
		dianJi(xx, R.id.mxx_changshangweizi);
		xiugailanqiuqiuchang wz = daKaiXiaYiGe(xx, xiugailanqiuqiuchang.class);
		dianJi(wz, R.id.linearLayout3);// 小前锋 25
		Myapp.getMyapp().getHq().setSid("sid-guoqi");
		dianJi(wz, R.id.button1);
		dengTiShi("标签错误");
		Myapp.getMyapp().getHq().setSid("sid-demo-1");
		dianJi(wz, R.id.button1);
		dengTiShi("修改成功!");
		assertEquals("25", biaoQian("position"));
	}

	@Test
	public void changZhuDiQu() {
		MineXinxi xx = geRenXinXi();
		// In-order sending means the old area's deletion reaches the server before the new area is
		// added.
		anCiXuSong();
		// 没有定位: 按选的区
		dianJi(xx, R.id.mxx_changjudi);
		IndexableListViewActivity dq = daKaiXiaYiGe(xx, IndexableListViewActivity.class);
		ListView lv = dq.findViewById(R.id.indexableListView1);
		dianDiQu(lv, "广东省");
		dianDiQu(lv, "深圳市");
		dianDiQu(lv, "福田区");
		dianJi(dq, R.id.textView1_wenzi);
		dengDao(dq::isFinishing);
		// The server is polled because the area requests may still be in flight after the screen
		// finishes; 福田区 must end up as tag 190201.
		dengDao(() -> biaoQian("area").equals("190201"));
		assertEquals("福田区", Myapp.getMyapp().getDiqu());

		// 有定位, 不选: 只取定位所在的区
		String[] dw = Myapp.getMyapp().getDingweidizhi();
		dw[0] = "广东省";
		dw[1] = "深圳市";
		dw[2] = "龙岗区";
		dianJi(xx, R.id.mxx_changjudi);
		IndexableListViewActivity dq2 = daKaiXiaYiGe(xx, IndexableListViewActivity.class);
		dianJi(dq2, R.id.textView1_wenzi);
		dengDao(dq2::isFinishing);
		dengDao(() -> biaoQian("area").equals("190205"));
		assertEquals("龙岗区", Myapp.getMyapp().getDiqu());
	}

	@Test
	public void disanFangBangDing() throws Exception {
		MineXinxi xx = geRenXinXi();
		dianJi(xx, R.id.mxx_disanfang);
		Sanfang sf = daKaiXiaYiGe(xx, Sanfang.class);
		assertEquals("未绑定", wenZi(sf, R.id.weixin_bangding));
		// 微信: 微信替身带授权码打开 WXEntryActivity, 绑到记住的账号上
		dianJi(sf, R.id.weixin);
		Intent i = dengXiaYiGe(sf);
		String code = i.getStringExtra("wx_code");
		// The openid is rebuilt from the auth code: the part between "wxcode_" and the last
		// underscore, prefixed with "wxopenid_". For example, "wxcode_ab_9" gives "wxopenid_ab".
		String openid = "wxopenid_" + code.substring("wxcode_".length(), code.lastIndexOf('_'));
		daKai(WXEntryActivity.class, i);
		dengTiShi("绑定成功!");
		assertEquals("1", fuWuQi("/api/member/thirdpartylogin/appname/wxapp/openid/" + openid).getString("id"));
		assertEquals(1, fuWuQi("/api/member/thirdpartylogin/appname/wxapp/openid/wxopenid_demo").getInt("code"));
		// A newly opened Sanfang reads the binding back and shows 绑定 for WeChat.
		assertEquals("绑定", wenZi(daKai(Sanfang.class, null), R.id.weixin_bangding));
		// QQ
		ShadowToast.reset();
		// The openid set here is the one then looked up on the server as bound to member 1.
		QQAuth.setCeshiYonghu("qqopenid_xm", "小明的QQ");
		dianJi(sf, R.id.qq);
		dengTiShi("绑定成功!");
		assertEquals("1", fuWuQi("/api/member/thirdpartylogin/appname/qq/openid/qqopenid_xm").getString("id"));
		// The Sanfang preferences record the QQ binding as 1.
		assertEquals(1, sf.getSharedPreferences("Sanfang", 0).getInt("qq", 0));
	}

	/** 等请求都回来, 主线程也跑完 */
	static void dengQingQiu() {
		// Unlike the overload, this version waits on whatever pool Myapp currently holds, which
		// here is the in-order pool set by anCiXuSong.
		java.util.concurrent.ThreadPoolExecutor chi =
				(java.util.concurrent.ThreadPoolExecutor) Myapp.getMyapp().getAsync().getThreadPool();
		dengDao(() -> chi.getActiveCount() == 0 && chi.getQueue().isEmpty()
				&& shadowOf(android.os.Looper.getMainLooper()).isIdle());
	}

	@Test
	public void nianLingCunDeShiSuiShu() {
		MineXinxi xx = geRenXinXi();
		gaiShuZi(xx, R.id.mxx_nianling, "30", "年龄修改成功!");
		// Myapp keeps the age as an int, and a newly opened MineXinxi shows it again.
		assertEquals(30, Myapp.getMyapp().getNianling());
		assertEquals("30", wenZi(daKai(MineXinxi.class, null), R.id.mxx_itme_nianling));
		// 空的: 提示, 不改
		gaiShuZi(xx, R.id.mxx_tizong, "", "请输入整数!");
		// Empty input is refused with 请输入整数!, and the weight row keeps its old 65.
		assertEquals("65", wenZi(xx, R.id.mxx_itme_tizong));
	}

	@Test
	public void changZhuDiQuXuanDeBuBeiDingWeiGaiDiao() {
		MineXinxi xx = geRenXinXi();
		anCiXuSong();
		dianJi(xx, R.id.mxx_changjudi);
		IndexableListViewActivity dq = daKaiXiaYiGe(xx, IndexableListViewActivity.class);
		ListView lv = dq.findViewById(R.id.indexableListView1);
		// 选了省又退回, 没有定位: 保存不删原来的区
		dianDiQu(lv, "广东省");
		dianJi(dq, R.id.match_parent);
		dianJi(dq, R.id.textView1_wenzi);
		dengQingQiu();
		// Backing out of the province level and saving leaves the stored area at 190203.
		assertEquals("190203", biaoQian("area"));
		// 有定位又选了区: 只存选的, 本地也只留它
		String[] dw = Myapp.getMyapp().getDingweidizhi();
		dw[0] = "广东省";
		dw[1] = "深圳市";
		dw[2] = "龙岗区";
		dianDiQu(lv, "广东省");
		dianDiQu(lv, "深圳市");
		dianDiQu(lv, "福田区");
		dianJi(dq, R.id.textView1_wenzi);
		dengDao(dq::isFinishing);
		dengQingQiu();
		assertEquals("190201", biaoQian("area"));
		// The local area list must hold only the chosen district, not also the located one.
		assertEquals(1, Myapp.getMyapp().getHuiyuan().getArea().size());
	}
}
