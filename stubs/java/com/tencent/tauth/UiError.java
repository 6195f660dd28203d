// 替身：QQ 互联 SDK 的 UiError（QQ SDK 无法从仓库获得）
package com.tencent.tauth;

/** QQ 出错的说明; 替身登录不会出错 */
public class UiError {
}
