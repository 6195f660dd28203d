// 替身：AlertView 库的 AlertView（com.bigkoo:alertview 无法从仓库获得）；用 Dialog 做的提示框和底部菜单
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按钮按 destructive、others 的顺序编号 0,1,2...; 取消按钮只在 ActionSheet 里有, 编号 -1
 */
public class AlertView {
	public enum Style {
		Alert, ActionSheet
	}

	private static final int CANCELPOSITION = -1;
	private final AlertDialog dialog;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, final OnItemClickListener onItemClickListener) {
		List<String> anniu = new ArrayList<String>();
		if (destructive != null) {
			anniu.addAll(Arrays.asList(destructive));
		}
		if (others != null) {
			anniu.addAll(Arrays.asList(others));
		}
		LinearLayout buju = new LinearLayout(context);
		// 提示框按钮横排, 底部菜单竖排
		buju.setOrientation(style == Style.Alert ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(buju).create();
		for (int i = 0; i < anniu.size(); i++) {
			tianAnniu(buju, anniu.get(i), i, onItemClickListener);
		}
		// In the library an Alert also shows the cancel button; here only an ActionSheet gets it,
		// so an Alert never reports -1.
		if (style == Style.ActionSheet && cancel != null) {
			tianAnniu(buju, cancel, CANCELPOSITION, onItemClickListener);
		}
		if (style == Style.ActionSheet) {
			dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	private void tianAnniu(LinearLayout buju, String wenzi, final int position, final OnItemClickListener l) {
		Button b = new Button(buju.getContext());
		b.setText(wenzi);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (l != null) {
					l.onItemClick(AlertView.this, position);
				}
			}
		});
		if (buju.getOrientation() == LinearLayout.HORIZONTAL) {
			buju.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} else {
			buju.addView(b, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void show() {
		dialog.show();
	}
}
