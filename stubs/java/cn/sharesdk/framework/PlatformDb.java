// 替身：ShareSDK 的 PlatformDb（平台的授权记录；ShareSDK 无法从仓库获得）
package cn.sharesdk.framework;

public class PlatformDb {
	String userId = "";

	public String getUserId() {
		return userId;
	}
}
