// 替身：微信 SDK 的 BaseReq（微信开放平台 SDK 无法从仓库获得）
package com.tencent.mm.sdk.modelbase;

/** 发给微信的请求 */
public abstract class BaseReq {
}
