/*
 * Tops up the balance through Alipay: onClick builds an order from the typed amount, signs it and
 * runs PayTask on a worker thread. The raw result goes back to handler, created on the main
 * thread, which parses it with PayResult and shows a toast.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.alipay.sdk.pay.PayResult;
import com.solrirex.util.ZhiFu;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 余额充值: 输入金额, 用支付宝支付
 */
public class YuEChong extends BaSeActivity_youshangjiaotupian {
	private EditText edit_chongzhi_jine;

	@Override
	protected int setLayoutResId() {
		return R.layout.yuechong;
	}

	@Override
	protected void initView() {
		putTitle("余额充值");
		edit_chongzhi_jine = (EditText) findViewById(R.id.edit_chongzhi_jine);
		findViewById(R.id.btn_chongzhi).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The amount text goes into the order exactly as typed.
		String jine = edit_chongzhi_jine.getText().toString();
		// 订单号用当前时间
		String orderInfo = ZhiFu.getOrderInfo("CZ" + System.currentTimeMillis(), "余额充值",
				"余额充值", jine, "");
		String sign = ZhiFu.sign(orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The signature is URL-encoded and wrapped in quotes before the sign-type part is
		// appended.
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + ZhiFu.getSignType();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// pay blocks until the payment flow returns, so it stays off the main thread.
				String payresult = new PayTask(YuEChong.this).pay(payInfo);
				handler.sendMessage(handler.obtainMessage(115, payresult));
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null or unparsable result leaves the status null, which matches neither code and
			// shows the failure toast.
			String resultStatus = new PayResult((String) msg.obj).getResultStatus();
			// 9000 支付成功, 8000 确认中, 其他失败
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(YuEChong.this, "支付完成", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(YuEChong.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YuEChong.this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
