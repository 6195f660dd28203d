/*
 * Splash screen that decides where the app starts. On the first launch it clears an isFirstIn flag
 * and opens the guide screen. Later launches wait 2.5 seconds on a background thread, then hand
 * control to a main-thread Handler. The Handler checks a saved "boo" flag in the "asdaxzx"
 * preferences: when set it logs in with the stored mobile and password, otherwise it opens the
 * login screen. A successful login stores the returned profile in Myapp, where other screens read
 * the session id, and opens Home. Every failed or rejected login falls back to the login screen.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.H_quanmingxi;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HuanYingJieMian extends Activity {

	/**
	 * Holds the saved login flag and credentials; Gai_phonenum clears this same preferences file
	 * after a number change.
	 */
	private SharedPreferences loginPrefs;
	private String PREFS_NAME = "asdsad";
	private SharedPreferences settings;
	Message message;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				boolean boo = loginPrefs.getBoolean("boo", false);
				if (boo) {
					login();
				} else {
					startActivity(new Intent(HuanYingJieMian.this, DengLu.class));
					finish();
				}
				break;
			}
		}
	};

	// 透明状态栏和导航栏
	@Override
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The translucent status and navigation bar flags exist only from KitKat (API 19), so
		// older devices keep the default bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.huanyinjiemian);

//		umeng消息推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		String device_token = UmengRegistrar.getRegistrationId(this);
		System.out.println("-----dtdt-" + device_token);

		loginPrefs = getSharedPreferences("asdaxzx", Context.MODE_PRIVATE);

		// 获取偏好设置
		settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install or cleared data counts as a first launch; the flag
		// is written before leaving so the guide shows only once.
		if (settings.getBoolean("isFirstIn", true)) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstIn", false);
			editor.commit();
			startActivity(new Intent(this, YingDaoJieMian.class));
			finish();
		} else {
			delayedJump();
		}
	}

	private void delayedJump() {
		new Thread() {
			public void run() {
				try {
					// A 2500 ms splash delay; sleeping off the main thread keeps the UI
					// responsive.
					sleep(2500);
					message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void login() {
		String url = "https://www.app.example/api/member/login";
		RequestParams params = new RequestParams();
		// Missing entries default to empty strings and are still posted, leaving the outcome to
		// the server's reply.
		String dengluh = loginPrefs.getString("mobile", "");
		String mima = loginPrefs.getString("passwd", "");
		System.out.println("--------mobile" + dengluh);
		params.put("mobile", dengluh);
		params.put("passwd", mima);
		Myapp.getMyapp().getAsync().post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String string = new String(responseBody);
				System.out.println("------------" + string);
				try {
					JSONObject jsonObject = new JSONObject(string);
					int code = jsonObject.optInt("code");
					if (code == 0) {

						String admin_mch = jsonObject.optString("admin_mch");
						String avatar = jsonObject.optString("avatar");
						String birthday = jsonObject.optString("birthday");
						String create_time = jsonObject.optString("create_tim");
						String credit = jsonObject.optString("credit");
						String email = jsonObject.optString("email");
						String freezed = jsonObject.optString("freezed");
						String id = jsonObject.optString("id");
						String login_num = jsonObject.optString("login_num");
						String mobile = jsonObject.optString("mobile");
						String nicename = jsonObject.optString("nicename");
						String old_login_ip = jsonObject.optString("old_login_ip");
						String old_login_time = jsonObject.optString("old_login_time");
						String point = jsonObject.optString("point");
						String qq = jsonObject.optString("qq");
						String realname = jsonObject.optString("realname");
						String sex = jsonObject.optString("sex");
						String sid = jsonObject.optString("sid");
						String weight = jsonObject.optString("weight");
						String height = jsonObject.optString("height");
						
						// The argument order must match the H_quanmingxi constructor; getSid on
						// this object is what FaSongPinJia sends as sid.
						Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time, credit, email, freezed, id, login_num, mobile, nicename, old_login_ip, old_login_time, point, qq, realname, sex, sid, weight, height));
						
						Intent intent = new Intent(HuanYingJieMian.this, Home.class);
						startActivity(intent);
						finish();

					} else {
						Intent intent = new Intent(HuanYingJieMian.this, DengLu.class);
						startActivity(intent);
						finish();
					}

				} catch (JSONException e) {
					System.out.println("------异常" + e);
					// 自动登录不成, 同未登录: 进登录界面
					startActivity(new Intent(HuanYingJieMian.this, DengLu.class));
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				System.out.println("--------error" + error);
				startActivity(new Intent(HuanYingJieMian.this, DengLu.class));
				finish();
			}
		});
	}
}
