// 替身：ShareSDK 微信工具的 WXMediaMessage（ShareSDK 无法从仓库获得）
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public Object mediaObject;
}
