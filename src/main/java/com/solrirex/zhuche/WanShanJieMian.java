/*
 * Reads a real name and a nickname, requires both to be non-empty, writes them into the shared
 * registration record and then opens NanNvShengGao. If either field is empty, a toast is shown and
 * nothing is stored.
 */
package com.solrirex.zhuche;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;

public class WanShanJieMian extends BaSeActivity_ZhuChe implements
		View.OnClickListener {
	private EditText xingming, nicheng;

	private void init() {
		xingming = (EditText) findViewById(R.id.xingming);
		nicheng = (EditText) findViewById(R.id.nicheng);
		findViewById(R.id.button1).setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String xm = xingming.getText().toString();
			String nc = nicheng.getText().toString();
			// A field holding only spaces counts as non-empty and passes this check; neither value
			// is stored unless both pass.
			if (!xm.isEmpty() && !nc.isEmpty()) {
				Myapp.getMyapp().getZC().setRealname(xm);
				Myapp.getMyapp().getZC().setName(nc);
				startActivity(new Intent(WanShanJieMian.this,
						NanNvShengGao.class));
			} else {
				Toast.makeText(this, "真实姓名和昵称不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.wenshangxingming;
	}

	@Override
	protected void initView() {
		putTitle("完善资料");
		init();
	}

}
