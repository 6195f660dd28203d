// 替身：友盟推送的 UMessage（友盟推送 SDK 无法从仓库获得）
package com.umeng.message.entity;

/** 一条推送消息: display_type 为 "custom" 是自定义消息, 否则是通知 */
public class UMessage {
	public String display_type = "notification";
	public String custom;
	public String title;
	public String text;
	public String ticker;
	public int builder_id;
}
