/*
 * Collects age, height and weight from three text fields and sex from a toggle switch into the
 * shared registration record. The sport stored earlier on that record decides whether the next
 * screen is zuqiuqiuchang or lanqiuqiuchang. The sex defaults to 男 before the switch listener is
 * attached.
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
import com.solrirex.demo.ZhuChe;
import com.solrirex.util.OnToggleSwitchOnClickListener;
import com.solrirex.view.ToggleSwitch;

public class NanNvShengGao extends BaSeActivity_ZhuChe {
	private ToggleSwitch toggleSwitch1;
	private EditText editText1, editText2, editText3;
	/**
	 * The shared registration record from Myapp; this screen writes age, height, weight and sex
	 * into it.
	 */
	private ZhuChe man;

	private void init() {
		toggleSwitch1 = (ToggleSwitch) findViewById(R.id.toggleSwitch1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		findViewById(R.id.button).setOnClickListener(
				new android.view.View.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						// All three fields are checked only for emptiness and are stored as typed
						// text, with no number parsing, so "180cm" is accepted as a height.
						String nl = editText1.getText().toString();
						String sg = editText2.getText().toString();
						String tz = editText3.getText().toString();
						// Only the exact value 足球 opens zuqiuqiuchang; any other stored sport,
						// including 篮球, opens lanqiuqiuchang.
						if (Myapp.getMyapp().getZC().getQiu().equals("足球")) {
							if (!nl.isEmpty() && !sg.isEmpty()
									&& !tz.isEmpty()) {
								man.setAge(nl);
								man.setHeight(sg);
								man.setWeight(tz);
								startActivity(new Intent(
										NanNvShengGao.this,
										zuqiuqiuchang.class));
							} else {
								Toast.makeText(NanNvShengGao.this,
										"年龄 身高 体重 不能为空!", Toast.LENGTH_LONG).show();
							}
						} else {
							if (!nl.isEmpty() && !sg.isEmpty()
									&& !tz.isEmpty()) {
								man.setAge(nl);
								man.setHeight(sg);
								man.setWeight(tz);
								startActivity(new Intent(
										NanNvShengGao.this,
										lanqiuqiuchang.class));
							} else {
								Toast.makeText(NanNvShengGao.this,
										"年龄 身高 体重 不能为空!", Toast.LENGTH_LONG).show();
							}
						}
					}
				});
		toggleSwitch1
				.setOnToggleSwitchOnClickListener(new OnToggleSwitchOnClickListener() {
					@Override
					public void onToggleChanged(ToggleSwitch toggleSwitch,
							boolean isChecked) {
						// 滑块在右(女)存"女", 在左存"男"
						man.setSex(isChecked ? "女" : "男");
					}
				});
	}

	/**
	 * Left empty because the button above uses its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.wanshangzhil;
	}

	@Override
	protected void initView() {
		putTitle("完善资料");
		// The default sex is written before the switch listener is attached, so the record holds 男
		// even if the user never moves the switch.
		man = Myapp.getMyapp().getZC();
		man.setSex("男");// 滑块默认在左(男)
		init();
	}

}
