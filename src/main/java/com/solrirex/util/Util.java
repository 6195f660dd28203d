package com.solrirex.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示, 手机号检查
 */
public class Util {

	public static void toastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** 大陆手机号: 1开头的11位数字 **/
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}

	/** QQ授权前没有弹出进度框, 这里没有要关的 **/
	public static void dismissDialog() {
	}

}
