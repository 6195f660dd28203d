package net.sourceforge.simcpux;

/**
 * 微信的id, 和 Myapp 的 WEIXINAPP_ID 是同一个值 (那里是私有的, 所以抄一份)
 */
public class Constants {
	public static final String APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
}
