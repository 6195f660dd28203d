// 替身：微信 SDK 的 BaseResp（微信开放平台 SDK 无法从仓库获得）
package com.tencent.mm.sdk.modelbase;

/** 微信给的回应: errCode 为 ErrCode.ERR_OK 才是成功 */
public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
