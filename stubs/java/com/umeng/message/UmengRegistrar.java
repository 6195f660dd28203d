// 替身：友盟推送的 UmengRegistrar（友盟推送 SDK 无法从仓库获得）
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device token is the 32 hex digits of a random UUID made on the device, not one issued by
 * Umeng's servers.
 */
public class UmengRegistrar {
	private static final String PREFS = "umeng_tishen";

	/** 本机的推送 device token; PushAgent.enable 之前为空 */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("device_token", "");
	}

	/** 注册本机: 第一次生成 token 并存起来 */
	static void zhuce(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (sp.getString("device_token", "").isEmpty()) {
			sp.edit().putString("device_token", UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}
}
