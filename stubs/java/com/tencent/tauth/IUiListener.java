// 替身：QQ 互联 SDK 的 IUiListener（QQ SDK 无法从仓库获得）
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
