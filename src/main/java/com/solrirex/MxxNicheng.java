/*
 * Edits the user's nickname: the "保存" title-bar button rejects an empty field, otherwise sends it
 * through Utils.xiugaimima and updates the cached user before closing.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.util.Utils;

public class MxxNicheng  extends BaSeActivity_WenZzi{
	private EditText edit_nicheng;
	@Override
	protected int setLayoutResId() {
		return R.layout.mxx_nicheng;
	}

	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		putTitle("修改昵称");
		edit_nicheng = (EditText) findViewById(R.id.edit_nicheng);
		putRightText("保存");
		getRightText().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String nicheng = edit_nicheng.getText().toString();
				// Only a zero-length string is rejected; a name made of spaces passes.
				if (nicheng.isEmpty()) {
					Toast.makeText(MxxNicheng.this, "昵称不能为空!", Toast.LENGTH_LONG).show();
				}else{
					Utils.xiugaimima(MxxNicheng.this, "nicename", nicheng, "昵称修改成功!");
					// Updating the cached user lets Minee.onResume show the new nickname on
					// return.
					Myapp.getMyapp().getHq().setNicename(nicheng);
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}
	

}
