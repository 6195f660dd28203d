/*
 * Shows the "mine" screen: the user's avatar, nickname and home region from the shared Myapp
 * state, a four-tab bottom bar with this tab lit, and rows that open order, wallet, recharge,
 * favourites, history, settings, share and support screens. onCreate inflates the layout,
 * registers with MyActivityManager and calls initview, which wires the click listeners, binds the
 * user fields and starts loading orders. loadOrders fetches the order list and keeps orders in
 * state "20" in Myapp's D_D2 list. For each kept order it calls loadOrderDetail, which appends
 * that order's goods to the D_D2 entry at the same index.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.demo.Goods;
import com.solrirex.util.DataString;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.MyActivityManager;
import com.solrirex.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的界面
 */
@SuppressLint("InlinedApi")
public class Minee extends Activity implements View.OnClickListener {
	private TextView mine_address;// 常住地
	private RoundImageView mine_tou;// 用户图像
	private TextView mine_name;// 用户名字
	private LinearLayout mine_xinxi;// 个人信息分类

	private LinearLayout linearlayout1;// 首页
	private LinearLayout linearlayout2;// 约战
	private LinearLayout linearlayout3;// 活动
	private LinearLayout linearlayout4;// 我的
	private TextView tab_changuan_zi;
	private TextView tab_yuezhan_zi;
	private TextView tab_huodong_zi;
	private TextView tab_mine_zi;
	private ImageView tab_changuan;
	private ImageView tab_yuezhan;
	private ImageView tab_huodong;
	private ImageView tab_mine;

	private ImageView mine_mine;// 我的
	private ImageView mine_changuan;// 场馆
	private ImageView mine_yuezhan;// 约战
	private ImageView mine_huodong;// 活动
	private TextView mine_mine_zi;
	private TextView mine_changuan_zi;// 场馆
	private TextView mine_yuezhan_zi;// 约战
	private TextView mine_huodong_zi;// 活动

	private Myapp app;
	private LinearLayout l_mine_dingdan;
	private LinearLayout l_mine_qianbao;
	private LinearLayout l_mine_huiyuanka;
	// 子项
	private LinearLayout lin_mine_chongzhi;
	private LinearLayout lin_mine_shoucang;
	private LinearLayout lin_mine_liulan;
	private LinearLayout lin_mine_xiaoxi;
	private LinearLayout lin_mine_tuijian;
	private LinearLayout lin_mine_kefu;
	private LinearLayout lin_mine_shezhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minee);
		// Registering here is what lets MyActivityManager.exit() in showExitDialog close this
		// screen together with the others it tracks.
		MyActivityManager.getInstance().addActivity(this);// 管理
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The translucent status bar flag only exists from KitKat (API 19) on, so older
			// devices skip it.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		app = Myapp.getMyapp();
		initview();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, so holding Back opens one dialog
		// rather than one per auto-repeat event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		AlertView alertView = new AlertView("提示", "您确定是否要退出吗?", null, null, new String[] { "取消", "确定" }, this,
				AlertView.Style.Alert, new OnItemClickListener() {
					public void onItemClick(Object o, int position) {
						// 判断点击的是哪一个，0则为第一个
						switch (position) {
						// Position 1 is the second button, "确定"; position 0 ("取消") reaches default
						// and does nothing in this callback.
						case 1:
							MyActivityManager.getInstance().exit();
							finish();
							break;
						default:
							break;
						}
					}
				});
		alertView.show();
	}

	/**
	 * Only findViewById lookups and listener wiring come before bindUser, because bindUser writes
	 * to mine_address, mine_name and mine_tou and needs them assigned.
	 */
	private void initview() {
		mine_address = (TextView) findViewById(R.id.mine_address);
		mine_tou = (RoundImageView) findViewById(R.id.mine_tou);
		findViewById(R.id.linearlayout1).setOnClickListener(this);
		findViewById(R.id.linearlayout2).setOnClickListener(this);
		findViewById(R.id.linearlayout3).setOnClickListener(this);
		findViewById(R.id.linearlayout4).setOnClickListener(this);
		mine_name = (TextView) findViewById(R.id.mine_name);
		tab_changuan_zi = (TextView) findViewById(R.id.TextView1);
		tab_yuezhan_zi = (TextView) findViewById(R.id.TextView2);
		tab_huodong_zi = (TextView) findViewById(R.id.TextView3);
		tab_mine_zi = (TextView) findViewById(R.id.TextView4);
		tab_changuan = (ImageView) findViewById(R.id.ImageView1);
		tab_yuezhan = (ImageView) findViewById(R.id.ImageView2);
		tab_huodong = (ImageView) findViewById(R.id.ImageView3);
		tab_mine = (ImageView) findViewById(R.id.ImageView4);

		l_mine_dingdan = (LinearLayout) findViewById(R.id.l_mine_dingdan);// 订单
		l_mine_qianbao = (LinearLayout) findViewById(R.id.l_mine_qianbao);// 钱包
		l_mine_huiyuanka = (LinearLayout) findViewById(R.id.l_mine_huiyuanka);// 会员卡

		l_mine_dingdan.setOnClickListener(this);
		l_mine_qianbao.setOnClickListener(this);
		l_mine_huiyuanka.setOnClickListener(this);

		// 添加子控件的数据
		// 添加充值的按钮
		lin_mine_chongzhi = (LinearLayout) findViewById(R.id.lin_mine_chongzhi);
		// 我的收藏
		lin_mine_shoucang = (LinearLayout) findViewById(R.id.lin_mine_shoucang);
		// 最近浏览
		lin_mine_liulan = (LinearLayout) findViewById(R.id.lin_mine_liulan);
		// 个人信息
		mine_xinxi = (LinearLayout) findViewById(R.id.mine_xinxi);
		// 消息
		lin_mine_xiaoxi = (LinearLayout) findViewById(R.id.lin_mine_xiaoxi);
		// 推荐
		lin_mine_tuijian = (LinearLayout) findViewById(R.id.lin_mine_tuijian);
		// 客服
		lin_mine_kefu = (LinearLayout) findViewById(R.id.lin_mine_kefu);
		// 设置
		lin_mine_shezhi = (LinearLayout) findViewById(R.id.lin_mine_shezhi);

		mine_xinxi.setOnClickListener(this);
		lin_mine_chongzhi.setOnClickListener(this);
		lin_mine_shoucang.setOnClickListener(this);
		lin_mine_liulan.setOnClickListener(this);

		lin_mine_xiaoxi.setOnClickListener(this);
		lin_mine_tuijian.setOnClickListener(this);
		lin_mine_kefu.setOnClickListener(this);
		lin_mine_shezhi.setOnClickListener(this);

		// 绑定其值
		bindUser();
		// 初始化网络数据
		initData();
	}

	/**
	 * Repeats the bindUser work each time the screen returns, so a nickname saved in MxxNicheng
	 * (which writes app.getHq()) shows up without recreating the activity. It then re-lights tab
	 * 4, because the tab clicks below move the highlight just before another screen opens.
	 */
	protected void onResume() {
		super.onResume();
		mine_tou.setImageUrl(app.getHq().getAvatar() == null ? null : app.getHq().getAvatar());
		mine_name.setText(app.getHq().getNicename());
		mine_address.setText("常住地：" + app.getDiqu());
		highlightTab(4);
	}

	private void bindUser() {// 用户数据插入
		mine_address.setText("常住地：" + app.getDiqu());
		mine_name.setText(app.getHq().getNicename());
		mine_tou.setImageUrl(app.getHq().getAvatar() == null ? null : app.getHq().getAvatar());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Tabs 2 and 3 open their screen on top and keep this one alive; tab 1 starts Home and
		// then finishes this activity; tab 4 only re-lights itself.
		case R.id.linearlayout2:
			startActivity(new Intent(Minee.this, YueZhan.class));
			highlightTab(2);
			break;
		case R.id.linearlayout3:
			startActivity(new Intent(Minee.this, HuoDong.class));
			highlightTab(3);
			break;
		case R.id.linearlayout4:
			highlightTab(4);
			break;
		case R.id.linearlayout1:
			highlightTab(1);
			startActivity(new Intent(Minee.this, Home.class));
			finish();
			break;

		// 我的信息
		case R.id.mine_xinxi:
			// isHq() gates this case and the wallet, orders and recharge cases; when it is false
			// the user is sent to DengLu instead of the requested screen.
			if (Myapp.getMyapp().isHq()) {
				startActivity(new Intent(Minee.this, MineXinxi.class));
			} else {
				startActivity(new Intent(Minee.this, DengLu.class));
			}
			break;

		// 我的钱包
		case R.id.l_mine_qianbao:
			if (Myapp.getMyapp().isHq()) {
				startActivity(new Intent(Minee.this, MyQianbao.class));
			} else {
				startActivity(new Intent(Minee.this, DengLu.class));
			}
			break;
		case R.id.l_mine_dingdan:
			if (Myapp.getMyapp().isHq()) {
				startActivity(new Intent(Minee.this, Mydingdan.class));
			} else {
				startActivity(new Intent(Minee.this, DengLu.class));
			}
			break;
		// 添加子链接
		case R.id.lin_mine_chongzhi:
			if (Myapp.getMyapp().isHq()) {
				Intent intent = new Intent(this, YuEChong.class);
				startActivity(intent);
			} else {
				startActivity(new Intent(Minee.this, DengLu.class));
			}
			break;
		case R.id.lin_mine_shoucang:
			// Favourites, recent history and settings open without the isHq() check.
			Intent intent = new Intent(this, WoDeShouCang.class);
			startActivity(intent);
			break;
		case R.id.lin_mine_liulan:
			startActivity(new Intent(this, ZuiJinLiuLan.class));
			break;
		case R.id.lin_mine_tuijian:// 分享
			// The first string is the shared message and the second the title passed to
			// DataString.fenxiang.
			DataString.fenxiang(this, "太赞了，订场，约战，活动一应俱全，快来跟我一起玩", "球球圈");
			break;
		case R.id.lin_mine_kefu:
			showCallDialog();
			break;
		case R.id.lin_mine_shezhi:
			startActivity(new Intent(this, SheZhi.class));
			break;
		}
	}

	/**
	 * Shown as the title line of the support dialog; the message line below it carries the Sunday
	 * hours.
	 */
	String hoursText = "客服在线时间:周一至周六10:00-20:00";

	private void showCallDialog() {
		AlertView alertView = new AlertView(hoursText, "周日10:00-18:00", "取消", null, new String[] { "400-0000-000" }, this,
				AlertView.Style.ActionSheet, new OnItemClickListener() {
					public void onItemClick(Object o, int position) {
						switch (position) {
						// The sheet has a single item at position 0, and the cancel button is
						// passed separately. ACTION_CALL dials at once and needs the CALL_PHONE
						// permission granted.
						case 0:
							// 第一个item被点击, 拨打电话
							String num = "4000000000";
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + num));
							startActivity(intent);
							break;
						}
					}
				});
		alertView.show();
	}

	/**
	 * Lights exactly one tab: index 1 to 4 gets its "_on" icon and text colour #81c72e, and the
	 * other three get "_off" icons and grey #9C9C9C. Any other index leaves the bar unchanged.
	 */
	private void highlightTab(int index) {
		if (index == 1) {
			tab_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_on));
			tab_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_off));
			tab_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_off));
			tab_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_off));
			tab_changuan_zi.setTextColor(Color.parseColor("#81c72e"));
			tab_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (index == 2) {
			tab_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_off));
			tab_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_on));
			tab_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_off));
			tab_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_off));
			tab_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_yuezhan_zi.setTextColor(Color.parseColor("#81c72e"));
			tab_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (index == 3) {
			tab_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_off));
			tab_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_off));
			tab_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_on));
			tab_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_off));
			tab_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_huodong_zi.setTextColor(Color.parseColor("#81c72e"));
			tab_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (index == 4) {
			tab_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_off));
			tab_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_off));
			tab_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_off));
			tab_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_on));
			tab_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			tab_mine_zi.setTextColor(Color.parseColor("#81c72e"));
		}
	}

	private void initData() {
		loadOrders();
	}

	/**
	 * Index in D_D2 of the next accepted order; each accepted order passes the current value to
	 * loadOrderDetail and then increments it.
	 */
	private int orderCount;

	@SuppressLint("UseValueOf")
	private void loadOrders() {// 我的订单
		// D_D2 lives in Myapp and is shared, so it is emptied before the fetch; accepted orders
		// are then appended from index 0 to line up with orderCount.
		Myapp.getMyapp().getD_D2().clear();
		Long now = new Date().getTime();
		HttpUtis.get(HttpUtis.base_dingdanliebiao(), new HttpUtis.OnAsyncCallarr() {

			@SuppressLint("UseValueOf")
			@Override
			public void onOk(JSONArray arr) {
				for (int index = 0; index < arr.length(); index++) {
					JSONObject object = arr.optJSONObject(index);
					// add_time must be a decimal integer string in seconds, or new Long throws
					// NumberFormatException. For example, "1000" gives 1,000,000 ms, and endTime
					// is 900,000 ms (15 minutes) later at 1,900,000.
					Long addTime = new Long(object.optString("add_time"));
					Long addMillis = addTime * 1000;
					Long endTime = 900000L + addMillis;
					System.out.println("--------" + object.optString("order_state"));
					// Only orders whose order_state is "20" are stored; others are skipped and do
					// not advance orderCount, so D_D2 indexes count accepted orders only.
					if (object.optString("order_state").equals("20")) {
						// 代付款
						String add_time = object.optString("add_time");
						String courts = object.optString("courts");
						String day = object.optString("day");
						String evaluation_state = object.optString("evaluation_state");
						String goods_amount = object.optString("goods_amount");
						String order_amount = object.optString("order_amount");
						String order_from = object.optString("order_from");
						String order_id = object.optString("order_id");
						String order_ops = object.optString("order_ops");
						String order_sn = object.optString("order_sn");
						String order_state = object.optString("order_state");
						String order_type = object.optString("order_type");
						String pay_state = object.optString("pay_state");
						String payment_code = object.optString("payment_code");
						String payment_time = object.optString("payment_time");
						String refund_amount = object.optString("refund_amount");
						String refund_state = object.optString("refund_state");
						String mch = object.optString("mch");
						// goods_amount is truncated to a whole number by intValue, so "25.80" is
						// stored as "25"; order_amount keeps its original string.
						Myapp.getMyapp()
								.addD_D2(new DingWeifukuanF_Demo(add_time, courts, day, evaluation_state,
										new Double(goods_amount).intValue() + "", order_amount, order_from, order_id,
										order_ops, order_sn, order_state, order_type, pay_state, payment_code,
										payment_time, refund_amount, refund_state, mch));
						// The detail callback finds its entry in getD_D2() by this index, so it
						// must equal the slot addD_D2 has just filled.
						loadOrderDetail(order_id, orderCount);
						orderCount++;
						System.out.println("-----sdhskdjaks" + orderCount);
					}
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("----------code" + code);
			}

		}, new HttpUtis.Onokkong() {

			@Override
			public void kong(int code) {

			}
		}, "cao");

	}

	@SuppressLint("UseValueOf")
	private void loadOrderDetail(final String order_id, final int position) {// 加载订单详情
		// Fetches one order's detail and appends a Goods to the D_D2 entry at position for each
		// element of "goods". It relies on position being the index the order was given in
		// loadOrders.
		HttpUtis.get(HttpUtis.base_dingdanxiangxi(order_id), new HttpUtis.OnAsyncCallBack() {

			@SuppressLint("UseValueOf")
			@Override
			public void onOk(JSONObject object) {
				// 地址
				String addr = object.optString("addr");
				// 场馆名
				String mch = object.optString("mch");
				// 总金额
				String order_amount = object.optString("order_amount");
				// 订单号
				String order_sn = object.optString("order_sn");
				// 经纬度
				String lat = object.optString("lat");
				String lng = object.optString("lng");
				// 订单状态
				String order_state = object.optString("order_state");
				// 列表
				JSONArray goods = object.optJSONArray("goods");
				Double amountValue = new Double(order_amount);
				for (int index = 0; index < goods.length(); index++) {
					JSONObject good = goods.optJSONObject(index);
					String court_id = good.optString("court_id");
					String day = good.optString("day");
					String goods_name = good.optString("goods_name");
					String goods_num = good.optString("goods_num");// 数量
					String goods_price = good.optString("goods_price");
					String goods_type = good.optString("goods_type");
					String hour = good.optString("hour");
					String svc = good.optString("svc");
					Double priceValue = new Double(goods_price);
					int price = priceValue.intValue();
					// SimpleDateFormat uses the device's default time zone, so the same timestamp
					// can format to a different day on devices in other zones.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// day holds seconds; appending "000" turns it into milliseconds as text, so
					// "86400" becomes 86400000 before Date formats it as yyyy-MM-dd.
					Long dayMillis = new Long(day + "000");
					String sj = sdf.format(new Date(dayMillis));// 时间转化
					// 场地信息
					System.out.println("--------场地信息" + goods_name);
					System.out.println("--------价格" + goods_price);
					// The goods price is truncated like the order amount: "39.9" becomes "39".
					Myapp.getMyapp().getD_D2().get(position).addGoods(new Goods(court_id, sj,
							goods_name, goods_num, new Double(goods_price).intValue() + "", goods_type, hour, svc));
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("-----code" + code);
			}

		});
	}
}
