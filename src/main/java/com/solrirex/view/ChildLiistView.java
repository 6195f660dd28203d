package com.solrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在列表行里的ListView，高度撑满所有行
 */
public class ChildLiistView extends ListView {

	public ChildLiistView(Context context) {
		super(context);
	}

	public ChildLiistView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildLiistView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
