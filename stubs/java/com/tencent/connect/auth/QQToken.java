// 替身：QQ 互联 SDK 的 QQToken（QQ SDK 无法从仓库获得）
package com.tencent.connect.auth;

/** 一次 QQ 登录的凭证 */
public class QQToken {
	final String openid;
	final String nicheng;
	final String accessToken;
	final long expiresIn;
	final long daoqi;

	QQToken(String openid, String nicheng, String accessToken, long expiresIn) {
		this.openid = openid;
		this.nicheng = nicheng;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.daoqi = System.currentTimeMillis() + expiresIn * 1000;
	}

	/** 给 UserInfo 答昵称 */
	public String getNicheng() {
		return nicheng;
	}
}
