/*
 * Shows one order's details: venue name and address, state, order number, times derived from the
 * order number, total and a list of booked goods. onCreate builds the views and at once requests
 * the detail for the order id held in Myapp; the success callback fills every view and the goods
 * list. The venue id from that response is kept in a field, so a tap on the venue row can open
 * ChangguanXiang with it.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.DingDanXiangXinDuiXiang;
import com.solrirex.demo.Goods;
import com.solrirex.util.DataString;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.gundong.TestAdapter;
import com.solrirex.util.gundong.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DingDanXiangQing extends Activity implements View.OnClickListener {
	private LinearLayout shangjiaxiangqing;
	private ListView listview1;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	private TextView textview11;
	private TextView textview12;
	private TextView textView13;
	private TextView textview14;
	private TextView textview17;
	private TextView diangdanshijian;
	private ImageView iv_backBase;
	private List<Goods> list;
	private TestAdapter goodsAdapter;
	private DingDanXiangXinDuiXiang ddxx;
	/**
	 * Null until the detail response arrives, so a tap on the venue row before then passes a null
	 * merchant_id.
	 */
	private String mid;// 场馆id
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The address view is registered for clicks, but a tap on it does nothing.
		case R.id.textview2:
			break;
		case R.id.iv_backBase:
			finish();
			break;
		case R.id.shangjiaxiangqing: {
			Intent intent1 = new Intent(new Intent(DingDanXiangQing.this,ChangguanXiang.class));
			intent1.putExtra("merchant_id",mid);
			startActivity(intent1);
		}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar is requested only on API 19 and above, where the flag exists.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.dingdanxiangxi);
		initView();
	}
	
	private void initView() {
		list = new ArrayList<Goods>();
		iv_backBase = (ImageView) findViewById(R.id.iv_backBase);
		listview1 = (ListView) findViewById(R.id.listview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview11 = (TextView) findViewById(R.id.textview11);
		textview12 = (TextView) findViewById(R.id.textview12);
		textView13 = (TextView) findViewById(R.id.textView13);
		textview14 = (TextView) findViewById(R.id.textview14);
		textview17 = (TextView) findViewById(R.id.textview17);
		diangdanshijian = (TextView) findViewById(R.id.diangdanshijian);
		shangjiaxiangqing = (LinearLayout) findViewById(R.id.shangjiaxiangqing);
		iv_backBase.setOnClickListener(this);
		textview2.setOnClickListener(this);
		shangjiaxiangqing.setOnClickListener(this);
		// The request starts after all views are found, because its callback writes to them.
		loadOrderDetail();
	}
	
	/**
	 * Maps "10" to unpaid, "20" to paid and "0" to cancelled. Any other state returns null, which
	 * leaves the state view empty.
	 */
	private String orderStateText(String zhuangtai) {
		return zhuangtai.equals("10") ? "未付款" : zhuangtai.equals("20") ? "已付款"
				: zhuangtai.equals("0") ? "已取消" : null;
	}

		@SuppressLint("UseValueOf")
		private void loadOrderDetail() {
			HttpUtis.get(HttpUtis.base_dingdanxiangxi(Myapp.getMyapp().getOrder_id2()),new HttpUtis.OnAsyncCallBack() {
				@SuppressLint("UseValueOf")
				@Override
				public void onOk(JSONObject obj) {
					String addr = obj.optString("addr");
					String mch = obj.optString("mch");
					String order_amount = obj.optString("order_amount");
					String order_sn = obj.optString("order_sn");
					String lat = obj.optString("lat");
					String lng = obj.optString("lng");
					String order_state = obj.optString("order_state");
					mid = obj.optString("mid");
					JSONArray goods = obj.optJSONArray("goods");
					// The total arrives as text, and converting through double then casting to int
					// drops the fraction, so "88.50" shows as 88. Text that is empty or not a
					// number makes new Double throw NumberFormatException.
					Double amountValue=new Double(order_amount);
					int amount=(int)amountValue.doubleValue();
					ddxx = new DingDanXiangXinDuiXiang(addr, mch,new StringBuilder(String.valueOf(amount)).toString(), order_sn,lat, lng, order_state);
					textview1.setText(ddxx.getMch());
					textview2.setText(ddxx.getAddr());
					textview17.setText(orderStateText(ddxx.getOrder_state()));
					textView13.setText(ddxx.getOrder_sn());
					// Both time texts are derived from the order number rather than from a
					// separate time field.
					textview14.setText(DataString.fanhuishijian(ddxx.getOrder_sn()));
					diangdanshijian.setText(DataString.nianyue(ddxx.getOrder_sn()));
					textview11.setText(new StringBuilder(String.valueOf(amount)).append("元").toString());
					// Rows are appended to the list created in initView, which nothing here
					// clears.
					for (int i = 0; i < goods.length(); i++) {
						JSONObject optJSONObject = goods.optJSONObject(i);
						String court_id = optJSONObject.optString("court_id");
						String day = optJSONObject.optString("day");
						String goods_name = optJSONObject.optString("goods_name");// 商品名字
						String goods_num = optJSONObject.optString("goods_num");// 数量
						// 处理消费价格 <无小数点的>
						String goods_price = optJSONObject.optString("goods_price");// 单价
						// The unit price is truncated the same way as the total, so "30.9" becomes
						// 30.
						Double priceValue=new Double(goods_price);
						int price=(int)priceValue.doubleValue();
						
						String goods_type = optJSONObject.optString("goods_type");// 类型
						String hour = optJSONObject.optString("hour");
						String svc = optJSONObject.optString("svc");
						list.add(new Goods(court_id, day, goods_name, goods_num,new StringBuilder(String.valueOf(price)).toString(), goods_type, hour, svc));
					}
					
					goodsAdapter = new TestAdapter(DingDanXiangQing.this, list);
					listview1.setAdapter(goodsAdapter);
					// Called only after the adapter is attached, so Utility.setListViewHeight sees
					// the loaded goods.
					Utility.setListViewHeight(listview1);
				}
				@Override
				public void onFail(int code) {
					// A failed request is only printed, and the views keep their layout defaults.
					System.out.println("-----code" + code);
				}
			});
			
		}
	}
