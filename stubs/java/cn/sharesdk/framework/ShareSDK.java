// 替身：ShareSDK 的 ShareSDK（ShareSDK 无法从仓库获得）
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> pingtai = new HashMap<String, Platform>();

	/** 替身无需初始化 */
	public static void initSDK(android.content.Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform p = pingtai.get(name);
		if (p == null) {
			p = new Platform(name);
			pingtai.put(name, p);
		}
		return p;
	}
}
