/*
 * Password reset screen. button2 reads the phone number and requests a code through
 * HttpUtis.base_fasongyanzhengma1. button1 checks the code and both passwords, then POSTs t,
 * mobile, code and passwd to HttpUtis.base_xiugaimima. imageView1 closes the screen. shoujihao and
 * time are set only in the button2 branch, so a reset sent without first requesting a code passes
 * null for both.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.util.HttpUtis;

import java.util.Date;

import org.json.JSONObject;

public class wangjimima extends Activity implements View.OnClickListener {
	private EditText shoujihaoma;
	private EditText edit_yanzhengma;
	private EditText mima;
	private EditText mima1;
	/**
	 * Captured once at class load; the same value is sent as the time with both the code request
	 * and the reset.
	 */
	public static long times = new Date().getTime();
	wangjimima context;
	/**
	 * 手机号码
	 */
	private String shoujihao;
	/**
	 * 时间
	 */
	private String time;
	/**
	 * 验证码
	 */
	private String yanzhengma;
	/**
	 * 密码1
	 */
	private String mima_1;
	/**
	 * 密码2
	 */
	private String mima_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangjimima);
		context = this;
		init();
	}

	private void init() {
		findViewById(R.id.imageView1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		shoujihaoma = (EditText) findViewById(R.id.shoujihaoma);
		edit_yanzhengma = (EditText) findViewById(R.id.shoujihaoma1);
		mima = (EditText) findViewById(R.id.mima);
		mima1 = (EditText) findViewById(R.id.mima1);

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			yanzhengma = edit_yanzhengma.getText().toString();
			mima_1 = mima.getText().toString();
			mima_2 = mima1.getText().toString();
			// Checking only mima_2 is enough with the equality test below: an empty first password
			// can only match an empty second one, and that case stops here.
			if (yanzhengma.isEmpty()) {
				Toast.makeText(context, "验证码不能为空!", Toast.LENGTH_LONG).show();
				break;
			}
			if (mima_2.isEmpty()) {
				Toast.makeText(context, "密码不能为空!", Toast.LENGTH_LONG).show();
				break;
			}

			if (TextUtils.equals(mima_2, mima_1)) {

				// Uses the phone number and time saved when the code was requested, not the
				// current field text.
				xiugaimima(shoujihao, time, yanzhengma, mima_1);
			} else {
				Toast.makeText(context, "您输入的两次密码不一致!", Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.imageView1:
			finish();
			break;
		case R.id.button2:
			shoujihao = shoujihaoma.getText().toString();
			time = times + "";
			if (shoujihao.isEmpty()) {
				Toast.makeText(context, "手机号码不能为空!", Toast.LENGTH_LONG).show();
				break;
			}

			fasongyanzhengma(shoujihao, time);
			break;
		default:
			break;
		}

	}

	/**
	 * 修改密码
	 */
	private void xiugaimima(String shoujihao, String time, String code, String passwd) {

		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("t", time);
		mRequestParams.put("mobile", shoujihao);
		mRequestParams.put("code", code);
		mRequestParams.put("passwd", passwd);
		HttpUtis.post(HttpUtis.base_xiugaimima(), mRequestParams,
				new HttpUtis.OnAsyncCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						// The screen closes only when code is 0 and msg is "ok"; any other reply
						// is dropped without a message.
						if (obj.optInt("code") == 0) {
							if (obj.optString("msg").equals("ok")) {
								Toast.makeText(context, "密码修改成功!", Toast.LENGTH_LONG)
										.show();
								finish();
							}
						}

					}

					@Override
					public void onFail(int code) {
						System.out.println("-----code" + code);
					}
				});

	}

	/**
	 * 将手机号码和修改密码时的时间发送到服务器来发送验证码到手机上注意查收
	 */
	private void fasongyanzhengma(String shoujihao, String time) {
		HttpUtis.get(HttpUtis.base_fasongyanzhengma1(shoujihao, time),
				new HttpUtis.OnAsyncCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						// Only success is reported; any other out value shows nothing to the user.
						if (obj.optString("out").equals("0")) {
							Toast.makeText(context, "验证码已发送注意查收!", Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onFail(int code) {
						System.out.println("------code" + code);

					}
				});
	}

}
