package com.solrirex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 带输入框的对话框，提示语作为输入框的hint
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title, queding, quxiao;
		private DialogInterface.OnClickListener quedingListener, quxiaoListener;
		// 用户输入的内容
		private EditText messages;

		public Builder(Context context) {
			this.context = context;
			messages = new EditText(context);
			messages.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			messages.setHint(message);
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			queding = text;
			quedingListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			quxiao = text;
			quxiaoListener = listener;
			return this;
		}

		public EditText getInput() {
			return messages;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setTitle(title);
			LinearLayout gen = new LinearLayout(context);
			gen.setOrientation(LinearLayout.VERTICAL);
			gen.addView(messages);
			LinearLayout anniulan = new LinearLayout(context);
			anniulan.addView(anniu(dialog, quxiao, quxiaoListener, DialogInterface.BUTTON_NEGATIVE));
			anniulan.addView(anniu(dialog, queding, quedingListener, DialogInterface.BUTTON_POSITIVE));
			gen.addView(anniulan);
			dialog.setContentView(gen);
			return dialog;
		}

		// 按钮，没设置文字的不显示
		private Button anniu(final CustomDialog dialog, String text, final DialogInterface.OnClickListener l, final int which) {
			Button b = new Button(context);
			b.setText(text);
			b.setVisibility(text == null ? View.GONE : View.VISIBLE);
			b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (l != null) {
						l.onClick(dialog, which);
					}
				}
			});
			return b;
		}
	}
}
