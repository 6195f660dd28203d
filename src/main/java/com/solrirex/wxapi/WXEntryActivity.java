/*
 * Carries out WeChat login. When Myapp's panduan flag is set, onCreate hands the launching intent
 * to the app's WeChat API, which calls back onResp. onResp takes the code from a successful
 * SendAuth response; requestAccessToken exchanges it for a token and openid; fetchUserInfo then
 * fills Myapp's ZC record with the profile. The Sanfang preference then decides the next step:
 * disanfangbangdin binds the openid to the mobile and password stored in preferences, while
 * disanfangdenglu asks the server whether the openid has an account and opens Home or
 * DiSanFangZhuCe. State is shared through the Myapp singleton and the asdaxzx, openid and Sanfang
 * preference files.
 */
package com.solrirex.wxapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.DiSanFangZhuCe;
import com.solrirex.Home;
import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.util.HttpUtis;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passing this handler to handleIntent in onCreate is what routes WeChat requests and responses
 * into onReq and onResp.
 */
public class WXEntryActivity extends WechatHandlerActivity implements
		IWXAPIEventHandler {
	private IWXAPI api;
	/**
	 * loginPrefs and settings both open the asdaxzx file; settings supplies the stored mobile and
	 * passwd for binding and receives them back afterwards.
	 */
	private SharedPreferences loginPrefs;
	SharedPreferences settings;
	private SharedPreferences openids;
	/**
	 * Being static, this is set once when the class is first loaded, not once per activity
	 * instance.
	 */
	public  static  long time=new Date().getTime();
	/**
	 * In the Sanfang file, the boolean Sanfang chooses binding over plain login, and the int wxapp
	 * is set to 1 after a successful binding.
	 */
	private SharedPreferences sanfang;
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Intent iLaunchMyself = getPackageManager()
				.getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
		System.out.println("---------caisji");
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diqu);
		// panduan is cleared in fetchUserInfo once a profile arrives, so while it stays false
		// neither this call nor onResp handles WeChat results.
		if (Myapp.getMyapp().isPanduan()) {
			Myapp.getMyapp().getApi().handleIntent(getIntent(), this);
		}		
		settings = getSharedPreferences("asdaxzx", MODE_PRIVATE);
		loginPrefs = getSharedPreferences("asdaxzx", MODE_PRIVATE);
		openids = getSharedPreferences("openid", MODE_PRIVATE);
		sanfang=getSharedPreferences("Sanfang", MODE_PRIVATE);
		sanfang.getInt("wxapp", 0);
	}

	@Override
	public void onReq(BaseReq req) {
		System.out.println("---------cap");
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only authorization responses are processed; any other response type is ignored.
		if (Myapp.getMyapp().isPanduan() && resp instanceof SendAuth.Resp) {
			// On cancel or refusal there is no code, so the activity closes without any network
			// call.
			if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
				// 用户取消或拒绝授权: 没有 code
				Toast.makeText(this, "微信授权失败!", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			final String code = ((SendAuth.Resp) resp).code;
			System.out.println("---------" + code);
			/**** 首先拿到code ***/
			requestAccessToken(code);
		}
	}

	/** 获取微信用户信息 */
	private void fetchUserInfo(String access_token, String openid) {
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
				+ "&openid=" + openid;
		HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {
			@SuppressLint("NewApi")
			@Override
			public void onOk(JSONObject obj) {
				obj.optString("city");
				obj.optString("country");
				final String headimgurl = obj.optString("headimgurl");
				obj.optString("language");
				final String nickname = obj.optString("nickname");
				final String openid = obj.optString("openid");
				obj.optString("province");
				// optInt gives 0 when sex is missing, so only 1 maps to 男 and anything else,
				// including 0, maps to 女.
				int sex = obj.optInt("sex");
				obj.optString("unionid");
				Myapp.getMyapp().getZC().setName(nickname);
				Myapp.getMyapp().getZC()
						.setSex(sex == 1 ? "男" : "女");
				Myapp.getMyapp().getZC()
						.setAvatar(headimgurl);
				Myapp.getMyapp().setPanduan(false);
				Myapp.getMyapp().setType(3);
				// The unsigned shift clears the sign bit, so the random password is a decimal
				// string of a value from 0 to 2^63-1.
				Myapp.getMyapp().getZC()
						.setPasswd(String.valueOf(new java.security.SecureRandom().nextLong() >>> 1));
				// Binding or login continues only when a non-empty nickname was stored.
				if (!Myapp.getMyapp().getZC().getName()
						.isEmpty()) {
					String appname = openids.getString("Appname", "");
					System.out.println("--------appname"+appname+"openid"+openid);
				if (sanfang.getBoolean("Sanfang", false)==true) {
					System.out.println("-------第三方");
					System.out.println("------headimgurl"+headimgurl);
					// This openid comes from the userinfo response and shadows the method
					// parameter of the same name.
					disanfangbangdin(openid,headimgurl);
				}else {
					System.out.println("--------diyici");
					disanfangdenglu("wxapp", openid);
				}
			}
		}

			@Override
			public void onFail(int code) {
				System.out.println("--------code");
			}
		});
	}
        /**** 绑定第三方微信*/
        private void disanfangbangdin(final String openid, final String headimgurl){
	// The flag is cleared before the request is sent, so even if binding fails, the next WeChat
	// login takes the disanfangdenglu path.
	SharedPreferences.Editor sanfangEditor = sanfang.edit();
	sanfangEditor.putBoolean("Sanfang", false);
	sanfangEditor.commit();
	// Both values fall back to empty strings when nothing was stored, and they are posted as they
	// are.
	String mobile = settings.getString("mobile", "");
	final String passwd = settings.getString("passwd", "");
	String url = "https://www.app-server.example/api/member/login";
	// 通过请求来获取用户资料
	RequestParams requestParams = new RequestParams();
	System.out.println("---------" + mobile);
	System.out.println("---------wxapp");
	System.out.println("---------" + openid);
	
      requestParams.put("mobile", mobile);
		requestParams.put("passwd", passwd);
		requestParams.put("appname", "wxapp");
		requestParams.put("openid", openid);
		// One POST to member/login carries the mobile, password, appname and openid, which logs in
		// and links WeChat in the same request.
		Myapp.getMyapp().getAsync().post(url, requestParams, new AsyncHttpResponseHandler() {
			
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String string = new String(responseBody);
				System.out.println("------------" + string);
				try {
					JSONObject obj = new JSONObject(string);
					int code = obj.optInt("code");
					// Only code 0 is acted on; any other code gives the user no message.
					if (code == 0) {
						String admin_mch = obj.optString("admin_mch");
						String avatar = obj.optString("avatar");
						String birthday = obj.optString("birthday");
						String create_time = obj.optString("create_tim");
						String credit = obj.optString("credit");
						String email = obj.optString("email");
						String freezed = obj.optString("freezed");
						String id = obj.optString("id");
						String login_num = obj.optString("login_num");
						String mobile = obj.optString("mobile");
						String nicename = obj.optString("nicename");
						String old_login_ip = obj.optString("old_login_ip");
						String old_login_time = obj.optString("old_login_time");
						String point = obj.optString("point");
						String qq = obj.optString("qq");
						String realname = obj.optString("realname");
						String sex = obj.optString("sex");
						String sid = obj.optString("sid");
						String weight = obj.optString("weight");
						String height = obj.optString("height");
						// The twenty values must stay in the H_quanmingxi constructor's parameter
						// order, since they are all strings and a swap would not be caught.
						Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch,avatar,birthday,create_time,credit,
										email, freezed, id, login_num, mobile, nicename,old_login_ip, 
										old_login_time, point, qq, realname, sex,	sid, weight, height));
					// org.json's optString returns the text "null" for a JSON null, so a null,
					// empty or "imgfornote" avatar is replaced locally by the WeChat head image
					// and sent to the server. The server's reply is only logged on failure.
					if (avatar.equals("null")||avatar.isEmpty()||avatar.equals("imgfornote")) {
						Myapp.getMyapp().getHq().setAvatar(headimgurl);
						RequestParams requestParams2=new RequestParams();
						requestParams2.put("sid", sid);
						requestParams2.put("avatar", headimgurl);
						String url="https://www.app-server.example/api/member/update/sid/"+sid;
						HttpUtis.post(url, requestParams2, new HttpUtis.OnAsyncCallBack() {
							@Override
							public void onOk(JSONObject obj) {
							}
							@Override
							public void onFail(int code) {
								System.out.println("--------code"+code);
							}
						});
					}
					System.out.println("------avatar"+avatar);
					SharedPreferences.Editor editor = settings.edit();
					SharedPreferences.Editor sanfangEditor = sanfang.edit();
					Myapp.getMyapp().getHq().setSid(sid);
					// wxapp = 1 records the completed binding, and the password and mobile are
					// written back to asdaxzx together with boo = true.
					sanfangEditor.putInt("wxapp", 1);
					editor.putString("passwd", passwd);
					editor.putString("mobile", mobile);
					editor.putBoolean("boo", true);
					sanfangEditor.commit();
					editor.commit();
					// The activity stays open after a successful binding.
					Toast.makeText(WXEntryActivity.this, "绑定成功!", Toast.LENGTH_LONG).show();
					}
					
				} catch (JSONException e) {
					System.out.println("------异常"+e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Network failures are only logged, so the user sees no message.
				System.out.println("--------error"+error);
			}
		});
	
	
}
	/** 更新数据 */
	private void gengxinshuju() {
		
		// Posts the ZC nickname, avatar and sex to base_baocuntouxiang, and logs only when the
		// reply has code 0 and msg OK.
		RequestParams requestParams = new RequestParams();
		requestParams.put("nicename", Myapp.getMyapp().getZC().getName());
		requestParams.put("avatar", Myapp.getMyapp().getZC().getAvatar());
		requestParams.put("sex", Myapp.getMyapp().getZC().getSex());
		HttpUtis.post(HttpUtis.base_baocuntouxiang(), requestParams, new HttpUtis.OnAsyncCallBack() {
			@Override
			public void onOk(JSONObject obj) {
				int code = obj.optInt("code");
				if (code == 0) {
					if (obj.optString("msg").equals("OK")) {
						System.out.println("------------ok");
					}
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("------code"+code);
			}
		});
	}

	/**
	 * Swaps the one-time authorization code for an access token and openid, then chains directly
	 * into fetchUserInfo.
	 */
	private void requestAccessToken(String code) {
		// 获取access_token
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
				+ "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET"
				+ "&code=" + code + "&grant_type=authorization_code";
		HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {
			@SuppressLint("NewApi")
			@Override
			public void onOk(JSONObject obj) {
				// A WeChat error reply lacks these keys, so empty strings are passed on to
				// fetchUserInfo.
				String access_token = obj.optString("access_token");
				obj.optString("expires_in");
				obj.optString("refresh_token");
				String openid = obj.optString("openid");
				obj.optString("scope");
				obj.optString("unionid");
				fetchUserInfo(access_token, openid);
			}

			@Override
			public void onFail(int code) {
				System.out.println("--------code");
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	/**判断用微信登陆用没用过*/
	public void disanfangdenglu(final String appname,final String openid) {
		// The appname and openid are placed in the URL path rather than sent as query parameters.
		String url = "https://www.app-server.example/api/member/thirdpartylogin/appname/" + appname
				+ "/openid/" + openid;
		System.out.println("--------appname"+appname);
		System.out.println("--------openid"+openid);
		Myapp.getMyapp().getAsync().get(url, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String string = new String(responseBody);

				System.out.println("------------" + string);
				try {
					JSONObject obj = new JSONObject(string);

					int code = obj.optInt("code");
					// Code 0 means the openid already has an account: the profile is stored in
					// Myapp, Home opens and this activity closes.
					if (code == 0) {
						String admin_mch = obj.optString("admin_mch");
						String avatar = obj.optString("avatar");
						String birthday = obj.optString("birthday");
						String create_time = obj.optString("create_tim");
						String credit = obj.optString("credit");
						String email = obj.optString("email");
						String freezed = obj.optString("freezed");
						String id = obj.optString("id");
						String login_num = obj.optString("login_num");
						String mobile = obj.optString("mobile");
						String nicename = obj.optString("nicename");
						String old_login_ip = obj.optString("old_login_ip");
						String old_login_time = obj.optString("old_login_time");
						String point = obj.optString("point");
						String qq = obj.optString("qq");
						String realname = obj.optString("realname");
						String sex = obj.optString("sex");
						String sid = obj.optString("sid");
						String weight = obj.optString("weight");
						String height = obj.optString("height");
						Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch,avatar,birthday,create_time,credit,
										email, freezed, id, login_num, mobile, nicename,old_login_ip, 
										old_login_time, point, qq, realname, sex,	sid, weight, height));
						// 跳转到首页
						WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, Home.class));
						WXEntryActivity.this.finish();
					} else {
						// 跳转到第三方注册界面
						Toast.makeText(WXEntryActivity.this, "此账号还未注册 请注册后登录!", Toast.LENGTH_LONG).show();
						// The previous openid is logged before it is overwritten; DiSanFangZhuCe
						// then reads the new openid and appname from Myapp, and this activity
						// stays open underneath it.
						System.out.println("-------caoasd"+Myapp.getMyapp().getOpenid());
						Myapp.getMyapp().setOpenid(openid);
						Myapp.getMyapp().setAppname("wxapp");
						WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, DiSanFangZhuCe.class));
					}
				} catch (JSONException e) {
					// A response that is not JSON is only logged, leaving the user on this screen
					// with no message.
					System.out.println("------异常"+e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				System.out.println("--------error"+error);
			}
		});
	}
	
}
