// 替身：ShareSDK 的新浪微博平台名（ShareSDK 无法从仓库获得）
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
