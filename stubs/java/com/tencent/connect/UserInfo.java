// 替身：QQ 互联 SDK 的 UserInfo（QQ SDK 无法从仓库获得）；答登录用户的资料
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/** 回调 nickname、gender、figureurl_qq_2、city */
	public void getUserInfo(final IUiListener listener) {
		final JSONObject json = new JSONObject();
		try {
			json.put("ret", 0);
			json.put("nickname", token.getNicheng());
			// Gender is always 男 and the avatar and city are empty, while the QQ SDK fetches the
			// real profile.
			json.put("gender", "男");
			json.put("figureurl_qq_2", "");
			json.put("city", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(json);
			}
		});
	}
}
