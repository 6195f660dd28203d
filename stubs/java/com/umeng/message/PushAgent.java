// 替身：友盟推送的 PushAgent（友盟推送 SDK 无法从仓库获得）；管本机注册和消息处理器
package com.umeng.message;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one agent per Application context. Unlike Umeng, enable only makes a token on the device
 * and contacts no server. Notification taps come back through a package-scoped broadcast that
 * dianjiYitu registers once and maps by id to the stored message.
 */
public class PushAgent {
	private static PushAgent pushAgent;
	private final Context context;
	private final Map<Integer, UMessage> yifa = new HashMap<Integer, UMessage>();
	private String dianjiAction;
	private int xuhao;
	private boolean debug;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		// 每个 Application 一个
		if (pushAgent == null || pushAgent.context != context.getApplicationContext()) {
			pushAgent = new PushAgent(context);
		}
		return pushAgent;
	}

	/** 开启推送: 本机注册, 有了 device token */
	public void enable() {
		UmengRegistrar.zhuce(context);
		if (debug) {
			Log.d("PushAgent", "device_token " + UmengRegistrar.getRegistrationId(context));
		}
	}

	public void setDebugMode(boolean debug) {
		this.debug = debug;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	/** 推送服务送来的消息交给它 */
	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	/** 通知被点时发的广播, 由这里转给点击处理 */
	synchronized PendingIntent dianjiYitu(UMessage msg) {
		if (dianjiAction == null) {
			dianjiAction = context.getPackageName() + ".umeng.DIANJI";
			BroadcastReceiver r = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					UMessage m;
					synchronized (PushAgent.this) {
						m = yifa.remove(intent.getIntExtra("id", 0));
					}
					if (m != null) {
						clickHandler.handleMessage(context, m);
					}
				}
			};
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(r, new IntentFilter(dianjiAction), Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(r, new IntentFilter(dianjiAction));
			}
		}
		int id = ++xuhao;
		yifa.put(id, msg);
		Intent i = new Intent(dianjiAction).setPackage(context.getPackageName()).putExtra("id", id);
		return PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
