/*
 * Lets the user set a new password: the title bar's right text triggers onClick, which checks that
 * both fields match, posts the password and, on success, stores it in preferences and closes the
 * screen.
 */
package com.solrirex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.util.HttpUtis;

import org.json.JSONObject;

/**
 * 修改密码: 新密码输两次, 标题栏的保存提交到服务器
 */
public class XiuGaimima extends BaSeActivity_WenZzi {
	private EditText edit_xinmima, edit_xinmima2;

	@Override
	protected int setLayoutResId() {
		return R.layout.xiugaimima;
	}

	@Override
	protected void initView() {
		putTitle("修改密码");
		edit_xinmima = (EditText) findViewById(R.id.edit_xinmima);
		edit_xinmima2 = (EditText) findViewById(R.id.edit_xinmima2);
		putRightText("保存");
		getRightText().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String mima = edit_xinmima.getText().toString();
		// Two empty fields count as equal, so an empty password passes this check and is posted.
		if (!TextUtils.equals(mima, edit_xinmima2.getText().toString())) {
			Toast.makeText(this, "两次输入密码不一致!", Toast.LENGTH_LONG).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("passwd", mima);
		HttpUtis.post(HttpUtis.base_dengluhouxiugaimima(), params, new HttpUtis.OnAsyncCallBack() {
			@Override
			public void onOk(JSONObject jo) {
				// Both code 0 and msg "OK" are needed; any other reply leaves the screen open with
				// no message.
				if (jo.optInt("code") == 0 && jo.optString("msg").equals("OK")) {
					Toast.makeText(XiuGaimima.this, "密码修改成功!", Toast.LENGTH_LONG).show();
					// 自动登录读这里的密码
					getSharedPreferences("asdaxzx", Context.MODE_PRIVATE).edit().putString("passwd", mima).commit();
					// finish runs after the preference write, so the stored password is already
					// updated when the screen closes.
					finish();
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("------code" + code);
			}
		});
	}
}
