/*
 * Binds a third-party account to an existing phone-number account, then signs in through that
 * third-party identity. A tap on the button reads both input fields. When both are non-empty, it
 * starts a chain of three asynchronous requests: a phone and password login, a second login that
 * also carries the app name and openid held by Myapp, and a GET to the third-party login path.
 * Each step runs only from the previous step's success callback, and only when the response code
 * is 0. Each success replaces the shared user object in Myapp. The chain ends by opening Home and
 * finishing this screen.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_ZhuChe;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.util.HttpUtis;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DiSanFangBangDin extends BaSeActivity_ZhuChe {
	private EditText yonghuming;
	/**
	 * 密码
	 */
	private EditText yonghumima;
	/**
	 * Preferences file that receives the phone number, the password and a true "boo" flag after a
	 * successful bind.
	 */
	SharedPreferences settings;
	/**
	 * Preferences file named "Sanfang"; a successful bind sets its "wxapp" int to 1.
	 */
	private SharedPreferences sanfang;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onClick(View v) {
		String username = yonghuming.getText().toString();
		String password = yonghumima.getText().toString();
		switch (v.getId()) {
		case R.id.button1:
			// Both fields must be non-empty; otherwise the tap does nothing and shows no message.
			if (!(password.isEmpty() || username.isEmpty())) {
				loginByMobile(username, password);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected int setLayoutResId() {
		return R.layout.disanfangbangdin;
	}

	@Override
	protected void initView() {
		// Both preference handles are opened here, before any click can start the request chain
		// that writes to them in disanfangbangdin.
		sanfang = getSharedPreferences("Sanfang", Context.MODE_PRIVATE);
		settings = getSharedPreferences("asdaxzx", Context.MODE_PRIVATE);
		findViewById(R.id.button1).setOnClickListener(this);
		yonghuming = (EditText) findViewById(R.id.yonghuming);
		yonghumima = (EditText) findViewById(R.id.yonghumima);
		
	}
	/*
	 * 有用户手机资料才提交第三方信息
	 */
	private void loginByMobile(String mobiles,String passwd) {
		String url = "https://www.sportsclub.example/api/member/login";
		// 绑定参数
		RequestParams requestParams = new RequestParams();
		requestParams.put("mobile", mobiles);
		requestParams.put("passwd", passwd);
		// Posts the phone and password. disanfangbangdin is reached only from this callback, so
		// the bind request never goes out for credentials this login rejected.
		Myapp.getMyapp().getAsync().post(url, requestParams, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int i, Header[] headers, byte[] bytes) {
						try {
							String json = new String(bytes);
							System.out.println("------------" + new String(bytes));
							JSONObject jsonObject = new JSONObject(json);
							// 判断是否请求成功
							int code = jsonObject.optInt("code");
							// optInt yields 0 when "code" is absent or not a number, so such a
							// response also takes this branch; any other value shows the
							// wrong-credentials toast.
							if (code == 0) {
								String admin_mch = jsonObject.optString("admin_mch");
								String avatar = jsonObject.optString("avatar");
								String birthday = jsonObject.optString("birthday");
								String create_time = jsonObject.optString("create_tim");
								String credit = jsonObject.optString("credit");
								String email = jsonObject.optString("email");
								String freezed = jsonObject.optString("freezed");
								String id = jsonObject.optString("id");
								String login_num = jsonObject.optString("login_num");
								String mobile = jsonObject.optString("mobile");
								String nicename = jsonObject.optString("nicename");
								String old_login_ip = jsonObject.optString("old_login_ip");
								String old_login_time = jsonObject.optString("old_login_time");
								String point = jsonObject.optString("point");
								String qq = jsonObject.optString("qq");
								String realname = jsonObject.optString("realname");
								String sex = jsonObject.optString("sex");
								String sid = jsonObject.optString("sid");
								String weight = jsonObject.optString("weight");
								String height = jsonObject.optString("height");
								// Each optString returns an empty string for a missing key, so the
								// user object is built even from a partial response.
								Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time, credit, email, freezed, id,
												login_num, mobile, nicename, old_login_ip, old_login_time, point,qq,realname, sex, sid, weight,height));
								System.out.println("------avatar" + avatar);
								// Passes on the typed phone and password, not the values from the
								// response.
								disanfangbangdin(mobiles,passwd);
							} else {
								Toast.makeText(DiSanFangBangDin.this, "账号或密码有误请重新输入",Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							// A body that is not a JSON object lands here and shows the generic
							// failure toast.
							System.out.println("------异常" + e);
							Toast.makeText(DiSanFangBangDin.this, "登录失败!", Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
						// Network and HTTP-error failures show the same toast as a parse failure.
						System.out.println("--------error" + throwable);
						Toast.makeText(DiSanFangBangDin.this, "登录失败!", Toast.LENGTH_LONG).show();
					}
				});
	}
	/*
	 * 通过手机号码登录绑定第三方帐号
	 */
	private void disanfangbangdin(String mobile,String passwd) {
		// Same endpoint as the first login. This request differs only by adding appname and
		// openid, which Myapp must already hold.
		String url = "https://www.sportsclub.example/api/member/login";
		// 绑定参数
		RequestParams requestParams = new RequestParams();
		System.out.println("---------" + mobile);
		System.out.println("---------" + Myapp.getMyapp().getAppname());
		System.out.println("---------" + Myapp.getMyapp().getOpenid());

		requestParams.put("mobile", mobile);
		requestParams.put("passwd", passwd);
		requestParams.put("appname", Myapp.getMyapp().getAppname());
		requestParams.put("openid", Myapp.getMyapp().getOpenid());
		Myapp.getMyapp().getAsync().post(url, requestParams, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int i, Header[] headers, byte[] bytes) {
						try {
							String json = new String(bytes);
							System.out.println("------------" + new String(bytes));
							JSONObject jsonObject = new JSONObject(json);
							// 判断是否请求成功
							int code = jsonObject.optInt("code");
							// A non-zero code ends the chain silently: no toast, no preference
							// writes and no third-party login.
							if (code == 0) {
								String admin_mch = jsonObject.optString("admin_mch");
								String avatar = jsonObject.optString("avatar");
								String birthday = jsonObject.optString("birthday");
								String create_time = jsonObject.optString("create_tim");
								String credit = jsonObject.optString("credit");
								String email = jsonObject.optString("email");
								String freezed = jsonObject.optString("freezed");
								String id = jsonObject.optString("id");
								String login_num = jsonObject.optString("login_num");
								// This local shadows the method parameter of the same name. The
								// phone number saved to preferences below is therefore the one the
								// server returned, while passwd is still the typed one.
								String mobile = jsonObject.optString("mobile");
								String nicename = jsonObject.optString("nicename");
								String old_login_ip = jsonObject.optString("old_login_ip");
								String old_login_time = jsonObject.optString("old_login_time");
								String point = jsonObject.optString("point");
								String qq = jsonObject.optString("qq");
								String realname = jsonObject.optString("realname");
								String sex = jsonObject.optString("sex");
								String sid = jsonObject.optString("sid");
								String weight = jsonObject.optString("weight");
								String height = jsonObject.optString("height");
								// Replaces the user object set by loginByMobile with the one built
								// from this response.
								Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time,credit, email, freezed, id,login_num, mobile,nicename, old_login_ip,old_login_time, point, qq,realname, sex, sid, weight,height));
								// 写入数据
								SharedPreferences.Editor edit =settings.edit();
								SharedPreferences.Editor edit2 =sanfang.edit();
								Myapp.getMyapp().getHq().setSid(sid);
								edit2.putInt("wxapp",1);
								edit.putString("passwd",passwd);
								edit.putString("mobile",mobile);
								edit.putBoolean("boo",true);
								// Both editors commit synchronously before the third-party login
								// starts, so the saved phone, password and flags are on disk
								// whatever that request returns.
								edit2.commit();
								edit.commit();
								// Reads appname and openid from Myapp again rather than reusing
								// the values sent above.
								disanfangdenglu(Myapp.getMyapp().getAppname(),Myapp.getMyapp().getOpenid());
							} 
						} catch (JSONException e) {
							// Parse errors here and network failures below are only printed; the
							// user stays on this screen with no message.
							System.out.println("------异常" + e);
						}
					}

					@Override
					public void onFailure(int i, Header[] headers,byte[] bytes, Throwable throwable) {
						System.out.println("--------error" + throwable);
					}
				});
	}
	/*
	 * 第三方登陆
	 */
	public void disanfangdenglu(String appname,String openid){
		// appname and openid are joined into the path as they are; for example appname "wx" and
		// openid "abc" give .../thirdpartylogin/appname/wx/openid/abc.
		String url = "https://www.sportsclub.example/api/member/thirdpartylogin/appname/"+appname+"/openid/"+openid;
		System.out.println("--------appname" + appname);
		System.out.println("--------openid" + openid);
		Myapp.getMyapp().getAsync().get(url, new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String json = new String(responseBody);
							System.out.println("------------" + new String(responseBody));
							JSONObject jsonObject = new JSONObject(json);
							// 判断是否请求成功
							int code = jsonObject.optInt("code");
							// Only code 0, or a missing code that optInt reads as 0, reaches Home;
							// any other code leaves the user here without a message.
							if (code == 0) {
								String admin_mch = jsonObject.optString("admin_mch");
								String avatar = jsonObject.optString("avatar");
								String birthday = jsonObject.optString("birthday");
								String create_time = jsonObject.optString("create_tim");
								String credit = jsonObject.optString("credit");
								String email = jsonObject.optString("email");
								String freezed = jsonObject.optString("freezed");
								String id = jsonObject.optString("id");
								String login_num = jsonObject.optString("login_num");
								String mobile = jsonObject.optString("mobile");
								String nicename = jsonObject.optString("nicename");
								String old_login_ip = jsonObject.optString("old_login_ip");
								String old_login_time = jsonObject.optString("old_login_time");
								String point = jsonObject.optString("point");
								String qq = jsonObject.optString("qq");
								String realname = jsonObject.optString("realname");
								String sex = jsonObject.optString("sex");
								String sid = jsonObject.optString("sid");
								String weight = jsonObject.optString("weight");
								String height = jsonObject.optString("height");

								Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time,
												credit, email, freezed, id,
												login_num, mobile,
												nicename, old_login_ip,
												old_login_time, point, qq,
												realname, sex, sid, weight,
												height));
								// 登录成功后获取第三方搞个头像
								if(jsonObject.optString("avatar").equals("null")||jsonObject.optString("avatar").isEmpty()){
									
								// The check above treats both an empty avatar and the literal text
								// "null" as no avatar. In that case the avatar held by Myapp's
								// getZC() object is copied onto the new user object and sent to
								// the server.
								Myapp.getMyapp().getHq().setAvatar(Myapp.getMyapp().getZC().getAvatar());
								System.out.println("-------头像"+ Myapp.getMyapp().getZC().getAvatar());
								RequestParams requestParams =new RequestParams();
								requestParams.put("sid",sid);
								requestParams.put("avatar", Myapp.getMyapp().getZC().getAvatar());
								System.out.println("-------更新头像https://www.sportsclub.example/api/member/update/sid/" + sid);
								// The update request runs on its own. Home is started below
								// without waiting for its result, so its success toast may appear
								// after this screen has finished.
								HttpUtis.post("https://www.sportsclub.example/api/member/update/sid/" + sid,requestParams, new HttpUtis.OnAsyncCallBack(){
									@Override
									public void onOk(JSONObject obj) {
										Toast.makeText(DiSanFangBangDin.this, "成功!", 100).show();
									}
									@Override
									public void onFail(int code) {
										System.out.println("--------code" +code);
									}
								});
								}
								// Reached whether or not the avatar update was sent; finish()
								// removes this screen so Back does not return to the binding form.
								startActivity(new Intent(DiSanFangBangDin.this,Home.class));
								finish();
							} 
						} catch (JSONException e) {
							System.out.println("------异常" + e);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
						System.out.println("--------error" + error);
						
					}
				});
	}
}
