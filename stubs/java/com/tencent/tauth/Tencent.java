// 替身：QQ 互联 SDK 的 Tencent（QQ SDK 无法从仓库获得）；登录交给 QQAuth 替身
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQAuth;

public class Tencent {
	private final QQAuth qqAuth;

	private Tencent(QQAuth qqAuth) {
		this.qqAuth = qqAuth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	/** 和 QQAuth 共用同一个登录, 已登录就不再回调 */
	public int login(Activity activity, String scope, IUiListener listener) {
		return qqAuth.login(activity, scope, listener);
	}
}
