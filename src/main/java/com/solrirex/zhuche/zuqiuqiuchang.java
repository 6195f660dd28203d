package com.solrirex.zhuche;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;
import com.solrirex.demo.ZhuChe;

/**
 * 足球场上的位置, 和 lanqiuqiuchang 一样选一到三个, 用同一个布局
 */
public class zuqiuqiuchang extends BaSeActivity_ZhuChe implements View.OnClickListener {
	/** 位置的标签号, 守门员 后卫 中场 边锋 前锋 **/
	private static final String[] BIAOQIAN = { "29", "30", "31", "32", "33" };
	private static final int[] WEIZHI = { R.string.zuqiu_menjiang, R.string.zuqiu_houwei,
			R.string.zuqiu_zhongchang, R.string.zuqiu_bianfeng, R.string.zuqiu_qianfeng };
	private static final int[] TEXT_ID = { R.id.textView1, R.id.textView2, R.id.textView3,
			R.id.textView4, R.id.textView5 };
	private static final int[] LAYOUT_ID = { R.id.linearLayout1, R.id.linearLayout2,
			R.id.linearLayout3, R.id.linearLayout4, R.id.linearLayout5 };
	private TextView[] textViews = new TextView[5];
	private boolean[] picked = new boolean[5];// 多选控值
	private int selectedCount;// 被选择的数量
	private ZhuChe zhuChe;

	@Override
	protected int setLayoutResId() {
		return R.layout.lanqiuyuzhan;
	}

	@Override
	protected void initView() {
		putTitle("选择你在球场上的位置");
		zhuChe = Myapp.getMyapp().getZC();
		for (int i = 0; i < 5; i++) {
			textViews[i] = (TextView) findViewById(TEXT_ID[i]);
			textViews[i].setText(WEIZHI[i]);
			findViewById(LAYOUT_ID[i]).setOnClickListener(this);
		}
		findViewById(R.id.button1).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 返回再确定时不重复添加
		zhuChe.getWeizi1().clear();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {// 选择器确定键
			if (selectedCount > 0) {
				for (int i = 0; i < picked.length; i++) {
					if (picked[i])
						zhuChe.getWeizi1().add(BIAOQIAN[i]);
				}
				startActivity(new Intent(this, Gerenbeiq.class));
			} else {
				Toast.makeText(this, "最少选择一个!", Toast.LENGTH_LONG).show();
			}
			return;
		}
		for (int i = 0; i < LAYOUT_ID.length; i++) {
			if (v.getId() == LAYOUT_ID[i]) {
				gaibianyans(i);
			}
		}
	}

	/** 改变颜色, 最多选三个 **/
	private void gaibianyans(int i) {
		if (!picked[i] && selectedCount == 3) {
			Toast.makeText(this, "最多选择三个,最少选择一个!", Toast.LENGTH_LONG).show();
			return;
		}
		picked[i] = !picked[i];
		selectedCount += picked[i] ? 1 : -1;
		textViews[i].setBackgroundColor(getResources().getColor(picked[i] ? R.color.hese : R.color.qianhuang));
	}
}
