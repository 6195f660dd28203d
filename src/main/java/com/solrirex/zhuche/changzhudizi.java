/*
 * The last step of registration: this screen shows the user's region, opens a list screen to pick
 * one, and on submit registers the member and logs them in. onClick works out a birth year and
 * calls createMember, which posts the registration fields held on the shared Myapp/ZhuChe objects.
 * On success, type 1 continues to denglu (mobile and password login, then tag and area uploads).
 * Every other type continues to disanfangcoos (appname and openid login). Both paths store the
 * returned member details on Myapp, open Home and finish. The region text refreshes only from the
 * second onResume onward, that is, after returning from another screen.
 */
package com.solrirex.zhuche;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Home;
import com.solrirex.IndexableListViewActivity;
import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.demo.ZhuChe;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常住地区
 */
public class changzhudizi extends BaSeActivity_ZhuChe implements View.OnClickListener {
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
	/**
	 * Formatted once, when the activity is constructed, so it holds the four-digit current year as
	 * a string; onClick parses it as a number.
	 */
	String date = sdf.format(new Date());
	private String region0;
	private String region1;
	private String region2;
	private String region3;
	private TextView diqu1;
	/**
	 * These take positions 0 to 3 of getDuquwenzi in onResume; only the first three are joined for
	 * display.
	 */
	private String wenzistring;
	private String wenzistring1;
	private String wenzistring2;
	private String wenzistring3;
	/**
	 * Counts onResume calls. The first one happens on initial display, so a value of 2 or more
	 * means the user has come back from another screen, such as the region list.
	 */
	private int resumeCount;
	/**
	 * Preference file named by OPENID, where a successful third-party login saves the openid and
	 * appname.
	 */
	private SharedPreferences openids;
	public static final String OPENID = "openid";

	@Override
	protected int setLayoutResId() {
		return R.layout.changzhudiqu;
	}

	@Override
	protected void initView() {
		// 初始化标题
		putTitle("常住地区");
		// The settings file into which denglu saves the mobile number and password after the first
		// successful login.
		settings = getSharedPreferences("asdaxzx", Context.MODE_PRIVATE);
		// The registration data object that onClick and createMember read every field from.
		user = Myapp.getMyapp().getZC();
		mans = Myapp.getMyapp();
		inti();
	}

	private SharedPreferences settings;
	private ZhuChe user;
	private Myapp mans;
	/**
	 * 初始化控件
	 */
	private void inti() {
		diqu1 = (TextView) findViewById(R.id.diqu1);
		// Tapping the region row opens the indexed region list; the button submits the
		// registration.
		findViewById(R.id.linearlayout).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		openids = getSharedPreferences(OPENID, Context.MODE_PRIVATE);
	}

	@Override
	protected void onResume() {
		// Incremented before the checks below, so the first display counts as 1 and skips them.
		resumeCount++;
		super.onResume();
		// Copies up to four list entries into the four string fields; entries past index 3 are
		// ignored. With a shorter list, the remaining fields keep their earlier values, or null.
		for (int i = 0; i < Myapp.getMyapp().getZC().getDuquwenzi().size(); i++) {
			switch (i) {
			case 0:
				wenzistring = Myapp.getMyapp().getZC().getDuquwenzi().get(i);
				break;
			case 1:
				wenzistring1 = Myapp.getMyapp().getZC().getDuquwenzi().get(i);
				break;
			case 2:
				wenzistring2 = Myapp.getMyapp().getZC().getDuquwenzi().get(i);
				break;
			case 3:
				wenzistring3 = Myapp.getMyapp().getZC().getDuquwenzi().get(i);
				break;

			default:
				break;
			}
		}
		// The Myapp flag picks the source: true shows the joined getDuquwenzi text, false shows
		// the first three parts of getDingweidizhi.
		if (resumeCount >= 2 && Myapp.getMyapp().isDingwei_or_xuanzheng()) {

			String diquming = wenzistring + wenzistring1 + wenzistring2;
			// String concatenation turns null into "null", so when none of the three fields is set
			// the result is "nullnullnull", and that case alone is shown as empty.
			diqu1.setText(diquming.equals("nullnullnull") ? "" : diquming);
		}
		if (resumeCount >= 2 && !Myapp.getMyapp().isDingwei_or_xuanzheng()) {
			// Reads indexes 0 to 2, so getDingweidizhi must return at least three elements here.
			diqu1.setText(Myapp.getMyapp().getDingweidizhi()[0]
					+ Myapp.getMyapp().getDingweidizhi()[1]
					+ Myapp.getMyapp().getDingweidizhi()[2]);
		}
	}

	private int birthYear;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout:
			// Sets the Myapp flag before the list screen opens.
			Myapp.getMyapp().setBooldiqu(true);
			startActivity(new Intent(this, IndexableListViewActivity.class));
			break;
		case R.id.button1:
			// Parses the year string; a value that is not numeric would throw
			// NumberFormatException here.
			Integer thisYear = new Integer(date);
			Integer age = new Integer(user.getAge());
			// The birth year must be set before createMember runs, because createMember builds the
			// birthday from it. Example: current year Y and age 30 give Y − 30.
			birthYear = thisYear - age;
				createMember();// 创建会员账号
			System.out.println("-----------头像" + user.getAvatar());
			System.out.println("-----------时间戳" + mans.getZC().getT());
			System.out.println("-----------验证码" + mans.getZC().getCode());
			System.out.println("-----------手机号码" + mans.getZC().getMobile());
			System.out.println("-----------密码" + "******");
			System.out.println("-----------篮球" + mans.getZC().getQiu());
			System.out.println("-----------昵称" + mans.getZC().getName());
			System.out.println("-----------真实姓名" + mans.getZC().getRealname());
			System.out.println("-----------性别" + mans.getZC().getSex());
			System.out.println("-----------那个平台" + mans.getAppname());
			System.out.println("-----------标识符id" + mans.getOpenid());
			System.out.println("-----------年" + date);
			System.out.println("-----------年龄" + user.getAge());
			System.out.println("-----------身高" + user.getHeight());
			System.out.println("-----------体重" + user.getWeight());
			System.out.println("-----------年龄" + birthYear);
			break;
		default:
			break;
		}

	}

	private void createMember() {
		String url = "https://www.app.example/api/member/create";
		RequestParams params = new RequestParams();
		// Only an age is known, so the birthday is always January 1 of the derived year, for
		// example "Y-30-01-01".
		String birthday = birthYear + "-01-01";
		System.out.println("---------bau" + birthday);
		System.out.println("---------Myapp.getMyapp().getType() "
				+ Myapp.getMyapp().getType());
		// getType decides which fields are sent. Type 1 omits avatar, appname and openid. Types 2,
		// 3 and 4 send the same keys with those three added. Any other value posts an empty
		// parameter set.
		switch (Myapp.getMyapp().getType()) {
		case 1:
			System.out.println("------ 正常登录注册-");
			params.put("t", user.getT());
			params.put("code", user.getCode());
			params.put("name", user.getName());
			params.put("realname", user.getRealname());
			params.put("sex", user.getSex());
			params.put("passwd", user.getPasswd());
			// email and qq are sent as a fixed string, not as user input.
			params.put("email", "imgfornote");
			params.put("qq", "imgfornote");
			params.put("mobile", user.getMobile());
			params.put("birthday", birthday);
			params.put("height", user.getHeight());
			params.put("weight", user.getWeight());
			break;
		case 2:
			System.out.println("------qq注册-");
			params.put("t", user.getT());
			params.put("code", user.getCode());
			params.put("name", user.getName());
			params.put("realname", user.getRealname());
			params.put("avatar", user.getAvatar());
			params.put("sex", user.getSex());
			params.put("passwd", user.getPasswd());
			params.put("email", "imgfornote");
			params.put("qq", "imgfornote");
			params.put("mobile", user.getMobile());
			params.put("birthday", birthday);
			params.put("height", user.getHeight());
			params.put("weight", user.getWeight());
			params.put("appname", mans.getAppname());
			params.put("openid", mans.getOpenid());
			break;
		case 3:
			System.out.println("------微信注册-");
			params.put("t", user.getT());
			params.put("code", user.getCode());
			params.put("name", user.getName());
			params.put("realname", user.getRealname());
			params.put("avatar", user.getAvatar());
			params.put("sex", user.getSex());
			params.put("passwd", user.getPasswd());
			params.put("email", "imgfornote");
			params.put("qq", "imgfornote");
			params.put("mobile", user.getMobile());
			params.put("birthday", birthday);
			params.put("height", user.getHeight());
			params.put("weight", user.getWeight());
			params.put("appname", mans.getAppname());
			params.put("openid", mans.getOpenid());
			System.out.println("--------微信注册----昵称"+user.getName());
			System.out.println("--------微信注册----真实姓名"+user.getRealname());
			break;
		case 4:
			params.put("t", user.getT());
			params.put("code", user.getCode());
			params.put("name", user.getName());
			params.put("realname", user.getRealname());
			params.put("avatar", user.getAvatar());
			params.put("sex", user.getSex());
			params.put("passwd", user.getPasswd());
			params.put("email", "imgfornote");
			params.put("qq", "imgfornote");
			params.put("mobile", user.getMobile());
			params.put("birthday", birthday);
			// 第三方注册时，用到的参数
			params.put("appname", mans.getAppname());
			params.put("openid", mans.getOpenid());
			params.put("height", user.getHeight());
			params.put("weight", user.getWeight());
			break;
		default:
			break;
		}

		// The post is asynchronous: createMember returns at once, and the handler below runs when
		// the response arrives.
		Myapp.getMyapp().getAsync().post(url, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String cod = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(cod);
							System.out.println("----------jsonObject"
									+ jsonObject);
							// optInt returns 0 when "code" is missing or not a number, so a JSON
							// body without a code takes the success branch.
							if (jsonObject.optInt("code") == 0) {
								// Type 1 logs in with mobile and password. Every other type,
								// including unknown ones, logs in through the third-party route
								// using the appname and openid held on Myapp.
								if (Myapp.getMyapp().getType() == 1) {
									System.out.println("-----风格-"
											+ Myapp.getMyapp().getType());
									denglu();
								} else {
									System.out.println("-----风格-"
											+ Myapp.getMyapp().getType());
									disanfangcoos(mans.getAppname(),
											mans.getOpenid());
								}
							} else {
								// 服务器不让注册: 显示它的话
								Toast.makeText(changzhudizi.this, jsonObject.optString("msg"), Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							// Reached when the response body is not a JSON object, for example an
							// HTML error page.
							System.out.println("--------解析异常" + e);
							Toast.makeText(changzhudizi.this, "注册失败!", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						System.out.println("----code" + error);
						// Called for network errors and non-2xx statuses; the user stays on this
						// screen and can submit again.
						Toast.makeText(changzhudizi.this, "注册失败!", Toast.LENGTH_LONG).show();
					}
				});
	}

	private void disanfangdenglu() {
		if (Utils.disanfangcoos(mans.getAppname(), mans.getOpenid())) {
			
		} else {
			Toast.makeText(this, "登录失败!", Toast.LENGTH_LONG).show();
		}
	}

	public void disanfangcoos(String appname, String openid) {
		// appname and openid are concatenated directly into the path segments of a GET request.
		String url = "https://www.app.example/api/member/thirdpartylogin/appname/"
				+ appname + "/openid/" + openid;
		System.out.println("--------appname" + appname);
		System.out.println("--------openid" + openid);
		Myapp.getMyapp().getAsync().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String coo = new String(responseBody);
				System.out.println("------------" + coo);
				
				try {
					JSONObject obj = new JSONObject(coo);
					// With a non-zero code nothing happens here: no message appears and the screen
					// stays open.
					if (obj.optInt("code") == 0) {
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
						// Stores the member details on Myapp for later screens. The arguments are
						// positional, so their order (weight before height) must match the
						// H_quanmingxi constructor.
						Myapp.getMyapp()
								.setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time,
										credit, email, freezed, id, login_num, mobile, nicename, old_login_ip,
										old_login_time, point, qq, realname, sex, sid, weight, height));
						startActivity(new Intent(changzhudizi.this, Home.class));
						// commit writes synchronously, so the openid and appname are saved before
						// finish closes this screen.
						SharedPreferences.Editor edito = openids.edit();
						edito.putString(OPENID, Myapp.getMyapp().getOpenid());
						edito.putString("Appname", Myapp.getMyapp().getAppname());
						edito.commit();
						finish();
					}
				} catch (JSONException e) {
					System.out.println("------异常" + e);
					Toast.makeText(changzhudizi.this, "登录失败!", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				System.out.println("--------error" + error);
				Toast.makeText(changzhudizi.this, "登录失败!", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 登录
	 */
	private void denglu() {
		// Logs in with the mobile number and password just registered; it is reached only after
		// createMember succeeds for type 1.
		String url = "https://www.app.example/api/member/login";
		RequestParams params = new RequestParams();
		params.put("mobile", user.getMobile());
		params.put("passwd", user.getPasswd());
		Myapp.getMyapp().getAsync().post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String coo = new String(responseBody);
				System.out.println("------------" + coo);
				try {
					JSONObject obj = new JSONObject(coo);
					if (obj.optInt("code") == 0) {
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
						Myapp.getMyapp()
								.setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time,
										credit, email, freezed, id, login_num, mobile, nicename, old_login_ip,
										old_login_time, point, qq, realname, sex, sid, weight, height));
						// The credentials and the "boo" flag are written only while isFirstIn is
						// true or absent in the settings file.
						if (settings.getBoolean("isFirstIn", true)) {
							System.out.println("-----caonima ");
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("passwd", user.getPasswd());
							editor.putString("mobile", user.getMobile());
							editor.putBoolean("boo", true);
							editor.commit();
						}
						// 注册成功个性标签
						for (int i = 0; i < user.getWeizi1().size(); i++) {
							genxingerenbiaoqian(user.getWeizi1().get(i));
						}
						// 注册成功 个人选择的标签values
						for (int z = 0; z < user.getBiaoqian1().size(); z++) {
							shangchuangerenbiaoqians(user.getBiaoqian1().get(z));
						}
						// Uploads the region after the tag posts have been started, using the same
						// fire-and-forget pattern.
						shangchuandiqu();
						Toast.makeText(changzhudizi.this, "注册成功!", Toast.LENGTH_LONG)
								.show();
						// Home opens as soon as the login response is handled, regardless of
						// whether the uploads have finished.
						startActivity(new Intent(changzhudizi.this, Home.class));
						finish();
					}
				} catch (JSONException e) {
					System.out.println("------异常" + e);
					Toast.makeText(changzhudizi.this, "登录失败!", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				System.out.println("--------error" + error);
				Toast.makeText(changzhudizi.this, "登录失败!", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 注册成功后常住地区
	 */
	private void shangchuandiqu() {
		// Only the last element of getDiqu is posted. For a list [a, b, c], only c is sent with
		// tag_type "area", and an empty list sends nothing.
		for (int i = 0; i < Myapp.getMyapp().getZC().getDiqu().size(); i++) {
			if (i == Myapp.getMyapp().getZC().getDiqu().size() - 1) {
				String sss = region0 + region1 + region2 + region3;
				System.out.println("-------" + Myapp.getMyapp().getZC().getDiqu().get(i));
				RequestParams params1 = new RequestParams();
				params1.put("action", "ins");
				params1.put("tag_type", "area");
				params1.put("tag_id", Myapp.getMyapp().getZC().getDiqu()
						.get(i));
				HttpUtis.post(HttpUtis.base_genxinbiaoqian(), params1,
						new HttpUtis.OnAsyncCallBack() {
							@Override
							public void onOk(JSONObject obj) {

							}

							@Override
							public void onFail(int code) {
								System.out.println("-------code" + code);
							}
						});
			}
		}
	}

	private void shangchuangerenbiaoqians(final String string) {
		// Posts one selected entry of getBiaoqian1; the tag endpoint tells the kinds apart by
		// tag_type ("person" here, "position" and "area" elsewhere).
		RequestParams params2 = new RequestParams();
		params2.put("action", "ins");
		params2.put("tag_type", "person");
		params2.put("tag_id", string);
		HttpUtis.post(HttpUtis.base_genxinbiaoqian(), params2,
				new HttpUtis.OnAsyncCallBack() {
					@Override
					public void onOk(JSONObject obj) {

					}

					@Override
					public void onFail(int code) {
						System.out.println("--------code" + code);
					}
				});
	}

	/**
	 * 更新个人标签，已选个人标签
	 * 
	 * @param s
	 *            个人标签
	 */
	private void genxingerenbiaoqian(String s) {
		// Called once for each entry of getWeizi1 after login; it posts to the same tag endpoint
		// with tag_type "position".
		RequestParams params2 = new RequestParams();
		params2.put("action", "ins");
		params2.put("tag_type", "position");
		params2.put("tag_id", s);
		HttpUtis.post(HttpUtis.base_genxinbiaoqian(), params2,
				new HttpUtis.OnAsyncCallBack() {
					@Override
					public void onOk(JSONObject obj) {

					}

					@Override
					public void onFail(int code) {
						System.out.println("--------code" + code);
					}
				});
	}

}
