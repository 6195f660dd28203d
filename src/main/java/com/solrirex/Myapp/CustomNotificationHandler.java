/*
 * Opens the app's launch activity when a push notification is clicked, after Umeng's own click
 * handling.
 */
package com.solrirex.Myapp;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 点推送通知: 打开应用的启动页
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {

	@Override
	public void handleMessage(Context context, UMessage msg) {
		super.handleMessage(context, msg);
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The context here need not be an Activity, and starting an activity from a non-Activity
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
