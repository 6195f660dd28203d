// 替身：微信 SDK 的 BaseResp（微信开放平台 SDK 无法从仓库获得）
package com.tencent.mm.sdk.modelbase;

/** 微信给的回应 */
public abstract class BaseResp {
}
