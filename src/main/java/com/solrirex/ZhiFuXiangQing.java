/*
 * Runs the payment screen for a booking order and offers Alipay or WeChat Pay. On start it sends
 * two asynchronous HttpUtis requests: one fetches WeChat Pay parameters for the current sid and
 * order_id, and the other fetches the Alipay order fields and price. Their callbacks fill fields
 * that the pay button reads later, so a payment carries the fetched values only after those
 * responses have arrived. The booked court and time pairs come from Intent extras and fill up to
 * four rows. Both payment paths end in the Handler, which reports the outcome with Toasts.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.alipay.sdk.pay.PayResult;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.ZhiFu;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ZhiFuXiangQing extends BaSeActivity_youshangjiaotupian {
	private ZhiFuXiangQing man = null;
	private RadioButton cheke_zfb;
	private RadioButton cheke_weixin;
	private TextView jiage1;
	/**
	 * Up to four court names and time slots from the Intent; a null in slots 2 to 4 hides that row
	 * and is padded with spaces in the Alipay subject.
	 */
	private String changdi1;
	private String changdi2;
	private String changdi3;
	private String changdi4;
	private String shijianduan1;
	private String shijianduan2;
	private String shijianduan3;
	private String shijianduan4;
	private TextView zhifu_qiuchang;
	private String riqi;
	private String weekOfDate;
	private TextView zhifu_qiuchang_riqi;

	private TextView zhifu_changdihao1;
	private TextView zhifu_changdihao2;
	private TextView zhifu_changdihao3;
	private TextView zhifu_changdihao4;

	private TextView zhifu_changdihaoa1;
	private TextView zhifu_changdihaoa2;
	private TextView zhifu_changdihaoa3;
	private TextView zhifu_changdihaoa4;

	private LinearLayout linearlayout1;
	private LinearLayout linearlayout2;
	private LinearLayout linearlayout3;
	private LinearLayout linearlayout4;
	/**
	 * Read from the getQiu_juli extra and used as the first part of the Alipay order subject.
	 */
	private String qiuchangName;
	/**
	 * Alipay order fields filled by the loadPrice callback; out_trade_no, body, total_fee and
	 * notify_url go into the order string.
	 */
	private String body;
	private String it_b_pay;
	private String notify_url;
	private String out_trade_no;
	private String partner;
	private String seller_id;
	private String show_url;
	private String total_fee;

	@Override
	protected int setLayoutResId() {
		return R.layout.zhi_fu_xiang_qing;
	}

	/**
	 * fetchPayParams is started first, so the WeChat request runs alongside the price request that
	 * init starts through loadPrice, and neither one waits for the other. The payment type is
	 * preset to alixpay and changes to wxpay only when the WeChat path starts.
	 */
	@Override
	protected void initView() {
		man = this;
		putTitle("支付");

		findViewById(R.id.btn_yu_chongzhi).setOnClickListener(this);
		cheke_zfb = (RadioButton) findViewById(R.id.cheke_zfb);
		cheke_weixin = (RadioButton) findViewById(R.id.cheke_weixin);
		// 调取获取参数接口
		fetchPayParams();

		Myapp.getMyapp().setZhifuleixin("alixpay");
		init();

	}

	/**
	 * Row 1 is always shown, while rows 2 to 4 appear only when their changdi extra is non-null;
	 * every row gets the same date and weekday text.
	 */
	private void init() {
		Intent intent = getIntent();
		intent.getStringExtra("jiage1");
		changdi1 = intent.getStringExtra("changdi1");
		changdi2 = intent.getStringExtra("changdi2");
		changdi3 = intent.getStringExtra("changdi3");
		changdi4 = intent.getStringExtra("changdi4");
		shijianduan1 = intent.getStringExtra("shijianduan1");
		shijianduan2 = intent.getStringExtra("shijianduan2");
		shijianduan3 = intent.getStringExtra("shijianduan3");
		shijianduan4 = intent.getStringExtra("shijianduan4");
		qiuchangName = intent.getStringExtra("getQiu_juli");
		weekOfDate = intent.getStringExtra("weekOfDate");
		riqi = intent.getStringExtra("yyyy-MM-dd");

		jiage1 = (TextView) findViewById(R.id.jiage1);
		zhifu_qiuchang = (TextView) findViewById(R.id.zhifu_qiuchang);
		zhifu_qiuchang_riqi = (TextView) findViewById(R.id.zhifu_qiuchang_riqi);
		zhifu_changdihao1 = (TextView) findViewById(R.id.zhifu_changdihao1);
		zhifu_changdihao2 = (TextView) findViewById(R.id.zhifu_changdihao2);
		zhifu_changdihao3 = (TextView) findViewById(R.id.zhifu_changdihao3);
		zhifu_changdihao4 = (TextView) findViewById(R.id.zhifu_changdihao4);
		zhifu_changdihaoa1 = (TextView) findViewById(R.id.zhifu_changdihaoa1);
		zhifu_changdihaoa2 = (TextView) findViewById(R.id.zhifu_changdihaoa2);
		zhifu_changdihaoa3 = (TextView) findViewById(R.id.zhifu_changdihaoa3);
		zhifu_changdihaoa4 = (TextView) findViewById(R.id.zhifu_changdihaoa4);
		linearlayout1 = (LinearLayout) findViewById(R.id.linearlayout1);
		linearlayout2 = (LinearLayout) findViewById(R.id.linearlayout2);
		linearlayout3 = (LinearLayout) findViewById(R.id.linearlayout3);
		linearlayout4 = (LinearLayout) findViewById(R.id.linearlayout4);
		linearlayout2.setVisibility(changdi2 == null ? View.GONE : View.VISIBLE);
		linearlayout3.setVisibility(changdi3 == null ? View.GONE : View.VISIBLE);
		linearlayout4.setVisibility(changdi4 == null ? View.GONE : View.VISIBLE);
		zhifu_qiuchang_riqi.setText(riqi + "  " + weekOfDate);
		zhifu_changdihaoa1.setText(riqi + "  " + weekOfDate);
		zhifu_changdihaoa2.setText(riqi + "  " + weekOfDate);
		zhifu_changdihaoa3.setText(riqi + "  " + weekOfDate);
		zhifu_changdihaoa4.setText(riqi + "  " + weekOfDate);
		zhifu_changdihao1.setText(changdi1);
		zhifu_changdihao2.setText(changdi2);
		zhifu_changdihao3.setText(changdi3);
		zhifu_changdihao4.setText(changdi4);

		loadPrice();
	}

	/**
	 * The WeChat path is guarded by weixinZhifuZhong, which ignores repeat taps until
	 * handleMessage clears the flag after sendReq returns true.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yu_chongzhi:
			if (cheke_zfb.isChecked()) {
				System.out.println("-----------"+ Myapp.getMyapp().getZhifuleixin());
				zhifubaozhifu();
			}
			if (cheke_weixin.isChecked()) {
				if (!weixinZhifuZhong) {
					Myapp.getMyapp().setZhifuleixin("wxpay");
					System.out.println("-----------"+ Myapp.getMyapp().getZhifuleixin());
					weixinZhifuZhong = true;
					weixinzhifu();
				}
			}
			break;
		}

	}

	/**
	 * Only a response whose code is 0 updates the fields; any other code, or a failure, leaves the
	 * fields and the price label as they were. The label shows ￥ followed by total_fee exactly as
	 * the server sent it.
	 */
	private void loadPrice() {
		HttpUtis.get(HttpUtis.base_weixinzhifuma(), new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject response) {
				int code = response.optInt("code");
				if (code == 0) {
					JSONObject obj = response.optJSONObject("data");
					body = obj.optString("body");
					it_b_pay = obj.optString("it_b_pay");
					notify_url = obj.optString("notify_url");
					out_trade_no = obj.optString("out_trade_no");
					partner = obj.optString("partner");
					seller_id = obj.optString("seller_id");
					show_url = obj.optString("show_url");
					total_fee = obj.optString("total_fee");
					System.out.println("--------------body-" + body + it_b_pay);
					jiage1.setText("￥" + total_fee);
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("-----------code" + code);
			}
		});
	}

	/**
	 * WeChat Pay parameters, filled by the fetchPayParams callback and copied into the PayReq.
	 */
	private String appid;
	private String noncestr;
	private String PACKAGE;
	private String partnerid;
	private String prepayid;
	private String sign;
	private String timestamp;

	/**
	 * Builds the request path from the current sid and order_id with payby wxpay and payfrom app;
	 * the keys are read from the top level of the response, and optString does not throw when a
	 * key is missing.
	 */
	private void fetchPayParams() {
		String url = "https://www.sportsbooking.example/api/order/pay/" + "sid/"
				+ Myapp.getMyapp().getHq().getSid() + "/" + "order_id/"
				+ Myapp.getMyapp().getOrder_id() + "/" + "payby/wxpay" + "/"
				+ "payfrom/app";
		HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject obj) {
				appid = obj.optString("appid");
				noncestr = obj.optString("noncestr");
				PACKAGE = obj.optString("package");
				partnerid = obj.optString("partnerid");
				prepayid = obj.optString("prepayid");
				sign = obj.optString("sign");
				timestamp = obj.optString("timestamp");
			}

			@Override
			public void onFail(int code) {
				System.out.println("------------code" + code);

			}
		});
	}

	/**
	 * Created when the activity instance is constructed; it is registered with the app id only
	 * when message 117 is handled.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	private PayReq req;
	/**
	 * Copies the seven fetched values into a new PayReq and hands it to the handler as message 117
	 * instead of calling the SDK here.
	 */
	private void weixinzhifu() {
		 req = new PayReq();
		req.appId = appid;
		req.nonceStr = noncestr;
		req.packageValue = PACKAGE;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.sign = sign;
		req.timeStamp = timestamp;

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
	
		// 已发送过的Message不能再次发送，每次用新的
		msg = new Message();
		msg.what = 117;
		msg.obj = req;
		handler.sendMessage(msg);
	}

	// 定义支付宝
	private void zhifubaozhifu() {
		// Missing slots 2 to 4 become three spaces each, so the text null never enters the
		// subject. For example, if only court A and time T are set, the string continues after AT
		// with a two-space separator and six spaces for each of the three empty slots.
		String orderqiuchang = riqi + "  " + weekOfDate + "  " + changdi1 + shijianduan1 + "  "
				+ (changdi2 == null ? "   " : changdi2) + (shijianduan2 == null ? "   " : shijianduan2) + "  "
				+ (changdi3 == null ? "   " : changdi3) + (shijianduan3 == null ? "   " : shijianduan3) + "  "
				+ (changdi4 == null ? "   " : changdi4) + (shijianduan4 == null ? "   " : shijianduan4);

		String orderInfo = ZhiFu.getOrderInfo(out_trade_no, qiuchangName + "  " + orderqiuchang,
				body, total_fee, notify_url);

		System.out.println("----------------" + orderInfo);
		String sign = ZhiFu.sign(orderInfo);
		try {
			// The signature is URL-encoded as UTF-8 before it is quoted into payInfo; if encoding
			// throws, the unencoded signature is used.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The result takes the form orderInfo&sign="<encoded sign>"&<sign type from ZhiFu>.
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ ZhiFu.getSignType();
		System.out.println("----------payInfo-" + payInfo);

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(ZhiFuXiangQing.this);
				String payresult = alipay.pay(payInfo);
				msg = new Message();
				msg.what = 115;
				msg.obj = payresult;
				handler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	Message msg = new Message();
	/**
	 * True while a WeChat request is being prepared or sent; onClick sets it, and it is cleared
	 * only when sendReq returns true.
	 */
	private boolean weixinZhifuZhong;

	/**
	 * Created on the thread that constructs the activity, so a message posted from the Alipay
	 * worker thread is handled there and can show Toasts.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 115:
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(man, "支付完成", Toast.LENGTH_SHORT).show();
				} // “8000”代表支付结果确认中
				else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(man, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值视为支付失败
					Toast.makeText(man, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 117:
			
				// A failed registerApp only shows a Toast; sendReq is still attempted with the
				// same request.
				boolean register = msgApi.registerApp(req.appId);
				if (!register) {
					Toast.makeText(man, "注册失败", Toast.LENGTH_SHORT).show();
				}
				// When sendReq returns false, weixinZhifuZhong stays true, so later taps on the
				// pay button skip the WeChat path.
				boolean sucess = msgApi.sendReq(req);
				if (!sucess) {
					Toast.makeText(man, "支付发起失败，请检查是否安装微信客户端",
							Toast.LENGTH_LONG).show();
				} else {
					weixinZhifuZhong = false;
				}
	
				break;
			}

		}
	};
}
