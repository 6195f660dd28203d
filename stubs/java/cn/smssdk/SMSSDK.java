// 替身：SMSSDK 的 SMSSDK（短信验证 SDK 无法从仓库获得）
package cn.smssdk;

import android.content.Context;

public class SMSSDK {

	/** 替身无需初始化 */
	public static void initSDK(Context context, String appkey, String appSecret) {
	}

	/** 替身不发短信, 不会有事件回来 */
	public static void registerEventHandler(EventHandler handler) {
	}
}
