// 替身：ShareSDK 微信工具的 WechatHandlerActivity（ShareSDK 无法从仓库获得）
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/** 接微信发来的消息; 替身的微信不发消息, 子类按需覆盖 */
public class WechatHandlerActivity extends Activity {

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
