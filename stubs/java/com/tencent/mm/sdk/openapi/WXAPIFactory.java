// 替身：微信 SDK 的 WXAPIFactory（微信开放平台 SDK 无法从仓库获得）；做的事代替微信客户端
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Stands in for the WeChat app. The appId and checkSignature arguments are ignored. An auth
 * request does not launch WeChat; it opens this app's own .wxapi.WXEntryActivity with a locally
 * made code. Any other request, payments included, just returns false.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPI(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPI(context);
	}

	/** 代替微信客户端: 登录授权时打开本应用的 .wxapi.WXEntryActivity, 带上授权码 */
	private static class WXAPI implements IWXAPI {
		private static final String CODE = "wx_code";
		// 用户在微信里取消或拒绝授权时, 微信带回的是错误码 (BaseResp.ErrCode), 没有授权码
		private static final String ERR = "wx_errcode";
		private final Context context;

		WXAPI(Context context) {
			// Activity 的字段初始化时还没 attach, 这里只存起来
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			// 有 appId 就算注册上
			return appId != null && appId.length() > 0;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof SendAuth.Req)) {
				// 支付请求: 替身不能付款, 答未付
				return false;
			}
			// 授权码 wxcode_<本机微信用户>_<随机串>: 每次一个新码, 微信 OAuth 替身按用户换成同一个 openid
			String pkg = context.getPackageName();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
			intent.putExtra(CODE, "wxcode_" + benjiYonghu() + "_" + UUID.randomUUID().toString().replace("-", ""));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || (intent.getStringExtra(CODE) == null && !intent.hasExtra(ERR))) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_OK);
			resp.code = intent.getStringExtra(CODE);
			handler.onResp(resp);
			return true;
		}

		/** 本机登录的微信用户: 装机后第一次生成, 存在 SharedPreferences */
		private String benjiYonghu() {
			SharedPreferences sp = context.getSharedPreferences("wx_tishen", Context.MODE_PRIVATE);
			String yonghu = sp.getString("yonghu", null);
			if (yonghu == null) {
				yonghu = UUID.randomUUID().toString().replace("-", "");
				sp.edit().putString("yonghu", yonghu).commit();
			}
			return yonghu;
		}
	}
}
