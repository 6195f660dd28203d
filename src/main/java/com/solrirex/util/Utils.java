package com.solrirex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具: 读assets, dp转px, 列表高度, 修改会员资料, 第三方账号查询
 */
public class Utils {

	/** 读assets里的文件, 返回文字 **/
	public static String jiexi(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** 列表高度设为所有行的高度之和 **/
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** 修改会员资料的一项, 成功时提示okToast **/
	public static void xiugaimima(final Context context, String key, String value,
			final String okToast) {
		RequestParams params = new RequestParams();
		params.put(key, value);
		HttpUtis.post(HttpUtis.base_baocuntouxiang(), params, new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject jo) {
				if (jo.optInt("code") == 0 && jo.optString("msg").equals("OK")) {
					Toast.makeText(context, okToast, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("------code" + code);
			}
		});
	}

	/** 第三方账号是否已在服务器登记 (同步请求) **/
	public static boolean disanfangcoos(String appname, String openid) {
		final boolean[] known = new boolean[1];
		String url = HttpUtis.BASE_URL + "/api/member/thirdpartylogin/appname/" + appname
				+ "/openid/" + openid;
		new SyncHttpClient().get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					known[0] = new JSONObject(new String(responseBody)).optInt("code") == 0;
				} catch (JSONException e) {
					System.out.println("--------解析异常" + e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				System.out.println("----code" + error);
			}
		});
		return known[0];
	}

}
