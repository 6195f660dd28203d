/*
 * Order confirmation screen. init reads up to four court/time-slot pairs, unit prices, the venue,
 * the date and the total from the launching intent, and shows them. Unset slots are hidden. On
 * submit, the hours and court ids are posted as a booking request, with the session id from the
 * shared Myapp state. A reply with code 0 stores the order id in Myapp, then opens the payment
 * screen with the same extras and closes this one. One exact error message opens a dialog that
 * leads to the order list. Any other error shows a toast.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.SmartImageView.SmartImageView;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QueRenJiaGe extends BaSeActivity_youshangjiaotupian {
	private SmartImageView home_tou;
	private TextView te_shoujihao, te_qiuchang, te_dizhi, te_riqi, te_changdi1,
			te_shijianduan1, te_changdi2, te_shijianduan2, te_changdi3,
			te_shijianduan3, te_changdi4, te_shijianduan4, jiege, te_danjia1,
			te_danjia2, te_danjia3, te_danjia4;
	/**
	 * Intent extras in numbered slots 1 to 4. A slot is null when the caller did not supply it,
	 * and every later step checks for that null.
	 */
	private String changdi1, changdi2, changdi3, changdi4, shijianduan1,
			shijianduan2, shijianduan3, shijianduan4, merchant_id, getQiuadress,
			qiuchangName, weekOfDate, riqi, id1, id2, id3, id4;
	/**
	 * Total price from the "zhongshu" extra. It is 0 when absent, and it is passed on unchanged to
	 * the payment screen.
	 */
	private double zhongshu ;
	public static long times = (new Date()).getTime();
	private boolean co;
	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, in initView.
		switch (v.getId()) {
		case R.id.querentijiao:
			submitOrder();
			break;

		default:
			break;
		}
		
	}

	@SuppressLint("NewApi")
	
	private void submitOrder() {
		// court and hour are filled separately, in slot order 1 to 4, skipping nulls. Their
		// positions line up only when the same numbered slots are set for both ids and time slots.
		ArrayList<String> court = new ArrayList<String>();
		ArrayList<String> hour = new ArrayList<String>();
		if (shijianduan1 != null) {
			// The hour is the text before the first colon. For example, "18:00-19:00" gives "18".
			// A slot without a colon makes indexOf return -1, and substring(0, -1) then throws
			// StringIndexOutOfBoundsException.
			String substring = shijianduan1.substring(0,
					shijianduan1.indexOf(":"));
			System.out.println("-----------" + substring);
			hour.add(shijianduan1.substring(0, shijianduan1.indexOf(":")));
		}
		if (shijianduan2 != null) {
			System.out.println("-----------"
					+ shijianduan2.substring(0, shijianduan2.indexOf(":")));
			hour.add(shijianduan2.substring(0, shijianduan2.indexOf(":")));
		}
		if (shijianduan3 != null) {
			System.out.println("-----------"
					+ shijianduan3.substring(0, shijianduan3.indexOf(":")));
			hour.add(shijianduan3.substring(0, shijianduan3.indexOf(":")));
		}
		if (shijianduan4 != null) {
			System.out.println("-----------"
					+ shijianduan4.substring(0, shijianduan4.indexOf(":")));
			hour.add(shijianduan4.substring(0, shijianduan4.indexOf(":")));
		}
		if (id1 != null) {
			System.out.println("-----------" + id1);
			court.add(id1);
		}

		if (id2 != null) {
			System.out.println("-----------" + id2);
			court.add(id2);
		}

		if (id3 != null) {
			System.out.println("-----------" + id3);
			court.add(id3);
		}

		if (id4 != null) {
			System.out.println("-----------" + id4);
			court.add(id4);
		}
		// Uses the single client from the shared Myapp object, not a new one.
		AsyncHttpClient asyncClient = Myapp.getMyapp().getAsync();
		// The sid is the last path segment. The log below cuts at lastIndexOf("/sid/") + 5, and 5
		// is the length of "/sid/", so the log ends at the slash before the sid.
		String url = "https://www.ballcourt.example/api/order/booking/sid/"
				+ Myapp.getMyapp().getHq().getSid();
		// 日志中不输出 sid
		System.out.println("-------------a"
				+ url.substring(0, url.lastIndexOf("/sid/") + 5));
		RequestParams requestParams = new RequestParams();
		// goods_type, svc and order_from are fixed values. The day comes from Myapp, not from this
		// screen's riqi extra.
		requestParams.put("goods_type", 1);
		requestParams.put("mid", merchant_id);
		requestParams.put("svc", 6);
		requestParams.put("day", Myapp.getMyapp().getYudingri());
		requestParams.put("order_from", 1);
		// Both lists go in as list-valued parameters, and each keeps slot order.
		requestParams.put("hour", hour);
		requestParams.put("court", court);
		// The callbacks are delivered back on the main thread that created the handler, so they
		// can show toasts and start activities directly.
		asyncClient.post(url, requestParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// The body is decoded with the platform default charset.
						String string = new String(responseBody);
						System.out.println("--------string\t-" + string);
						try {
							JSONObject jsonObject = new JSONObject(string);
							// optInt returns 0 when "code" is missing or not a number, so such a
							// reply takes the success branch.
							int optInt = jsonObject.optInt("code");
							if (optInt == 0) {// 提交成功 跳转到支付页面
								// optString gives an empty string when "data" is missing, and that
								// empty string is then stored as the order id.
								String order_id = jsonObject.optString("data");
								Myapp.getMyapp().setOrder_id(order_id);
								Myapp.getMyapp().setbPP(false);
								System.out.println("--------order_id"
										+ order_id);
								// startPayActivity calls finish(), but the toast below still shows
								// because it is only queued.
								startPayActivity();
								Toast.makeText(QueRenJiaGe.this, "提交成功", Toast.LENGTH_LONG)
										.show();
							} else {
								String optString = jsonObject.optString("msg");
								System.out.println("------optString"
										+ optString);
								// Only this exact message text leads to the unpaid-order dialog.
								// Any other message, including an empty one, is shown as a toast.
								if (optString.equals("你有未付订单！")) {

									showUnpaidDialog();
								}else{
									Toast.makeText(QueRenJiaGe.this, optString, Toast.LENGTH_LONG).show();
								}

							}
						} catch (JSONException e) {
							// A body that is not valid JSON ends here with the same retry toast as
							// a network failure.
							e.printStackTrace();
							Toast.makeText(QueRenJiaGe.this, "提交失败, 请重试", Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						// Called on connection errors and on non-2xx status codes. Only a toast is
						// shown, and nothing on the screen changes.
						System.out.println("-------------error" + error);
						Toast.makeText(QueRenJiaGe.this, "提交失败, 请重试", Toast.LENGTH_LONG).show();
					}
				});
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.querenjiage;
	}

	@Override
	protected void initView() {
		// The title and button listener are set before init reads the extras, and init also looks
		// up every view it fills.
		putTitle("确认订单");
		findViewById(R.id.querentijiao).setOnClickListener(this);
		init();

	}

	/**
	 * 开始支付 跳转到支付界面去
	 */
	private void startPayActivity() {

		// Forwards the extras under the same keys init reads, so the payment screen gets the
		// values this screen received.
		Intent intent = new Intent(QueRenJiaGe.this, ZhiFuXiangQing.class);
		intent.putExtra("zhongshu", zhongshu);
		intent.putExtra("weekOfDate", weekOfDate);
		intent.putExtra("yyyy-MM-dd", riqi);
		intent.putExtra("getQiu_juli", qiuchangName);
		// Null slots are skipped, so on the payment screen a missing slot reads as an absent
		// extra. Court ids and unit prices are not forwarded.
		if (shijianduan1 != null) {
			intent.putExtra("shijianduan1", shijianduan1);
		}
		if (shijianduan2 != null) {
			intent.putExtra("shijianduan2", shijianduan2);
		}
		if (shijianduan3 != null) {
			intent.putExtra("shijianduan3", shijianduan3);
		}
		if (shijianduan4 != null) {
			intent.putExtra("shijianduan4", shijianduan4);
		}
		if (changdi1 != null) {
			intent.putExtra("changdi1", changdi1);
		}
		if (changdi2 != null) {
			intent.putExtra("changdi2", changdi2);
		}
		if (changdi3 != null) {
			intent.putExtra("changdi3", changdi3);
		}
		if (changdi4 != null) {
			intent.putExtra("changdi4", changdi4);
		}
		System.out.println("--------------weekOfDate-" + weekOfDate);
		System.out.println("--------------zhongshu-" + zhongshu);
		System.out.println("--------------merchant_id-" + merchant_id);
		System.out.println("--------------getQiu_juli-" + qiuchangName);
		System.out.println("--------------getQiuadress-" + getQiuadress);

		System.out.println("--------------shijianduan1-" + shijianduan1);
		System.out.println("--------------shijianduan2-" + shijianduan2);
		System.out.println("--------------shijianduan3-" + shijianduan3);
		System.out.println("--------------shijianduan4-" + shijianduan4);

		System.out.println("--------------changdi1-" + changdi1);
		System.out.println("--------------changdi2-" + changdi2);
		System.out.println("--------------changdi3-" + changdi3);
		System.out.println("--------------changdi4-" + changdi4);
		startActivity(intent);
		// Closing this screen means Back from the payment screen does not return to the
		// confirmation form.
		finish();

	}

	private void init() {
		// Missing string extras come back as null, and the visibility checks and submitOrder
		// depend on that.
		Intent intent = getIntent();
		changdi1 = intent.getStringExtra("changdi1");
		changdi2 = intent.getStringExtra("changdi2");
		changdi3 = intent.getStringExtra("changdi3");
		changdi4 = intent.getStringExtra("changdi4");
		id1 = intent.getStringExtra("id1");
		id2 = intent.getStringExtra("id2");
		id3 = intent.getStringExtra("id3");
		id4 = intent.getStringExtra("id4");
		shijianduan1 = intent.getStringExtra("shijianduan1");
		shijianduan2 = intent.getStringExtra("shijianduan2");
		shijianduan3 = intent.getStringExtra("shijianduan3");
		shijianduan4 = intent.getStringExtra("shijianduan4");
		merchant_id = intent.getStringExtra("merchant_id");
		getQiuadress = intent.getStringExtra("getQiuadress");
		qiuchangName = intent.getStringExtra("getQiu_juli");
		weekOfDate = intent.getStringExtra("weekOfDate");
		riqi = intent.getStringExtra("yyyy-MM-dd");
		// A missing double extra reads as 0, and 0 is the value used to hide a unit price.
		zhongshu = intent.getDoubleExtra("zhongshu", 0);
		double danjia1 = intent.getDoubleExtra("a11", 0); 
		double danjia2 = intent.getDoubleExtra("a22", 0);
		double danjia3 = intent.getDoubleExtra("a33", 0);
		double danjia4 = intent.getDoubleExtra("a44", 0);
		home_tou = (SmartImageView) findViewById(R.id.home_tou);
		te_shoujihao = (TextView) findViewById(R.id.textView6);
		te_qiuchang = (TextView) findViewById(R.id.textView1);
		te_dizhi = (TextView) findViewById(R.id.textView2);
		te_riqi = (TextView) findViewById(R.id.textView4);
		te_changdi1 = (TextView) findViewById(R.id.changdi1);
		te_changdi2 = (TextView) findViewById(R.id.changdi2);
		te_changdi3 = (TextView) findViewById(R.id.changdi3);
		te_changdi4 = (TextView) findViewById(R.id.changdi4);
		te_shijianduan1 = (TextView) findViewById(R.id.shijianduan1);
		te_shijianduan2 = (TextView) findViewById(R.id.shijianduan2);
		te_shijianduan3 = (TextView) findViewById(R.id.shijianduan3);
		te_shijianduan4 = (TextView) findViewById(R.id.shijianduan4);
		te_danjia1 = (TextView) findViewById(R.id.danjia1);
		te_danjia2 = (TextView) findViewById(R.id.danjia2);
		te_danjia3 = (TextView) findViewById(R.id.danjia3);
		te_danjia4 = (TextView) findViewById(R.id.danjia4);
		jiege = (TextView) findViewById(R.id.jiege);
		// INVISIBLE, not GONE, keeps each empty slot's space, so the filled rows stay in their
		// fixed positions.
		te_changdi1.setVisibility(changdi1 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_changdi2.setVisibility(changdi2 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_changdi3.setVisibility(changdi3 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_changdi4.setVisibility(changdi4 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_shijianduan1.setVisibility(shijianduan1 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_shijianduan2.setVisibility(shijianduan2 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_shijianduan3.setVisibility(shijianduan3 == null ? View.INVISIBLE
				: View.VISIBLE);
		te_shijianduan4.setVisibility(shijianduan4 == null ? View.INVISIBLE
				: View.VISIBLE);

		// A unit price of exactly 0 counts as missing and is hidden.
		te_danjia1.setVisibility(danjia1 == 0 ? View.INVISIBLE
				: View.VISIBLE);
		te_danjia2.setVisibility(danjia2 == 0 ? View.INVISIBLE
				: View.VISIBLE);
		te_danjia3.setVisibility(danjia3 == 0 ? View.INVISIBLE
				: View.VISIBLE);
		te_danjia4.setVisibility(danjia4 == 0 ? View.INVISIBLE
				: View.VISIBLE);
	
		te_qiuchang.setText(qiuchangName);
		te_dizhi.setText(getQiuadress);
		System.out.println("---------getQiu_juli"+qiuchangName);
		System.out.println("---------getQiu_juli"+getQiuadress);
		// A null slot sets empty text on a view that is already invisible.
		te_shijianduan1.setText(shijianduan1);
		te_shijianduan2.setText(shijianduan2);
		te_shijianduan3.setText(shijianduan3);
		te_shijianduan4.setText(shijianduan4);
		te_changdi1.setText(changdi1);
		te_changdi2.setText(changdi2);
		te_changdi3.setText(changdi3);
		te_changdi4.setText(changdi4);
		// Unit prices are cut to whole numbers, not rounded. For example, 35.8 becomes 35 and
		// shows as "￥35元".
		int a1 = (int) danjia1;
		int a2= (int) danjia2;
		int a3= (int) danjia3;
		int a4= (int) danjia4;
		te_danjia1.setText("￥"+a1+"元");
		te_danjia2.setText("￥"+a2+"元");
		te_danjia3.setText("￥"+a3+"元");
		te_danjia4.setText("￥"+a4+"元");
		// The total is truncated the same way. For example, 120.5 shows as "￥120".
		int zongjia = (int) zhongshu;
		jiege.setText("￥" + zongjia+"");
		// The avatar URL and mobile number come from the global Myapp state, not from the intent.
		home_tou.setImageUrl(Myapp.getMyapp().getTouxiang());
		te_shoujihao.setText(Myapp.getMyapp().getHq().getMobile());
		te_riqi.setText(riqi + "   " + weekOfDate);
		System.out.println("------------"+id1 + id2 + id3 + id4);

	}

	/**
	 * 用户有未付款订单的dialog
	 */
	private void showUnpaidDialog() {
		// Button positions follow this array: 0 is cancel, 1 is go to payment.
		new AlertView("提示", "您有未付款订单,是否去付款!", null, null, new String[] { "取消",
				"去付款" }, QueRenJiaGe.this, AlertView.Style.Alert,
				new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						// Only position 1 acts. It opens the order list and closes this screen,
						// while any other position does nothing here.
						switch (position) {
						case 1:// 去支付
							Intent intent = new Intent(QueRenJiaGe.this,
									Mydingdan.class);
							startActivity(intent);
							finish();
							break;

						default:
							break;
						}
					}
				}).show();
	}
}
