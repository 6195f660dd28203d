/*
 * Builds request URLs for a remote JSON API and sends GET and POST requests through the
 * AsyncHttpClient returned by Myapp.getMyapp().getAsync(), handing parsed results to small
 * callback interfaces. Each URL method prints its URL to standard output and returns it. Most of
 * them join BASE_URL, a path constant and the sid from Myapp.getMyapp().getHq(), then add
 * name/value path segments. The request methods parse the body as a JSONObject when an
 * OnAsyncCallBack is given and as a JSONArray otherwise, and send HTTP errors and parse errors to
 * the same onFail. The short overloads put null in the other callback slot. base_xuanzhechangci
 * also stores the chosen day in Myapp, and base_weixinzhifuma reads the order id and payment type
 * from Myapp, so those values must be set before it is called.
 */
package com.solrirex.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtis {
	/**
	 * Every builder except base_chengshishiqu appends its path constant straight onto this prefix,
	 * so each path constant starts with a slash and this prefix has no trailing one.
	 */
	public static final String BASE_URL = "https://www.api.example"; 
	public static final String BASE_WEIXINZHIFUMA = "/api/order/pay/sid/" ; // 微信支付时用到的接口
	public static final String BASE_DINGDANXIANGXI = "/api/order/info/sid/" ;
	public static final String BASE_SHANGJIAPINLUNLIEBIAO = "/api/mch/comment/sid/" ;
	public static final String BASE_SHANGCHUANPINGJIA= "/api/order/submit_comment/sid/" ;
	/**
	 * Same path as BASE_DENGLUHOUXIUGAIMIMA, so base_baocuntouxiang and base_dengluhouxiugaimima
	 * return identical URLs.
	 */
	public static final String BASE_BAOCUNTOUXIANG = "/api/member/update/sid/" ;
	public static final String BASE_SHANGCHUANTOUXIANG = "/api/member/avatar/" ;
	public static final String BASE_DINGDANLIEBIAO = "/api/order/listing/sid/" ;
	public static final String BASE_FASONGYANZHENGMA1 = "/api/member/reset/n/" ;
	public static final String BASE_FASONGYANZHENMA = "/api/member/send/n/" ;
	public static final String BASE_DENGLUHOUXIUGAIMIMA = "/api/member/update/sid/" ;
	public static final String BASE_XUANZHECHANGCI = "/api/mch/day_price/sid/" ;
	/**
	 * Same path as BASE_GENGHUANSHOUJI, so base_genghuanshoujihaoma and base_genghuanshouji return
	 * identical URLs, both ending in the class-load time.
	 */
	public static final String BASE_GENGHUANSHOUJIHAOMA = "/api/member/newmobile/n/" ;
	/**
	 * A complete URL on another host; base_chengshishiqu appends its argument to it without
	 * BASE_URL.
	 */
	public static final String BASE_CHENGSHISHIQU = "http://files.cdn.example/cities/" ;
	public static final String BASE_CHAKANYANZHENGMA = "/api/member/viewcode/n/" ;
	public static final String BASE_SHANGJIAXIANGQING = "/api/mch/info/sid/" ;
	public static final String BASE_GENXINBIAOQIAN = "/api/member/tags/sid/" ;
	public static final String BASE_XIUGAIMIMA = "/api/member/updpasswd" ;
	public static final String BASE_GENGHUANSHOUJI = "/api/member/newmobile/n/" ;
	public static final String BASE_GUANJIANZISHOUSUO = "/api/mch/search/sid/" ;
	public static final String BASE_DIANJIGUANZHU = "/api/mch/follow/sid/" ;
	public static final String BASE_GUANZHULIEBIAO = "/api/mch/followlist/sid/" ;
	/**
	 * Unlike the path constants, this holds a complete URL with city and svc fixed in it, so it
	 * must not be prefixed with BASE_URL.
	 */
	public static final String BASE_TUIJIANQIUGUAN = "http://www.api.example/api/mch/recommended/cityname/深圳市/svc/6" ;
	public static final String BASE_HUIYUANXINXI = "/api/member/info/sid/" ;
	public static final String BASE_YONGHUDENGLU = "/api/member/login" ;
	public static final String BASE_HUOQUYANZHENGMA = "/api/member/verify/n/" ;


	/**
	 * Milliseconds since the epoch, read once when the class loads. Builders without a time
	 * argument put this same value in their /t/ segment on every call, unless other code reassigns
	 * this public field.
	 */
	public static long time=new Date().getTime();
	public static long times=new Date().getTime();

	
	/**
	 * Result shape: BASE_URL + path + sid + /mid/ + mid; for example, sid abc and mid 7 give
	 * .../api/mch/comment/sid/abc/mid/7. getHq() must return an object, because the sid is read
	 * once for the log line and once for the result.
	 */
	public static String base_shangjiapinlunliebiao(String mid){
		System.out.println("--------商家评论列表-"+BASE_URL+BASE_SHANGJIAPINLUNLIEBIAO+Myapp.getMyapp().getHq().getSid()+"/mid/"+mid);
		return BASE_URL+BASE_SHANGJIAPINLUNLIEBIAO+Myapp.getMyapp().getHq().getSid()+"/mid/"+mid;
		
	}
	public static String base_xiugaimima(){
		System.out.println("------- 修改密码 --"+BASE_URL+BASE_XIUGAIMIMA);
		return BASE_URL+BASE_XIUGAIMIMA;
		
	}	
	public static String base_dengluhouxiugaimima(){
		System.out.println("--------修改密码2-"+BASE_URL+BASE_DENGLUHOUXIUGAIMIMA+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_DENGLUHOUXIUGAIMIMA+Myapp.getMyapp().getHq().getSid();
		
	}		
	
	/**
	 * The time parameter shadows the static field, so this URL carries the caller's value and not
	 * the class-load time.
	 */
	public static String base_fasongyanzhengma1(String mobile,String time){
		System.out.println("-------- 发送验证码 必须注册-"+BASE_URL+BASE_FASONGYANZHENGMA1+mobile+"/t/"+time);
		return BASE_URL+BASE_FASONGYANZHENGMA1+mobile+"/t/"+time;
		
	}
	public static String base_shangchuantouxiang(){
		System.out.println("--------上传头像到阿里云-"+BASE_URL+BASE_SHANGCHUANTOUXIANG);
		return BASE_URL+BASE_SHANGCHUANTOUXIANG;
		
	}

	public static String base_baocuntouxiang(){
		System.out.println("--------把阿里云头像地址保存到服务器-"+BASE_URL+BASE_BAOCUNTOUXIANG+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_BAOCUNTOUXIANG+Myapp.getMyapp().getHq().getSid();
		
	}	
	
	public static String base_chakanyanzhengma(String mobile,String time){
		System.out.println("--------查看验证码 -"+BASE_URL+BASE_CHAKANYANZHENGMA+mobile+"/t/"+time);
		return BASE_URL+BASE_CHAKANYANZHENGMA+mobile+"/t/"+time;
		
	}

	/**
	 * mid and svc are appended without encoding, so each must already be a plain path segment.
	 */
	public static String base_dianjiguanzhu(String mid,String svc){
		System.out.println("--------点击收藏关注-"+BASE_URL+BASE_DIANJIGUANZHU+Myapp.getMyapp().getHq().getSid()+"/mid/"+mid+"/svc/"+svc);
		return BASE_URL+BASE_DIANJIGUANZHU+Myapp.getMyapp().getHq().getSid()+"/mid/"+mid+"/svc/"+svc;
		
	}
	
	public static String base_guanzhuliebiao(){
		System.out.println("--------关注列表-"+BASE_URL+BASE_GUANZHULIEBIAO+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_GUANZHULIEBIAO+Myapp.getMyapp().getHq().getSid();
		
	}	
	
	public static String base_yonghudenglu(){
		System.out.println("--------用户登录 -"+BASE_URL+BASE_YONGHUDENGLU);
		return BASE_URL+BASE_YONGHUDENGLU;
		
	}
	
	public static String base_dingdanxiangxi(String id){
		System.out.println("--------以下订单详细-"+BASE_URL+BASE_DINGDANXIANGXI+Myapp.getMyapp().getHq().getSid()+"/id/"+id);
		return BASE_URL+BASE_DINGDANXIANGXI+Myapp.getMyapp().getHq().getSid()+"/id/"+id;
		
	}	
	public static String base_dingdanliebiao(){
		System.out.println("--------订单列表-"+BASE_URL+BASE_DINGDANLIEBIAO+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_DINGDANLIEBIAO+Myapp.getMyapp().getHq().getSid();
		
	}

	/**
	 * Takes no arguments: the order id and payment type come from Myapp and must be stored there
	 * before the call.
	 */
	public static String base_weixinzhifuma(){
		System.out.println("--------订单支付-"+BASE_URL+BASE_WEIXINZHIFUMA+Myapp.getMyapp().getHq().getSid()+"/order_id/"+Myapp.getMyapp().getOrder_id()+"/payby/"+Myapp.getMyapp().getZhifuleixin()+"/payfrom/app");
		return BASE_URL+BASE_WEIXINZHIFUMA+Myapp.getMyapp().getHq().getSid()+"/order_id/"+Myapp.getMyapp().getOrder_id()+"/payby/"+Myapp.getMyapp().getZhifuleixin()+"/payfrom/app";
		
	}	
	
	/**
	 * Reads the static time field, so repeated calls in one process send the same /t/ value.
	 */
	public static String base_genghuanshoujihaoma(String mobile){
		System.out.println("--------修改手机号吗-"+BASE_URL+BASE_GENGHUANSHOUJIHAOMA+mobile+"/t/"+time);
		return BASE_URL+BASE_GENGHUANSHOUJIHAOMA+mobile+"/t/"+time;
		
	}

	/**
	 * i counts days ahead: when i<=0 only getTodayZero()/1000 is used, otherwise i*86400 is added
	 * to it, so i=2 adds 172800. The same day value is logged, stored through setYudingri and put
	 * in the URL, so a caller reading the stored day afterwards gets the requested one.
	 */
	public static String base_xuanzhechangci(int i,String mid,String svc_tag){
		// day: 今天零点的秒数, 再加上 i 天
		System.out.println("--------选择场次-"+BASE_URL+BASE_XUANZHECHANGCI+Myapp.getMyapp().getHq().getSid()+"/day/"+(i<=0?(DataString.getTodayZero()/1000):((DataString.getTodayZero()/1000)+i*24*60*60))+"/mid/"+mid+"/svc/"+svc_tag);
		Myapp.getMyapp().setYudingri((i<=0?(DataString.getTodayZero()/1000):((DataString.getTodayZero()/1000)+i*24*60*60))+"");
		return BASE_URL+BASE_XUANZHECHANGCI+Myapp.getMyapp().getHq().getSid()+"/day/"+(i<=0?(DataString.getTodayZero()/1000):((DataString.getTodayZero()/1000)+i*24*60*60))+"/mid/"+mid+"/svc/"+svc_tag;
		
	}	
	

	/**
	 * The only builder here that does not start from BASE_URL.
	 */
	public static String base_chengshishiqu(String shi){
		System.out.println("---------市区地址"+BASE_CHENGSHISHIQU+shi);
		return BASE_CHENGSHISHIQU+shi;
		
	}	

	public static String base_shangjiaxiangqing(String mid){
		System.out.println("--------商家详情信息-"+BASE_URL+BASE_SHANGJIAXIANGQING+Myapp.getMyapp().getHq().getSid()+"/mid/"+mid);
		return BASE_URL+BASE_SHANGJIAXIANGQING+Myapp.getMyapp().getHq().getSid()+"/mid/"+mid;
		
	}		

	public static String base_huiyuanxinxi(){
		System.out.println("---------会员信息"+BASE_URL+BASE_HUIYUANXINXI+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_HUIYUANXINXI+Myapp.getMyapp().getHq().getSid();
		
	}	
	
	public static String base_genghuanshouji(String mobile){
		System.out.println("--------发送验证码 "+BASE_URL+BASE_GENGHUANSHOUJI+mobile+"/t/"+time);
		return BASE_URL+BASE_GENGHUANSHOUJI+mobile+"/t/"+time;
		
	}	

	/**
	 * Shaped like base_chakanyanzhengma but uses BASE_HUOQUYANZHENGMA, with the code appended as a
	 * /c/ segment.
	 */
	public static String querenyanzhegma(String mobile,String time,String yanzengma){
		System.out.println("--------确认驗證嗎-"+BASE_URL+BASE_HUOQUYANZHENGMA+mobile+"/t/"+time+"/c/"+yanzengma);
		return BASE_URL+BASE_HUOQUYANZHENGMA+mobile+"/t/"+time+"/c/"+yanzengma;
		
	}	
	public static String base_fasongyanzhenma(String mobile) {
		System.out.println("---------"+BASE_URL+BASE_FASONGYANZHENMA+mobile+"/t/"+time);
		return BASE_URL+BASE_FASONGYANZHENMA+mobile+"/t/"+time;
		
	}	
	public static String base_genxinbiaoqian(){
		System.out.println("--------更新标签 -"+BASE_URL+BASE_GENXINBIAOQIAN+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_GENXINBIAOQIAN+Myapp.getMyapp().getHq().getSid();
		
	}		

	public static String base_shangchuanpingjia(){
		System.out.println("---------上传评价"+BASE_URL+BASE_SHANGCHUANPINGJIA+Myapp.getMyapp().getHq().getSid());
		return BASE_URL+BASE_SHANGCHUANPINGJIA+Myapp.getMyapp().getHq().getSid();
		
	}	
	
	/**
	 * kw is concatenated raw, so a slash, space or question mark in it changes the path or query
	 * the server sees instead of being sent as part of the keyword.
	 */
	public static String base_guanjianzishousuo(String kw){
		System.out.println("--------搜索关键字-"+BASE_URL+BASE_GUANJIANZISHOUSUO+Myapp.getMyapp().getHq().getSid()+"/kw/"+kw);
		return BASE_URL+BASE_GUANJIANZISHOUSUO+Myapp.getMyapp().getHq().getSid()+"/kw/"+kw;
		
	}	
	
	/**
	 * onAsyncCallBack takes precedence: when it is non-null the body is parsed as a JSONObject and
	 * onasynccallarr is not called. When it is null, onasynccallarr must be non-null, since both
	 * the success and the failure paths call it without a check.
	 */
	public static void get(String url, final OnAsyncCallBack onAsyncCallBack,final OnAsyncCallarr onasynccallarr){
		AsyncHttpClient httpClient = Myapp.getMyapp().getAsync();
		httpClient.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes the body with the platform default charset.
				String responseString = new String(responseBody);
				// A body of exactly [] produces only a log line, so no callback hears about the
				// response. Any other text, including [ ] with a space, goes on to parsing.
				if(responseString.equals("[]")){
					System.out.println("------空");
				}else{
					System.out.println("------responseString---"+responseString);
					if (onAsyncCallBack != null) {
						try {
							onAsyncCallBack.onOk(new JSONObject(responseString));
						} catch (JSONException e) {
							System.out.println("-------------get---JSONObject");
							onAsyncCallBack.onFail(statusCode);
						}
					} else {
						try {
							onasynccallarr.onOk(new JSONArray(responseString));
						} catch (JSONException e) {
							System.out.println("---------get--JSONArray");
							onasynccallarr.onFail(statusCode);
						}
					}
				}

			}
			// Network and HTTP errors reach the same onFail as parse errors, with the status code
			// the library supplies.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (onAsyncCallBack != null) {
					onAsyncCallBack.onFail(statusCode);
				} else {
					onasynccallarr.onFail(statusCode);
				}
			}
		});
	}

	
	/**
	 * Dispatches like the three-argument get, except that a body of exactly [] calls
	 * onokkong.kong(0), so onokkong must be non-null. Without this check an object callback would
	 * get onFail for [], because [] is not a JSON object.
	 */
	public static void get(String url, final OnAsyncCallBack onAsyncCallBack,final OnAsyncCallarr onasynccallarr,final Onokkong onokkong){
		AsyncHttpClient httpClient = Myapp.getMyapp().getAsync();
		httpClient.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseString = new String(responseBody);
				if(responseString.equals("[]")){
					onokkong.kong(0);
				}else{
					System.out.println("------responseString---"+responseString);
					if (onAsyncCallBack != null) {
						try {
							onAsyncCallBack.onOk(new JSONObject(responseString));
						} catch (JSONException e) {
							System.out.println("-------------get---JSONObject");
							onAsyncCallBack.onFail(statusCode);
						}
					} else {
						try {
							onasynccallarr.onOk(new JSONArray(responseString));
						} catch (JSONException e) {
							System.out.println("---------get--JSONArray");
							onasynccallarr.onFail(statusCode);
						}
					}
				}

			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (onAsyncCallBack != null) {
					onAsyncCallBack.onFail(statusCode);
				} else {
					onasynccallarr.onFail(statusCode);
				}
			}
		});
	}
	

	/**
	 * 发送post请求
	 */

	public static void post(String url, RequestParams params,final OnAsyncCallBack onAsyncCallBack, final OnAsyncCallarr onasynccallarr) {

		// No special case for [] here. With an array callback it gives onOk with an empty array,
		// and with an object callback it gives onFail with the success status.
		AsyncHttpClient httpClient = Myapp.getMyapp().getAsync();
		httpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {  
				String responseString = new String(responseBody);

				System.out.println("------responseString---"+responseString);

				if (onAsyncCallBack != null) {
					try {
						onAsyncCallBack.onOk(new JSONObject(responseString));
					} catch (JSONException e) {
						System.out.println("--------post----JSONObject");
						onAsyncCallBack.onFail(statusCode);
					}
				} else {
					try {
						onasynccallarr.onOk(new JSONArray(responseString));
					} catch (JSONException e) {
						System.out.println("------------post----JSONObject");
						onasynccallarr.onFail(statusCode);
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (onAsyncCallBack != null) {
					onAsyncCallBack.onFail(statusCode);
				} else {
					onasynccallarr.onFail(statusCode);
				}
			}

		});
	}



	/**
	 * These conveniences put null in the other callback slot, which is what makes the full method
	 * choose JSONObject or JSONArray parsing.
	 */
	public static void post(String url, RequestParams params, final OnAsyncCallBack onasynccallback){
		HttpUtis.post(url, params, onasynccallback, null);
	}
	public static void post(String url, RequestParams params, final OnAsyncCallarr onasynccallarr){
		HttpUtis.post(url, params, null, onasynccallarr);
	}

	public static void get(String url, final OnAsyncCallBack onasynccallback){
		HttpUtis.get(url, onasynccallback, null);
	}
	public static void get(String url, final OnAsyncCallarr onAsyncCallarr){
		HttpUtis.get(url, null, onAsyncCallarr);
	}
	/**
	 * Calls the four-argument get with the array slot null, so the body is parsed as a JSONObject
	 * unless it is exactly [].
	 */
	public static void get(String url, final OnAsyncCallBack onasynccallback,final Onokkong onokkong,String tag){
		HttpUtis.get(url, onasynccallback, null,onokkong);
	}
	
	/**
	 * Calls the four-argument get with the object slot null, so the body is parsed as a JSONArray
	 * unless it is exactly [].
	 */
	public static void get(String url,final OnAsyncCallarr onAsyncCallarr,final Onokkong onokkong,String tag){
		HttpUtis.get(url, null, onAsyncCallarr,onokkong);
	}

	/**
	 * Receives a parsed array body, or a status code after an HTTP or parse failure.
	 */
	public  interface OnAsyncCallarr {
		void onOk(JSONArray json);
		void onFail(int statusCode);
	}
	public  interface OnAsyncCallBack {
		void onOk(JSONObject json);
		void onFail(int statusCode);
	}
	
	/**
	 * Called only for a body of exactly []; within this class the argument is always 0.
	 */
	public  interface Onokkong {
		void kong(int sstatusCode);
	}
}
