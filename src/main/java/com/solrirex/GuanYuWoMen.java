/*
 * Shows an about screen with a version label in the title bar, and opens a one-option action sheet
 * when the image is long-pressed.
 */
package com.solrirex;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.activity.BaSeActivity_WenZzi;

public class GuanYuWoMen extends BaSeActivity_WenZzi {
	private ImageView imageview2;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.guanyuwomen;
	}

	@Override
	protected void initView() {
		putTitle("关于我们");
		putRightText("版本 1.0.0");
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				tanchudo();
				// Returning false leaves the long press unconsumed, so a click listener on the
				// view may still fire.
				return false;
			}
		});
	}

	private void tanchudo() {
		new AlertView(null, null, "取消", null, new String[] { "保存到手机" }, this,
				AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {

						switch (position) {
						case 0:
							
							break;

						default:
							break;
						}

					}
				}).show();
	}

}
