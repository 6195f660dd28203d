// 替身：友盟推送的 UmengMessageHandler（友盟推送 SDK 无法从仓库获得）；像推送服务那样分发消息
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	private static int tongzhiId;

	/** 收到一条消息: 自定义消息给 dealWithCustomMessage, 通知由 getNotification 生成后发出 */
	public void handleMessage(Context context, UMessage msg) {
		if ("custom".equals(msg.display_type)) {
			dealWithCustomMessage(context, msg);
			return;
		}
		Notification n = getNotification(context, msg);
		// 点通知交给 PushAgent 的点击处理
		n.contentIntent = PushAgent.getInstance(context).dianjiYitu(msg);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(++tongzhiId, n);
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	/** 默认样式的通知 */
	public Notification getNotification(Context context, UMessage msg) {
		return new Notification.Builder(context)
				.setSmallIcon(getSmallIconId(context, msg))
				.setLargeIcon(getLargeIcon(context, msg))
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setTicker(msg.ticker)
				.setAutoCancel(true)
				.build();
	}

	/** 应用图标; 没有就用系统默认图标 */
	public Bitmap getLargeIcon(Context context, UMessage msg) {
		int icon = context.getApplicationInfo().icon;
		if (icon == 0) {
			return BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon);
		}
		return BitmapFactory.decodeResource(context.getResources(), icon);
	}

	public int getSmallIconId(Context context, UMessage msg) {
		int icon = context.getApplicationInfo().icon;
		return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
	}
}
