package com.solrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.H_quanmingxi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubs.fuwuqi.FuWuQi;

/** 测试的共用部分: 后端替身重置, 每个测试一个新的 Myapp, 等主线程把 HTTP 回答跑完 */
@RunWith(RobolectricTestRunner.class)
public abstract class CeShiJiChu {

	@Before
	public void qiDong() {
		FuWuQi.reset();
		// Myapp.myapp 是静态的, 跨测试留着: 清掉后让这次的 Application 重跑 onCreate
		Myapp.myapp = null;
		((Myapp) RuntimeEnvironment.getApplication()).onCreate();
	}

	/** 收尾: 取消还在路上的请求并等它们的线程停下, 免得回答落进下一个测试的主线程 */
	@After
	public void shouWei() throws InterruptedException {
		if (Myapp.getMyapp() == null) return;
		Myapp.getMyapp().getAsync().cancelAllRequests(true);
		ThreadPoolExecutor chi = (ThreadPoolExecutor) Myapp.getMyapp().getAsync().getThreadPool();
		for (int i = 0; i < 250 && chi.getActiveCount() > 0; i++) Thread.sleep(20);
	}

	/** 替身服务器此后对每个请求都只答 zhuangtai 和 ti (下个测试重置): 服务器出错或答非所问时的样子 */
	public static void guDingDaAn(int zhuangtai, String ti) {
		FuWuQi.guDing(zhuangtai, ti);
	}

	/** 跑主线程消息直到条件成立 (最多 15 秒) */
	public static void dengDao(BooleanSupplier tiaojian) {
		long jieshu = System.currentTimeMillis() + 15000;
		while (!tiaojian.getAsBoolean()) {
			assertTrue("等待超时", System.currentTimeMillis() < jieshu);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等到出现这条提示 */
	public static void dengTiShi(String wenzi) {
		dengDao(() -> wenzi.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 按调用方给的 intent 打开一个界面 */
	public static <T extends Activity> T daKai(Class<T> lei, Intent intent) {
		if (intent == null) intent = new Intent();
		intent.setClass(RuntimeEnvironment.getApplication(), lei);
		return Robolectric.buildActivity(lei, intent).setup().get();
	}

	/** 点一个控件 */
	public static void dianJi(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("找不到控件 " + id, v != null);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等这个界面打开下一个界面, 返回其 intent */
	public static Intent dengXiaYiGe(Activity a) {
		final Intent[] jieguo = new Intent[1];
		dengDao(() -> (jieguo[0] = shadowOf(a).getNextStartedActivity()) != null);
		return jieguo[0];
	}

	/** 以初始数据里的会员 1 (13800138000) 登录后的状态 */
	public static void yiDengLu() {
		Myapp.getMyapp().setHq(new H_quanmingxi("0", "", "1990-01-01", "", "100", "", "0", "1", "1", "13800138000",
				"小明", "", "", "50", "", "小明", "0", "sid-demo-1", "65", "178"));
	}

	/** 等这个界面打开 lei, 再按它发的 intent 把 lei 打开 */
	public static <T extends Activity> T daKaiXiaYiGe(Activity a, Class<T> lei) {
		Intent i = dengXiaYiGe(a);
		assertEquals(lei.getName(), i.getComponent().getClassName());
		return daKai(lei, i);
	}

	/** 第一次启动: 欢迎页 → 引导页 → 点进入, 返回登录界面 */
	public static DengLu dengLuJieMian() {
		HuanYingJieMian huanying = Robolectric.buildActivity(HuanYingJieMian.class).setup().get();
		YingDaoJieMian yindao = daKaiXiaYiGe(huanying, YingDaoJieMian.class);
		dianJi(yindao, R.id.jinru);
		return daKaiXiaYiGe(yindao, DengLu.class);
	}

	/** 直接问后端替身 (GET www.api.example + lujing), 看它存着什么 */
	public static JSONObject fuWuQi(String lujing) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.api.example" + lujing).openConnection();
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** 以初始数据里的会员 2 (13900139000, 有未付订单 #3) 登录后的状态 */
	public static void huiYuan2() {
		Myapp.getMyapp().setHq(new H_quanmingxi("0", "", "1995-01-01", "", "100", "", "0", "2", "1", "13900139000",
				"阿强", "", "", "0", "", "李强", "0", "sid-demo-2", "80", "185"));
	}

	/** 点最近弹出的对话框里写着这几个字的控件 */
	public static void dianDuiHuaKuang(String wenzi) {
		dengDao(() -> ShadowDialog.getLatestDialog() != null);
		java.util.ArrayList<View> zhao = new java.util.ArrayList<>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(zhao, wenzi,
				View.FIND_VIEWS_WITH_TEXT);
		zhao.removeIf(v -> !((android.widget.TextView) v).getText().toString().equals(wenzi));
		assertTrue("对话框里没有 " + wenzi, zhao.size() == 1);
		zhao.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 填一个输入框 */
	public static void tianZi(Activity a, int id, String wenzi) {
		((EditText) a.findViewById(id)).setText(wenzi);
	}

	/** 界面上一个文字控件的字 */
	public static String wenZi(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 一行里一个文字控件的字 */
	public static String wenZi(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 后端替身为 (手机号, t) 记下的验证码 (应用自己也这样查) */
	public static String yanZhengMa(String mobile, long t) throws Exception {
		return fuWuQi("/api/member/viewcode/n/" + mobile + "/t/" + t).getString("data");
	}

	/** 列表的数据行数 (去掉头尾) */
	public static int hangShu(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** 第 i 个数据行里控件 id 的文字 (界面自己的 getView 画出来的) */
	public static String hang(ListView lv, int i, int id) {
		return wenZi(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv), id);
	}

	/** 点第 i 个数据行 */
	public static void dianHang(ListView lv, int i) {
		lv.performItemClick(null, i + lv.getHeaderViewsCount(), 0);
	}
}
