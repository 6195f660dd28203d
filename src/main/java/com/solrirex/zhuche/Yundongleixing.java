/*
 * Lets the user pick basketball or football by tapping one of two views. The choice is stored as
 * 篮球 or 足球 on the shared registration record, and both choices open WanShanJieMian. NanNvShengGao
 * later reads that stored value to choose the court screen.
 */
package com.solrirex.zhuche;

import android.content.Intent;
import android.view.View;

import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;

public class Yundongleixing extends BaSeActivity_ZhuChe implements
		View.OnClickListener {

	private void init() {
		findViewById(R.id.lanqiu).setOnClickListener(this);
		findViewById(R.id.zhuqiu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lanqiu:
			Myapp.getMyapp().getZC().setQiu("篮球");
			startActivity(new Intent(Yundongleixing.this,
					WanShanJieMian.class));
			break;
		case R.id.zhuqiu:
			Myapp.getMyapp().getZC().setQiu("足球");
			startActivity(new Intent(Yundongleixing.this,
					WanShanJieMian.class));
			break;
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.leixing;
	}

	@Override
	protected void initView() {
		putTitle("运动类型");
		init();
	}

}
