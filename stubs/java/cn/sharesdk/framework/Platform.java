// 替身：ShareSDK 的 Platform（第三方平台登录；ShareSDK 无法从仓库获得）
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
	private static final int SHOUQUAN = 1;
	private static final int YONGHU = 8;
	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public boolean isValid() {
		return db.userId.length() > 0;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/** 替身只有网页授权, 设不设 SSO 都一样 */
	public void SSOSetting(boolean disabled) {
	}

	/** 用户点了授权: 记下用户 id */
	public void authorize() {
		// Makes up a random user id and reports success at once, where ShareSDK first asks the
		// user to authorize.
		db.userId = name + "_" + UUID.randomUUID().toString().replace("-", "");
		if (listener != null) {
			listener.onComplete(this, SHOUQUAN, null);
		}
	}

	/** 取用户资料, 没授权先授权 */
	public void showUser(String account) {
		if (!isValid()) {
			authorize();
		}
		if (listener != null) {
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("id", db.userId);
			res.put("name", name + "用户");
			listener.onComplete(this, YONGHU, res);
		}
	}
}
