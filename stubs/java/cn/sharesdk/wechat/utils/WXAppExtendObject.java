// 替身：ShareSDK 微信工具的 WXAppExtendObject（ShareSDK 无法从仓库获得）
package cn.sharesdk.wechat.utils;

/** 微信里打开的应用消息 */
public class WXAppExtendObject {
}
