/*
 * Binds the signed-in account to a third-party identity. Tapping the WeChat row registers nothing
 * new: it sends a WeChat SDK auth request and sets a boolean under the key PREFS_NAME in the
 * PREFS_NAME preferences file. Tapping the QQ row logs in through the Tencent SDK when there is no
 * valid session. The openid from that login goes into Myapp, updateUserInfo copies the QQ profile
 * into getZC(), and disanfangbangdin pushes that profile and then posts the stored mobile,
 * password and openid to the member login endpoint. A code 0 reply replaces the object set by
 * setHq, rewrites both preference files and, if the server has no avatar, uploads the QQ one. The
 * QQ objects are static and rebuilt in every onStart, so onClickLogin depends on onStart having
 * run first.
 */
package com.solrirex;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Util;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.sourceforge.simcpux.Constants;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Sanfang extends BaSeActivity_youshangjiaotupian {
    private static final String TAG = Sanfang.class.getName();

    /**
     * Static, so every instance of this screen shares whichever pair the most recent onStart
     * created.
     */
    public static Tencent mTencent;
    public static QQAuth mQQAuth;
    public static final String PREFS_NAME = "Sanfang";
    private UserInfo mInfo;
    /**
     * Backed by the "asdaxzx" file, which holds mobile, passwd and boo; SheZhi clears this same
     * file on logout.
     */
    SharedPreferences settings;
    /**
     * Both are filled by the QQ login callback and read later, after the asynchronous profile
     * request returns.
     */
    private String openid;
    private String expires_in;

    private TextView weixin_bangding_qq, weixin_bangding;
    /**
     * Backed by the PREFS_NAME file, which holds the boolean under key PREFS_NAME and the ints
     * "qq" and "wxapp".
     */
    private SharedPreferences sanfang;

    @Override
    protected int setLayoutResId() {
        return R.layout.sanfang;
    }

    @Override
    protected void initView() {
        putTitle("第三方账号绑定");
        settings = getSharedPreferences("asdaxzx", Context.MODE_PRIVATE);
        sanfang = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        weixin_bangding_qq = (TextView) findViewById(R.id.weixin_bangding_qq);
        weixin_bangding = (TextView) findViewById(R.id.weixin_bangding);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.weixin).setOnClickListener(this);
        // The app must be registered with the WeChat API before weixin() can call sendReq.
        Myapp.getMyapp().getApi().registerApp(Constants.APP_ID);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An absent key reads as 0, so a fresh install shows the unbound label; reading it in
        // onResume refreshes the label whenever the user comes back to this screen.
        int uid_3party = sanfang.getInt("wxapp", 0);
        weixin_bangding.setText(uid_3party == 0 ? "未绑定" : "绑定");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin:
                weixin();
                break;
            case R.id.qq:
                onClickLogin();
                break;
            default:
                break;

        }

    }

    //微信
    //判断是否来自微信
    private void weixin() {
        boolean boo1 = sanfang.getBoolean(PREFS_NAME, false);

        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for profile access, and the state string is echoed back
        // with the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        Myapp.getMyapp().getApi().sendReq(req);
        Myapp.getMyapp().setPanduan(true);
        // The flag stays true until disanfangbangdin resets it to false at the start of a QQ
        // binding.
        SharedPreferences.Editor edit = sanfang.edit();
        edit.putBoolean(PREFS_NAME, true);
        edit.commit();

    }

    //qq登录

    @Override
    protected void onStart() {
        // Both SDK objects are created before super.onStart, using the app id from Myapp; QQAuth
        // gets the application context, while Tencent gets this activity.
        Context ctxContext = getApplicationContext();
        mQQAuth = QQAuth.createInstance(Myapp.getMyapp().getAPP_ID(), ctxContext);
        mTencent = Tencent.createInstance(Myapp.getMyapp().getAPP_ID(), Sanfang.this);
        super.onStart();
    }


    private void onClickLogin() {
        // Without a valid session the click logs in; with one it logs out, so repeated taps
        // alternate between the two.
        if (!mQQAuth.isSessionValid()) {
            IUiListener listener = new BaseUiListener() {
                @Override
                protected void doComplete(JSONObject values) {
                    // optString returns "" for a missing key, so a login result without openid
                    // stores an empty openid.
                    expires_in = values.optString("expires_in");
                    openid = values.optString("openid");
                    Myapp.getMyapp().setOpenid(openid);
                    Myapp.getMyapp().setAppname("qq");
                    System.out.println("-------" + expires_in);
                    updateUserInfo();

                }
            };
            // The "all" scope asks for every permission; on success the listener chains straight
            // into updateUserInfo.
            mQQAuth.login(Sanfang.this, "all", listener);
        } else {
            mQQAuth.logout(Sanfang.this);
            // After logout this call proceeds only if the session still reports valid, because of
            // the guard in updateUserInfo.
            updateUserInfo();

        }
    }

    private void updateUserInfo() {
        // mQQAuth is null until the first onStart, hence the null check before the session check.
        if (mQQAuth != null && mQQAuth.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(Object response) {

                    try {
                        System.out.println("-------" + response.toString());
                        // The SDK response is turned into text and parsed again, so any object
                        // whose toString is JSON works here.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String city = jsonObject.optString("city");//城市
                        String figureurl_qq_2 = jsonObject.optString("figureurl_qq_2");//头像
                        String gender = jsonObject.optString("gender");//性别
                        String nickname = jsonObject.optString("nickname");//昵称
                        Myapp.getMyapp().getZC().setName(nickname);
                        Myapp.getMyapp().getZC().setSex(gender);
                        Myapp.getMyapp().getZC().setAvatar(figureurl_qq_2);
                        // The expires_in value from the login is stored through setPasswd on the
                        // same object.
                        Myapp.getMyapp().getZC().setPasswd(expires_in);
                        // The openid is read back from Myapp, where the login callback put it.
                        disanfangbangdin(Myapp.getMyapp().getOpenid());
                    } catch (JSONException e) {
                        System.out.println("-------异常-" + e);
                    }
                }

                @Override
                public void onCancel() {

                }
            };
            mInfo = new UserInfo(Sanfang.this, mQQAuth.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void disanfangbangdin(final String openid) {
        // The profile upload is started but not awaited, so it and the login request below are in
        // flight together, and either may finish first.
        gengxinshuju();

        SharedPreferences.Editor editor = sanfang.edit();
        editor.putBoolean(PREFS_NAME, false);
        editor.commit();


        // Both default to "", for example after SheZhi has cleared the file; the login request
        // then carries empty credentials alongside the openid.
        final String mobile = settings.getString("mobile", "");
        final String passwd = settings.getString("passwd", "");
        System.out.println("---------" + mobile);
        System.out.println("---------qq");
        System.out.println("---------" + openid);

        String url = "https://www.app.example/api/member/login";
        final RequestParams params = new RequestParams();
        params.put("mobile", mobile);//手机号
        params.put("passwd", passwd);//密码
        params.put("appname", "qq");
        params.put("openid", openid);

        Myapp.getMyapp().getAsync().post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The String(byte[]) constructor uses the platform default charset, which is UTF-8
                // on Android.
                String json = new String(responseBody);
                System.out.println("------------" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 when "code" is missing, so a body without a code takes the
                    // success path.
                    int code = jsonObject.optInt("code");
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
                        // This local hides the outer mobile, so the preferences written below get
                        // the server's mobile, while passwd stays the value read from preferences.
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
                        // The constructor takes 20 strings in this fixed order; a field missing
                        // from the reply arrives as "".
                        Myapp.getMyapp().setHq(new H_quanmingxi(admin_mch, avatar, birthday, create_time, credit, email, freezed, id, login_num, mobile, nicename,
                                old_login_ip, old_login_time, point, qq, realname, sex, sid, weight, height));

                        SharedPreferences.Editor edit = settings.edit();
                        SharedPreferences.Editor ed = sanfang.edit();
                        Myapp.getMyapp().getHq().setSid(sid);
                        ed.putInt("qq", 1);
                        edit.putString("passwd", passwd);
                        edit.putString("mobile", mobile);
                        edit.putBoolean("boo", true);
                        // commit writes synchronously, so both files are on disk before the avatar
                        // check and the toast.
                        ed.commit();
                        edit.commit();
                        // Android's optString yields the text "null" for a JSON null and "" for a
                        // missing key, so both forms mean the server has no avatar.
                        if (jsonObject.optString("avatar").equals("null") || jsonObject.optString("avatar").isEmpty()) {
                            // The QQ avatar kept in getZC() is copied locally and then sent to the
                            // update endpoint, keyed by the new sid in both the path and the body.
                            Myapp.getMyapp().getHq().setAvatar(Myapp.getMyapp().getZC().getAvatar());
                            System.out.println("-------头像" + Myapp.getMyapp().getZC().getAvatar());
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("sid", sid);
                            requestParams.put("avatar", Myapp.getMyapp().getZC().getAvatar());
                            String url = "https://www.app.example/api/member/update/sid/" + sid;
                            System.out.println("-------更新头像" + url);
                            HttpUtis.post(url, requestParams, new HttpUtis.OnAsyncCallBack() {
                                @Override
                                public void onOk(JSONObject jsonObject) {

                                }

                                @Override
                                public void onFail(int statusCode) {
                                    System.out.println("--------code" + statusCode);
                                }
                            });

                        }
                        // Shown only for code 0; any other code ends silently.
                        Toast.makeText(Sanfang.this, "绑定成功!", Toast.LENGTH_LONG).show();


                    }

                } catch (JSONException e) {
                    System.out.println("------异常" + e);
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                System.out.println("--------error" + error);
            }

        });

    }


    /**
     * Adapts the SDK listener: onComplete casts the response to JSONObject and hands it to
     * doComplete, which is empty here and is overridden by the login listener. Error and cancel
     * only dismiss the shared dialog.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // This assumes the SDK delivers a JSONObject; any other type throws
            // ClassCastException.
            doComplete((JSONObject) response);

        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
            Util.dismissDialog();
        }

        @Override
        public void onCancel() {
            Util.dismissDialog();
        }
    }

    /**
     * Posts the nickname, avatar and sex held in getZC() to the avatar-save endpoint. The reply is
     * only logged, and a success log requires both code 0 and msg "OK".
     */
    private void gengxinshuju() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nicename", Myapp.getMyapp().getZC().getName());//昵称
        requestParams.put("avatar", Myapp.getMyapp().getZC().getAvatar());//头像
        requestParams.put("sex", Myapp.getMyapp().getZC().getSex());//性别
        HttpUtis.post(HttpUtis.base_baocuntouxiang(), requestParams, new HttpUtis.OnAsyncCallBack() {
            @Override
            public void onOk(JSONObject jsonObject) {
                int code1 = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code1 == 0 && msg.equals("OK")) {
                    System.out.println("------------ok");
                }
            }

            @Override
            public void onFail(int statusCode) {
                System.out.println("------code" + statusCode);
            }
        });


    }
}
