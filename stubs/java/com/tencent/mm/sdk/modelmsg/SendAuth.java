// 替身：微信 SDK 的 SendAuth（微信登录授权的请求和回应；微信开放平台 SDK 无法从仓库获得）
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	/** 授权请求 */
	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	/** 授权回应: code 拿去微信 OAuth 换 access_token */
	public static class Resp extends BaseResp {
		public String code;
	}
}
