/*
 * Changes the account's mobile number in two steps: send a verification code to the new number,
 * then confirm it. sendVerifyCode remembers the typed number and a timestamp and asks the server
 * to send a code. On success, fetchVerifyCode reads the code back into a field using that same
 * number and timestamp. Confirming compares the typed code and number with those stored values
 * before changeMobile posts the new number. A confirmed change clears the saved login preferences
 * and returns to the login screen.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.util.HttpUtis;

import java.util.Date;

import org.json.JSONObject;

public class Gai_phonenum extends BaSeActivity_youshangjiaotupian {
	/**
	 * Set once when the class is first loaded, not each time the screen opens.
	 */
	public static long time = new Date().getTime();
	private EditText edit_num;
	private TextView gai_kefu;
	private EditText edit_yanzhengma;
	private String timestamp;
	private String shoujihao;
	private String yanzhengma;
	SharedPreferences settings;

	private void init() {
		findViewById(R.id.fasong).setOnClickListener(this);
		edit_num = (EditText) findViewById(R.id.edit_num);
		edit_yanzhengma = (EditText) findViewById(R.id.edit_yanzhengma);
		findViewById(R.id.gai_kefu).setOnClickListener(this);
		findViewById(R.id.gai_yanzheng).setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.fasong:// 发送验证码

			sendVerifyCode();

			break;
		case R.id.gai_yanzheng:

			String yanzmm = edit_yanzhengma.getText().toString();
			String mobile = edit_num.getText().toString();
			if (!yanzmm.isEmpty()) {
				// yanzhengma stays null until fetchVerifyCode succeeds, and equals(null) is false,
				// so confirming early shows the wrong-code message; editing the number after
				// sending also fails because it must still equal shoujihao.
				if (yanzmm.equals(yanzhengma) && mobile.equals(shoujihao)) {
					changeMobile(mobile);
				} else {
					Toast.makeText(this, "您输入的验证码不正确!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.gai_kefu:// 给客服拨打电话

			String telNumber = "1008611";
			intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + telNumber));
			startActivity(intent);

			break;

		default:
			break;
		}

	}

	@SuppressLint("NewApi")
	private void changeMobile(String mobile) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		HttpUtis.post(HttpUtis.base_baocuntouxiang(), params, new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject jo) {
				int code = jo.optInt("code");
				String msg = jo.optString("msg");
				// Here success needs msg "OK" in upper case; equals is case-sensitive.
				if (code == 0 && msg.equals("OK")) {
					Toast.makeText(Gai_phonenum.this, "您的手机号码修改成功!", Toast.LENGTH_LONG).show();
					xiugaishoujihoudefanyin();
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("------code" + code);
			}
		});
	}

	@SuppressLint("NewApi")
	private void sendVerifyCode() {
		// Captured before the send request so the later fetch passes the same value.
		timestamp = HttpUtis.time + "";// 与发送验证码用同一个t
		shoujihao = edit_num.getText().toString();
		if (!shoujihao.isEmpty()) {
			HttpUtis.get(HttpUtis.base_genghuanshouji(shoujihao), new HttpUtis.OnAsyncCallBack() {

				@Override
				public void onOk(JSONObject jo) {
					int code = jo.optInt("code");
					if (code == 0) {
						Toast.makeText(Gai_phonenum.this, "验证码发送成功,请注意查收!", Toast.LENGTH_SHORT)
								.show();
						fetchVerifyCode();
					} else {
						Toast.makeText(Gai_phonenum.this, "必须是未注册的手机号码!", Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				public void onFail(int code) {
					System.out.println("------code--" + code);
				}
			});
		} else {
			Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
		}
	}

	private void fetchVerifyCode() {
		HttpUtis.get(HttpUtis.base_chakanyanzhengma(shoujihao, timestamp),
				new HttpUtis.OnAsyncCallBack() {

					@Override
					public void onOk(JSONObject jo) {
						int code = jo.optInt("code");

						if (code == 0) {
							yanzhengma = jo.optString("data");
						}

					}

					@Override
					public void onFail(int code) {
						System.out.println("-----code" + code);
					}
				});
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.gai_phone;
	}

	@Override
	protected void initView() {
		putTitle("修改手机");
		init();
	}

	private void xiugaishoujihoudefanyin() {
		settings = getSharedPreferences("asdaxzx", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = settings.edit();
		// Clearing "asdaxzx" removes the "boo" flag and stored credentials, so the splash screen
		// opens the login screen instead of logging in automatically.
		edit.clear();
		edit.commit();

		startActivity(new Intent(this, DengLu.class));
		finish();
	}

}
