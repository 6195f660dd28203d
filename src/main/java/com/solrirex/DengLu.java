/*
 * Runs a sign-in screen that offers mobile-and-password login plus QQ, Weibo and WeChat buttons,
 * and moves to Home once the server accepts a login. A password login posts the two fields to the
 * server. A response with code 0 becomes an H_quanmingxi stored on Myapp, and this activity then
 * finishes. QQ sign-in chains three asynchronous steps: authorization saves openid, the user-info
 * callback fills Myapp's getZC() profile, and disanfangdenglu asks the server about that openid.
 * The server's code decides between Home and DiSanFangZhuCe. The preferences are opened in
 * onCreate before init, and the QQ instances are created in onStart, which the QQ button path
 * relies on.
 */
package com.solrirex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.util.MyActivityManager;
import com.solrirex.util.Util;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import net.sourceforge.simcpux.Constants;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DengLu extends Activity implements View.OnClickListener, PlatformActionListener{
	private static final String TAG = DengLu.class.getName();
	/**
	 * Static, so every instance of this class shares them; both are replaced each time onStart
	 * runs.
	 */
	public static QQAuth mQQAuth;
	public static Tencent mTencent;
	private UserInfo mInfo;
	private ImageView iv_denglu_qq , iv_denglu_weibo,iv_denglu_weixin;
	/**
	 * openid is written by the QQ authorization callback and read later by the user-info callback
	 * when it calls disanfangdenglu.
	 */
	private String expires_in,openid,smssdkAppkey,smssdkAppSecret;
	private EditText yonghuming,yonghumima;
	SharedPreferences settings;
	/**
	 * Private preferences file holding the keys "boo", "mobile", "passwd" and "isFirstIn".
	 */
	public static final String PREFS_NAME = "asdaxzx";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_main);
		// Must be assigned before init(), because init calls zidongdenglu, which reads settings
		// immediately.
		settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		
		// Registering here lets MyActivityManager.exit(), called on Back, close this screen
		// together with the others it tracks.
		MyActivityManager.getInstance().addActivity(this);//加入栈管理
		
		init();//点击事件等
	}
	/**
	 * 点击事件方法
	 */
	private void init() {
		findViewById(R.id.iv_denglu_qq).setOnClickListener(this);
		findViewById(R.id.iv_denglu_weibo).setOnClickListener(this);
		findViewById(R.id.iv_denglu_weixin).setOnClickListener(this);
		findViewById(R.id.textView2).setOnClickListener(this);
		findViewById(R.id.textView5).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		yonghuming = (EditText) findViewById(R.id.yonghuming);
		yonghumima = (EditText) findViewById(R.id.yonghumima);
		// May start a network login at once; its result arrives later on the handler, after the
		// rest of init has finished.
		zidongdenglu();
		/**
		 * 注册微信
		 */
		Myapp.getMyapp();
		// Registers the shared WeChat API object under Constants.APP_ID before weixin() sends
		// requests through it.
		Myapp.getApi().registerApp(Constants.APP_ID);
	}

	/**
	 * 创建QQ登录实例
	 */
	@Override
	protected void onStart() {
		
		//第三方控件
		Context ctxContext = getApplicationContext();
		// Both SDK objects use the same app ID from Myapp; QQAuth gets the application context and
		// Tencent gets this activity.
		mQQAuth = QQAuth.createInstance(Myapp.getMyapp().getAPP_ID(), ctxContext);
		mTencent = Tencent.createInstance(Myapp.getMyapp().getAPP_ID(), this);
		
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	/**
	 * 自动登录
	 */
	private void zidongdenglu() {
		// "boo" defaults to false, and in this class only a successful password login sets it
		// true, so a fresh install skips auto sign-in.
		if (settings.getBoolean("boo", false)) {
			System.out.println("-----jinlai");
			String mobile = settings.getString("mobile", "");
			String passwd= settings.getString("passwd","");
			yonghuming.setText(mobile);
			yonghumima.setText(passwd);
			// login() reads the two EditTexts, so the stored values must be put into them first.
			login();
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Loaded on every click but only started for the three third-party icons.
		Animation shake = AnimationUtils.loadAnimation(v.getContext(),R.anim.shake);
		
		switch (v.getId()) {
		case R.id.textView2://第一次跳转到注册
			startActivity(new Intent(this, ZhuCe.class));
			break;
		case R.id.button1://登陆
			login();
			break;
		case R.id.textView5://忘记密码
			startActivity(new Intent(this, wangjimima.class));
			break;
		case R.id.iv_denglu_qq://QQ登录
			
			onClickLogin();
			v.startAnimation(shake);
			break;
		case R.id.iv_denglu_weibo://微博登录
			Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(sina);
			
			v.startAnimation(shake);
			break;
		case R.id.iv_denglu_weixin://微信登录
			weixin();
			v.startAnimation(shake);
			break;

		default:
			break;
		}
	}
	
	private void authorize(Platform plat) {
		// Calls authorize() only when the platform is not valid and a user id is already stored;
		// otherwise it goes straight on to showUser.
		if (!plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				System.out.println("---------asd"+userId);							
				plat.authorize();
			}
		}
		// The listener is attached before showUser so that the ShareSDK callbacks reach this
		// activity.
		plat.setPlatformActionListener(this);
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(true);
		// 获取用户资料
		plat.showUser(null);
	}

	/**
	 * 登录
	 */
	private void login() {
		String url= "https://www.app-server.example/api/member/login";
		// Read at call time and declared final so the anonymous handler can capture passwd for
		// saving.
		final String passwd = yonghumima.getText().toString();
		final String mobile = yonghuming.getText().toString();
		RequestParams params =new RequestParams();
		params.put("mobile", mobile);
		params.put("passwd", passwd);
		// Asynchronous request; a failure response only reaches onFailure, which logs it and
		// leaves the screen unchanged.
		Myapp.getMyapp().getAsync().post(url, params,new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
						
						 String string = new String(responseBody);
						 System.out.println("------------"+string);
						 
						try {
							JSONObject obj = new JSONObject(string);
							// optInt yields 0 when "code" is missing or not numeric, so such a
							// response follows the success branch.
							int code = obj.optInt("code");
							if (code==0) {
								String admin_mch = obj.optString("admin_mch");
								String avatar = obj.optString("avatar");
								String birthday = obj.optString("birthday");
								String create_time = obj.optString("create_tim");
								String credit = obj.optString("credit");
								String email = obj.optString("email");
								String freezed = obj.optString("freezed");
								String id = obj.optString("id");
								String login_num = obj.optString("login_num");
								// This local shadows the typed mobile, so the preferences saved
								// below store the server's mobile alongside the typed password.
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
								
								// All twenty arguments are Strings, so a swapped pair still
								// compiles; the order must follow the constructor's parameters.
								Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time, credit, email, freezed, id, login_num, mobile, nicename, old_login_ip, old_login_time, point, qq, realname, sex, sid, weight, height));
								
								// "isFirstIn" defaults to true and this class never writes it, so
								// credentials are saved after each successful login here.
								if (settings.getBoolean("isFirstIn", true)) {
									System.out.println("-----caonima ");
									SharedPreferences.Editor editor = settings.edit();
									editor.putString("passwd", passwd);
									editor.putString("mobile", mobile);
									editor.putBoolean("boo", true);
									editor.commit();
								}
									// Finishing after starting Home removes this screen from the
									// back stack.
									startActivity(new Intent(DengLu.this, Home.class));
									finish();							
							}else {
								// Every non-zero code produces the same message.
								Toast.makeText(DengLu.this, "账号或密码有误请重新输入", Toast.LENGTH_LONG).show();
							}
						}catch (JSONException e) {
							// A malformed body is only logged, and the user gets no feedback.
							System.out.println("------异常"+e);
						}
						
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						System.out.println("--------error"+error);
						
					}
				});
	}

	/**
	 * qq登录
	 */
	private void onClickLogin() {

		// An invalid session starts authorization with scope "all"; the anonymous subclass
		// overrides only doComplete.
		if (!mQQAuth.isSessionValid()) {
			// 具体实现重写二个方法 接收返回的值 解析和处理
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
					// Kept in fields because updateUserInfo's callback later reads openid.
					expires_in = values.optString("expires_in");
					openid = values.optString("openid");
					 Myapp.getMyapp().setOpenid(openid);
					 Myapp.getMyapp().setAppname("qq");
					
					System.out.println("-------"+expires_in);
					updateUserInfo();// 获取用户资料
				}
			};
			mQQAuth.login(this, "all", listener);
		} else {
			// 注销登录
			mQQAuth.logout(this);
			// The call runs right after logout; updateUserInfo only requests data while
			// isSessionValid() is true.
			updateUserInfo();
		}

	}

	// 创建监听器
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// Throws ClassCastException if the SDK passes anything other than a JSONObject.
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {// qq授权失败显示的内容
			Util.dismissDialog();
		}

		@Override
		public void onCancel() {// 取消授权

			Util.dismissDialog();

		}
	}

	private void updateUserInfo() {
		// The null check covers a call before onStart has created mQQAuth.
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {

				}

				@Override
				public void onComplete(final Object response) {
					try {
						System.out.println("-------"+ response.toString());
						
						// Parsing from toString() works whether or not the response object is
						// already a JSONObject.
						JSONObject jsonObject = new JSONObject(response.toString());
						String city = jsonObject.optString("city");
						String figureurl_qq_2 = jsonObject.optString("figureurl_qq_2");
						String gender = jsonObject.optString("gender");
						String nickname = jsonObject.optString("nickname");

						Myapp.getMyapp().getZC().setName(nickname);
						Myapp.getMyapp().getZC().setSex(gender);
						Myapp.getMyapp().getZC().setAvatar(figureurl_qq_2);
						// The shift by one clears the sign bit, so the value lies in
						// 0..9223372036854775807; for example, -1 >>> 1 gives 9223372036854775807,
						// and the string never starts with a minus sign.
						Myapp.getMyapp().getZC().setPasswd(String.valueOf(new java.security.SecureRandom().nextLong() >>> 1));
						Myapp.getMyapp().setType(2);
						// Uses the openid field saved by the authorization callback, which
						// completed before this request was made.
						disanfangdenglu("qq",openid);
						
					} catch (JSONException e) {
						System.out.println("-------异常-"+e);
					}
				}

				@Override
				public void onCancel() {

				}

			};
			// Built from the current session token; getUserInfo answers asynchronously through the
			// listener above.
			mInfo = new UserInfo(this, mQQAuth.getQQToken());
			mInfo.getUserInfo(listener);
		}
	}

	// 初始化ShareSDK和短信SDK
	private void initSDKs(Context context) {

		// 必须首先执行此初始化
		ShareSDK.initSDK(context);

		// 初始化短信
		SMSSDK.initSDK(context, smssdkAppkey, smssdkAppSecret);

		// 注册事件接收器
		EventHandler eh = new EventHandler() {// 事件句柄

			@Override
			public void afterEvent(int event, int result, Object data) {
				
			}
		};
		// afterEvent has an empty body, so SMS events are received and not acted on.
		SMSSDK.registerEventHandler(eh);

	}
	
	/**
	 * 微信登录授权
	 */
	private void weixin() {
		// Asks WeChat for user-info authorization; WeChat returns the state string with its
		// response.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		Myapp.getMyapp();
		Myapp.getApi().sendReq(req);
		
		// Set after sendReq returns; the authorization result is delivered outside this activity.
		Myapp.getMyapp().setPanduan(true);
	}

	/**
	 *  KeyEvent类：按键事件分装类，用来描述KEY的 状态，动作，代码(code)等
	 * @param keyCode 按键的类型如 KeyEvent.KEYCODE_0等
	 * @param event 按键事件，一般分为按下和松开两个动作
	 * @return 能处理返回true，否则返回false
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//实现该方法用于处理事件监听
		Boolean isTrue = false;
		// A repeat count of 0 means the first press, so auto-repeats of a held key fall through to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Returning true afterward consumes the key, so the default Back handling does not
			// also run.
			MyActivityManager.getInstance().exit();//退出应用
			this.finish();
			isTrue = true;
		}else {
			isTrue = super.onKeyDown(keyCode, event);
		}
		return isTrue;
	}
	
	/**
	 * 第三方登录接口
	 * @param appname 第三方应用名称
	 * @param openid 第三方平台返回的 openid 值
	 */
	public void disanfangdenglu(String appname,String openid){
		// Both values are appended as path segments exactly as given.
		String path="https://www.app-server.example/api/member/thirdpartylogin/appname/"+appname+"/openid/"+openid;
		System.out.println("--------appname"+appname);
		System.out.println("--------openid"+openid);
		
		Myapp.getMyapp().getAsync().get(path, new AsyncHttpResponseHandler() {
						
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							 String string = new String(responseBody);
							 System.out.println("------------"+string);

							try {

								JSONObject obj = new JSONObject(string);
								int code = obj.optInt("code");
								// Same response layout as the password login, but here nothing is
								// saved to the preferences.
								if (code==0) {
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
									
									Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time, credit, email, freezed, id, login_num, mobile, nicename, old_login_ip, old_login_time, point, qq, realname, sex, sid, weight, height));
									
								startActivity(new Intent(DengLu.this, Home.class));
								finish();
							}
							else {
								// Starts DiSanFangZhuCe without finishing, so Back returns here;
								// appname is always stored as "qq".
								Toast.makeText(DengLu.this, "此账号还未注册 请注册后登录!", Toast.LENGTH_LONG).show();
								System.out.println("-------caoasd"+Myapp.getMyapp().getOpenid());
								Myapp.getMyapp().setOpenid(openid);
								Myapp.getMyapp().setAppname("qq");
								startActivity(new Intent(DengLu.this, DiSanFangZhuCe.class));
							}
						}catch (JSONException e) {
							// Parse errors are only logged.
							System.out.println("------异常"+e);
						}
						
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						System.out.println("--------error"+error);
						
					}
				});
	}
	
	/**
	 * The three ShareSDK callbacks have empty bodies, so the results of authorize() and showUser
	 * lead to no action in this activity.
	 */
	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> res) {
	} 
	 
	@Override
	public void onError(Platform platform, int action, Throwable throwable) { 
	} 

	@Override
	public void onCancel(Platform platform, int action) { 
	} 
}
