// 替身：支付宝 SDK 的 PayTask（支付宝 SDK 无法从仓库获得）；答未付款，只有测试自己能设成已付
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean ceshiYifu;

	public PayTask(Activity activity) {
	}

	/** 测试用: true 时 pay 答已付 */
	public static void setCeshiYifu(boolean yifu) {
		ceshiYifu = yifu;
	}

	/** 付款结果, resultStatus 9000 是已付, 6001 是未付(用户取消) */
	public String pay(String orderInfo) {
		if (ceshiYifu) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={未付款};result={}";
	}
}
