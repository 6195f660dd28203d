// 替身：友盟推送的 UTrack（消息统计；友盟推送 SDK 无法从仓库获得）；统计只记到日志
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
	private static final UTrack utrack = new UTrack();

	public static UTrack getInstance(Context context) {
		return utrack;
	}

	public void trackMsgClick(UMessage msg) {
		Log.i("UTrack", "点击: " + msg.title + " " + msg.custom);
	}

	public void trackMsgDismissed(UMessage msg) {
		Log.i("UTrack", "忽略: " + msg.title + " " + msg.custom);
	}
}
