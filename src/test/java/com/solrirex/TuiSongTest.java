/*
 * Feeds UMessage objects to the message handler that Myapp registers on PushAgent. It checks that
 * a custom message only toasts, and that a builder_id 1 message posts a notification whose tap
 * opens the launch screen.
 */
package com.solrirex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 推送: Myapp 的处理器收自定义消息和 builder_id 1 的通知 */
public class TuiSongTest extends CeShiJiChu {

	@Test
	public void ziDingYiXiaoXi() {
		Application app = RuntimeEnvironment.getApplication();
		UMessage msg = new UMessage();
		msg.display_type = "custom";
		msg.custom = "今晚有球赛";
		PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
		dengTiShi("今晚有球赛");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// No notification is posted for a custom message.
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void tongZhiDianKaiYingYong() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UMessage msg = new UMessage();
		msg.builder_id = 1;
		msg.title = "场馆优惠";
		msg.text = "本周篮球场八折";
		PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// builder 1 用自己的布局; 没有小图标的通知 Android 不发
		assertEquals(R.layout.notification_view, n.contentView.getLayoutId());
		assertNotNull(n.getSmallIcon());
		assertEquals("场馆优惠", n.extras.getString(Notification.EXTRA_TITLE));
		// 点通知: 打开应用的启动页
		n.contentIntent.send();
		// The lambda may only capture effectively final locals, so a one-element array carries the
		// intent out of the dengDao condition.
		Intent[] dakai = new Intent[1];
		dengDao(() -> (dakai[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(HuanYingJieMian.class.getName(), dakai[0].getComponent().getClassName());
		// The start comes from a PendingIntent outside any activity, and Android needs
		// FLAG_ACTIVITY_NEW_TASK for such a start.
		assertTrue((dakai[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
