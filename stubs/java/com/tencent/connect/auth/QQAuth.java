// 替身：QQ 互联 SDK 的 QQAuth（QQ SDK 无法从仓库获得）；代替 QQ 客户端完成授权
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QQAuth {
	/** 按 appId 存的登录, QQAuth 和 Tencent 共用 */
	private static final Map<String, QQToken> denglu = new HashMap<String, QQToken>();
	private static String ceshiOpenid;
	private static String ceshiNicheng;
	private final String appId;
	private final Context context;

	private QQAuth(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext();
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(appId, context);
	}

	/** 测试用: 指定下次登录的 QQ 用户(openid, 昵称), 并清掉已有的登录; 传 null 用本机默认 */
	public static synchronized void setCeshiYonghu(String openid, String nicheng) {
		ceshiOpenid = openid;
		ceshiNicheng = nicheng;
		denglu.clear();
	}

	public boolean isSessionValid() {
		QQToken t = getQQToken();
		return t != null && t.daoqi > System.currentTimeMillis();
	}

	public QQToken getQQToken() {
		synchronized (QQAuth.class) {
			return denglu.get(appId);
		}
	}

	/** 用户在 QQ 里点了授权: 回调 openid、access_token、expires_in */
	public int login(Activity activity, String scope, final IUiListener listener) {
		if (isSessionValid()) {
			return 0;
		}
		String openid = ceshiOpenid != null ? ceshiOpenid : benjiOpenid();
		String nicheng = ceshiNicheng != null ? ceshiNicheng : "QQ用户" + openid.substring(0, 4);
		// Unlike the QQ SDK, nothing opens QQ for the user to authorize: the token is made here,
		// with a random access token and an expiry of 7776000 s, which is 90 days.
		final QQToken t = new QQToken(openid, nicheng,
				UUID.randomUUID().toString().replace("-", "").toUpperCase(), 7776000);
		synchronized (QQAuth.class) {
			denglu.put(appId, t);
		}
		final JSONObject json = new JSONObject();
		try {
			json.put("ret", 0);
			json.put("openid", t.openid);
			json.put("access_token", t.accessToken);
			json.put("expires_in", String.valueOf(t.expiresIn));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// 授权结果像从 QQ 回来那样, 稍后在主线程送到
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(json);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		synchronized (QQAuth.class) {
			denglu.remove(appId);
		}
	}

	/** 本机的 QQ openid: 装机后第一次生成, 存在 SharedPreferences */
	private String benjiOpenid() {
		SharedPreferences sp = context.getSharedPreferences("qq_tishen", Context.MODE_PRIVATE);
		String openid = sp.getString("openid", null);
		if (openid == null) {
			openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			sp.edit().putString("openid", openid).commit();
		}
		return openid;
	}
}
