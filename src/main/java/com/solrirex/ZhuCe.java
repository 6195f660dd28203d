/*
 * Registration screen: the user enters a phone number, requests a verification code, then types
 * the code and a password twice. huoquyanzhengma checks the number and sends a GET with the number
 * and a timestamp; it also stores shoujihao and shijian. The submit branch of onClick later copies
 * those fields, with the code and password, into the app-wide registration object. It then opens
 * the sport-type screen. Until a code has been requested, shoujihao and shijian stay null, and
 * submitting copies those nulls.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.Myapp.Myapp;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Util;
import com.solrirex.zhuche.Yundongleixing;

import java.util.Date;

import org.json.JSONObject;

/**
 * 注册联系电话界面
 */

public class ZhuCe extends Activity implements View.OnClickListener {
	/**
	 * Captured once when the class is loaded, in milliseconds since the epoch, so every code
	 * request and the stored registration time reuse this one value rather than the moment of the
	 * click.
	 */
	public static long time = new Date().getTime();
	/* 手机号码 验证码 密码 再次输入密码 */
	private EditText edit_zhuce_phone, edit_zhuce_yanzhengma, edit_zhuce_mima,
			edit_zhuce_mima1;

	/* 获取验证码 注册成功 */
	private TextView zhuce_yanzhengma, zhuce_chengg;
	private ImageView return_denglu;
	/**
	 * Set only by huoquyanzhengma: shijian holds the timestamp as text and times holds the path
	 * fragment added to the request URL.
	 */
	String shijian;
	String times;
	/**
	 * Read when the code is requested, so registration uses the number the code was sent to, not
	 * whatever is in the field at submit.
	 */
	String shoujihao;
	String mima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhu_ce);
		initview();

	}

	/*
	 * 初始化控件
	 */
	private void initview() {
		edit_zhuce_phone = (EditText) findViewById(R.id.edit_zhuce_ph);
		edit_zhuce_yanzhengma = (EditText) findViewById(R.id.edit_zhuce_yanzhengma);
		edit_zhuce_mima = (EditText) findViewById(R.id.edit_zhuce_mima);
		edit_zhuce_mima1 = (EditText) findViewById(R.id.edit_zhuce_mima1);

		zhuce_chengg = (TextView) findViewById(R.id.zhuce_chengg);
		zhuce_chengg.setOnClickListener(this);

		return_denglu = (ImageView) findViewById(R.id.return__zhuce_denglu);
		return_denglu.setOnClickListener(this);
		zhuce_yanzhengma = (TextView) findViewById(R.id.zhuce_yanzhengma);
		zhuce_yanzhengma.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		String mima1, edityanzhengma;

		switch (v.getId()) {
		case R.id.return__zhuce_denglu:
			startActivity(new Intent(ZhuCe.this, DengLu.class));
			finish();
			break;
		case R.id.zhuce_yanzhengma:
			huoquyanzhengma();
			break;
		case R.id.zhuce_chengg:
			// Checks run in order: empty code first, then password mismatch; each failure shows a
			// toast and breaks out before any shared state is written. Two empty passwords are
			// equal and pass.
			mima = edit_zhuce_mima.getText().toString();
			mima1 = edit_zhuce_mima1.getText().toString();
			/*
			 * 输入的验证码
			 */
			edityanzhengma = edit_zhuce_yanzhengma.getText().toString();
			if (edityanzhengma.isEmpty()) {
				Toast.makeText(ZhuCe.this, "验证码有误,请重新输入!", Toast.LENGTH_LONG)
						.show();
				break;

			}

			if (!(TextUtils.equals(mima, mima1))) {
				Toast.makeText(ZhuCe.this, "两次输入密码不一致!", Toast.LENGTH_LONG)
						.show();
				break;
			}

			// The type flag and registration fields go onto the app-wide singleton for the next
			// screen to use; finish is not called, so this screen stays on the back stack.
			Myapp.getMyapp().setType(1);
			// 注册时间
			Myapp.getMyapp().getZC().setT(shijian);
			// 输入的验证码
			Myapp.getMyapp().getZC().setCode(edityanzhengma);
			// 注册电话
			Myapp.getMyapp().getZC().setMobile(shoujihao);
			// 密码
			Myapp.getMyapp().getZC().setPasswd(mima);
			startActivity(new Intent(ZhuCe.this, Yundongleixing.class));

			break;
		}

	}

	@SuppressLint("NewApi")
	private void huoquyanzhengma() {
		shoujihao = edit_zhuce_phone.getText().toString();
		// An empty field is rejected before Util.isMobileNO is reached.
		if (shoujihao.isEmpty() || !Util.isMobileNO(shoujihao)) {
			Toast.makeText(this, "手机号码不正确", Toast.LENGTH_LONG).show();
			return;

		}

		shijian = time + "";
		times = "/t/" + time;
		String base = "http://www.sportsapp.example/api/member/send/n/";

		String url = base + shoujihao + times;

		System.out.println("-------" + url);
		HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject obj) {
				// The server signals success with out equal to "0"; any other value shows the
				// server's msg text instead.
				if (obj.optString("out").equals("0")) {

					Toast.makeText(ZhuCe.this, "验证码已发送请注意查收!", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(ZhuCe.this, obj.optString("msg"),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFail(int code) {
				// A failed request only prints the status code; the user sees no message.
				System.out.println("-------code" + code);
			}
		});

	}

	/**
	 * 
	 * 功能:将输入的手机号码存入data xml
	 */
	private void savedata() {
		SharedPreferences preferences = getSharedPreferences("data",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		String phonenum = edit_zhuce_phone.getText().toString();
		String password = edit_zhuce_yanzhengma.getText().toString();
		editor.putString("phonenum", phonenum);
		editor.putString("password", password);
		editor.commit();
	}

	/**
	 * 
	 * 功能:清空文本框
	 */
	private void clear() {
		edit_zhuce_yanzhengma.setText("");
	}
}
