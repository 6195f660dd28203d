package com.solrirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.solrirex.SmartImageView.SmartImageView;

/**
 * 圆形头像
 */
public class RoundImageView extends SmartImageView {

	private final Path yuan = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 裁成圆形再画
		yuan.reset();
		yuan.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(yuan);
		super.onDraw(canvas);
		canvas.restore();
	}
}
