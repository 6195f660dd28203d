// 替身：SMSSDK 的 EventHandler（短信验证 SDK 无法从仓库获得）
package cn.smssdk;

public abstract class EventHandler {
	public abstract void afterEvent(int event, int result, Object data);
}
