// 替身：友盟推送的 UmengNotificationClickHandler（友盟推送 SDK 无法从仓库获得）
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** 点了推送通知: 记点击, 子类决定打开什么 */
public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage msg) {
		UTrack.getInstance(context).trackMsgClick(msg);
	}
}
