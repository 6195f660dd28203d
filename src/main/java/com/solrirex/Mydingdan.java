/*
 * Lists the user's orders on three pager pages with tabs, and loads order data into the list that
 * Myapp's getD_D returns. Each onResume clears that list, resets orderIndex and starts a new load
 * round. loadOrders fetches the order list, keeps the matching orders, adds each one to D_D and
 * asks loadOrderDetail for that order's goods by position. Both callbacks compare the round number
 * they captured with lun and drop answers from an older round. After each answer the third page's
 * shuaXin is called to redraw from D_D.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.demo.Goods;
import com.solrirex.fragments.DingDanQuxiao;
import com.solrirex.fragments.DingDanYiFu;
import com.solrirex.fragments.DingWeifukuanF;
import com.solrirex.util.HttpUtis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mydingdan extends FragmentActivity implements View.OnClickListener {
	private TextView dingdan_wei, dingdan_yifu, dingdan_quxiao;
	private ViewPager vp_fragment;
	private List<Fragment> list = null;
	View mydingdan_viewa, mydingdan_viewb, mydingdan_viewc;
	/**
	 * Static reference set in onCreate to the newest instance; nothing here clears it.
	 */
	public static Mydingdan man;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydingdan);
		man = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initData();
		// initData must come first, because the adapter built in initview reads list.
		initview();
	}

	private void initivshuju() {
		loadOrders();
	}

	private void initview() {
		findViewById(R.id.return_qian_ding).setOnClickListener(this);
		dingdan_wei = (TextView) findViewById(R.id.dingdan_wei);dingdan_wei.setOnClickListener(this);
		dingdan_yifu = (TextView) findViewById(R.id.dingdan_yifu);dingdan_yifu.setOnClickListener(this);
		dingdan_quxiao = (TextView) findViewById(R.id.dingdan_quxiao);dingdan_quxiao.setOnClickListener(this);
		mydingdan_viewa = findViewById(R.id.mydingdan_viewa);
		mydingdan_viewb = findViewById(R.id.mydingdan_viewb);
		mydingdan_viewc = findViewById(R.id.mydingdan_viewc);
		vp_fragment = (ViewPager) findViewById(R.id.dingdan_viewpager);
		// The adapter ignores its list argument and serves fragments from the outer list field.
		vp_fragment.setAdapter(new YouFragmentAdapter(getSupportFragmentManager(),list));
		vp_fragment.setOnPageChangeListener(pageListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores only the selected state of the tabs; colours are left as last set.
		changeTabState(vp_fragment.getCurrentItem());
		// D_D is cleared and orderIndex zeroed together, so orderIndex stays in step with
		// positions in D_D; loadOrderDetail uses that position to find each order. Late answers of an earlier
		// load are dropped (see lun), so they never reach the reloaded D_D.
		Myapp.getMyapp().getD_D().clear();
		orderIndex = 0;
		initivshuju();// 清空后重新加载
	}

	private void changeTabState(int index) {
		switch (index)
		{
			case 0:
				setTabsSelected(true, false, false);
				break;
			case 1:
				setTabsSelected(false, true, false);
				break;
			case 2:
				setTabsSelected(false, false, true);
				break;
		}
	}

	private void setTabsSelected(boolean wei, boolean yifu, boolean quxiao) {
		dingdan_wei.setSelected(wei);
		dingdan_yifu.setSelected(yifu);
		dingdan_quxiao.setSelected(quxiao);
	}

	protected void initData() {
		list = new ArrayList<Fragment>();
		list.add(new DingWeifukuanF());
		list.add(new DingDanYiFu());
		list.add(new DingDanQuxiao());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.return_qian_ding:
				finish();
				break;
			case R.id.dingdan_wei:
				// Tab clicks only recolour and move the pager. The selected state follows through
				// onPageSelected when the page changes, and stays as it was if this tab's page is
				// already showing.
				cbgcolora();
				vp_fragment.setCurrentItem(0);
				break;
			case R.id.dingdan_yifu:
				cbgcolorb();
				vp_fragment.setCurrentItem(1);
				break;
			case R.id.dingdan_quxiao:
				cbgcolorc();
				vp_fragment.setCurrentItem(2);
				break;
		}
	}

	private void cbgcolora()
	{
		dingdan_wei.setTextColor(Color.parseColor("#23252c"));dingdan_yifu.setTextColor(Color.parseColor("#9c9c9c"));
		dingdan_quxiao.setTextColor(Color.parseColor("#9c9c9c"));
		mydingdan_viewa.setBackgroundColor(Color.parseColor("#81c72e"));
		mydingdan_viewb.setBackgroundColor(Color.parseColor("#ffffff"));
		mydingdan_viewc.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	private void cbgcolorb()
	{
		dingdan_wei.setTextColor(Color.parseColor("#9c9c9c"));dingdan_yifu.setTextColor(Color.parseColor("#23252c"));
		dingdan_quxiao.setTextColor(Color.parseColor("#9c9c9c"));
		mydingdan_viewa.setBackgroundColor(Color.parseColor("#ffffff"));
		mydingdan_viewb.setBackgroundColor(Color.parseColor("#81c72e"));
		mydingdan_viewc.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	private void cbgcolorc()
	{
		dingdan_wei.setTextColor(Color.parseColor("#9c9c9c"));dingdan_yifu.setTextColor(Color.parseColor("#9c9c9c"));
		dingdan_quxiao.setTextColor(Color.parseColor("#23252c"));
		mydingdan_viewa.setBackgroundColor(Color.parseColor("#ffffff"));
		mydingdan_viewb.setBackgroundColor(Color.parseColor("#ffffff"));
		mydingdan_viewc.setBackgroundColor(Color.parseColor("#81c72e"));
	}

	// 监听vp左右滑动切换效果
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
	{
		public void onPageSelected(int arg0)
		{
			switch (arg0)
			{
				case 0:changeTabState(0);vp_fragment.setCurrentItem(0);cbgcolora();
					break;
				case 1:changeTabState(1);vp_fragment.setCurrentItem(1);cbgcolorb();
					break;
				case 2:changeTabState(2);vp_fragment.setCurrentItem(2);cbgcolorc();
					break;
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	};

	private class YouFragmentAdapter extends FragmentPagerAdapter
	{
		@SuppressWarnings("unused")
		public YouFragmentAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
	/**
	 * Position the next kept order gets in D_D. It is reset to 0 in onResume and raised once for
	 * each kept order.
	 */
	private int orderIndex;
	private int lun;// 第几轮加载 (每次 onResume 重装加一)

	@SuppressLint("UseValueOf")
	private void loadOrders()
	{
		// Request start time in ms; an order's expiry is compared with this time, not with the
		// time the answer arrives.
		long times = new Date().getTime();
		// Each call raises lun, and the callback keeps its own copy, so any answer from an earlier
		// call finds zheLun different from lun.
		final int zheLun = ++lun;
		HttpUtis.get(HttpUtis.base_dingdanliebiao(), new HttpUtis.OnAsyncCallarr() {
			@SuppressLint("UseValueOf")
			@Override
			public void onOk(JSONArray arr)
			{
				if (zheLun != lun) return;// 已重装, 上一轮迟到的列表
				for (int i = 0; i < arr.length(); i++)
				{
					JSONObject obj = arr.optJSONObject(i);
					// optString gives an empty string for a missing key, and new Long then throws
					// NumberFormatException, which ends this pass over the array.
					Long endTime = new Long(obj.optString("add_time"));
					// add_time is in seconds; the order expires 15 minutes later
					endTime = 15 * 60 * 1000L + 1000L * endTime;
					// An order is kept if its state is "0", or if its state is "10" and it expired
					// before the request. For example, add_time 1000 gives endTime 1,000,000 +
					// 900,000 = 1,900,000 ms, so a state "10" order is kept only when times is
					// above 1,900,000; orders in any other state are skipped.
					if (obj.optString("order_state").equals("0") || (obj.optString("order_state").equals("10") && endTime < times))
					{
						String add_time = obj.optString("add_time");
						String courts = obj.optString("courts");
						String day = obj.optString("day");
						String evaluation_state = obj.optString("evaluation_state");
						String goods_amount = obj.optString("goods_amount");
						String order_amount = obj.optString("order_amount");
						String order_from = obj.optString("order_from");
						String order_id = obj.optString("order_id");
						String order_ops = obj.optString("order_ops");
						String order_sn = obj.optString("order_sn");
						String order_state = obj.optString("order_state");
						String order_type = obj.optString("order_type");
						String pay_state = obj.optString("pay_state");
						String payment_code = obj.optString("payment_code");
						String payment_time = obj.optString("payment_time");
						String refund_amount = obj.optString("refund_amount");
						String refund_state = obj.optString("refund_state");
						String mch = obj.optString("mch");
						// goods_amount is cut, not rounded, to a whole number: "25.8" becomes 25
						// and is stored as "25".
						double goodsAmountValue = new Double(goods_amount);
						int amount = (int) goodsAmountValue;
						Myapp.getMyapp().addD_D(new DingWeifukuanF_Demo(add_time,courts,day,evaluation_state,amount+"",order_amount,order_from,order_id,order_ops,
								order_sn,order_state,order_type,pay_state,payment_code,payment_time,refund_amount,refund_state,mch));
						// The detail request gets orderIndex before it is raised, so the first
						// kept order is paired with 0, the second with 1, and so on.
						loadOrderDetail(order_id, orderIndex);
						orderIndex++;
					}
				}
				((DingDanQuxiao) list.get(2)).shuaXin();// 取消页跟着重装的 D_D 刷新
			}
			@Override
			public void onFail(int code)
			{
				// On failure the code is only printed, and D_D stays as onResume cleared it.
				System.out.println("----------code" + code);
			}
		}, new HttpUtis.Onokkong() {
			@Override
			public void kong(int value) {
			}
		}, "cao");
	}
	@SuppressLint("UseValueOf")
	private void loadOrderDetail(String order_id, final int index)
	{
		// Captures lun without raising it, because a detail request belongs to the round of the
		// list answer that started it.
		final int zheLun = lun;
		HttpUtis.get(HttpUtis.base_dingdanxiangxi(order_id), new HttpUtis.OnAsyncCallBack() {

			@SuppressLint("UseValueOf")
			@Override
			public void onOk(JSONObject obj)
			{
				if (zheLun != lun) return;// 已重装, index 不再指这一单
				String addr = obj.optString("addr");
				String mch = obj.optString("mch");
				String order_amount = obj.optString("order_amount");
				String order_sn = obj.optString("order_sn");
				String lat = obj.optString("lat");
				String lng = obj.optString("lng");
				String order_state = obj.optString("order_state");
				JSONArray goods = obj.optJSONArray("goods");
				double totalPrice = new Double(order_amount);
				// Each goods entry becomes one Goods on the order at index, with its price cut to
				// a whole number in the same way as goods_amount.
				for (int i = 0; i < goods.length(); i++) {
					JSONObject good = goods.optJSONObject(i);
					String court_id = good.optString("court_id");
					String day = good.optString("day");
					String goods_name = good.optString("goods_name");
					String goods_num = good.optString("goods_num");
					String goods_price = good.optString("goods_price");
					String goods_type = good.optString("goods_type");
					String hour = good.optString("hour");
					String svc = good.optString("svc");
					double goodsPriceValue = new Double(goods_price);
					int price = (int) goodsPriceValue;

                // A new formatter is made for each item, and the date is written in the device's
                // default time zone. Appending three zeros to day turns seconds into milliseconds:
                // "1500000000" becomes "1500000000000".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					// day is in seconds
					Long dayMillis = Long.valueOf(day + "000");
					   String riqi = format.format(new Date(dayMillis));
						System.out.println("--------场地信息"+goods_name);
						System.out.println("--------价格"+goods_price);
						// Goods are added to the order that this round placed at index, so each
						// detail answer fills in only its own order.
						Myapp.getMyapp().getD_D().get(index).addGoods(new Goods(court_id, riqi, goods_name, goods_num, price+"", goods_type, hour, svc));
				}
				((DingDanQuxiao) list.get(2)).shuaXin();

			}
			@Override
			public void onFail(int code)
			{
				// On failure the code is only printed, and that order keeps no goods.
				System.out.println("-----code"+code);
			}
		});
	}
}
