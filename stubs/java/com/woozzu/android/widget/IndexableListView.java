// 替身：IndexableListView 库的 IndexableListView（woozzu 的索引列表无法从仓库获得）；右边画索引条, 按哪节跳到哪节
package com.woozzu.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/** 适配器须实现 SectionIndexer */
public class IndexableListView extends ListView {
	private final Paint bi = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean suoyin;

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bi.setColor(Color.DKGRAY);
		bi.setTextAlign(Paint.Align.CENTER);
		bi.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** 开关索引条 */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		// Super is never called, so ListView's own fast-scroll thumb stays off and only this drawn
		// index bar is toggled.
		suoyin = enabled;
		invalidate();
	}

	private Object[] jie() {
		ListAdapter a = getAdapter();
		return suoyin && a instanceof SectionIndexer ? ((SectionIndexer) a).getSections() : null;
	}

	private float tiaoKuan() {
		return bi.getTextSize() * 2;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Object[] jie = jie();
		if (jie == null || jie.length == 0) {
			return;
		}
		float gao = (float) getHeight() / jie.length;
		float x = getWidth() - tiaoKuan() / 2;
		for (int i = 0; i < jie.length; i++) {
			canvas.drawText(String.valueOf(jie[i]), x, gao * i + (gao + bi.getTextSize()) / 2, bi);
		}
	}

	/** 按在索引条上: 跳到那一节 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Object[] jie = jie();
		if (jie == null || jie.length == 0 || ev.getX() < getWidth() - tiaoKuan()) {
			return super.onTouchEvent(ev);
		}
		int i = (int) (ev.getY() / getHeight() * jie.length);
		i = Math.max(0, Math.min(jie.length - 1, i));
		setSelection(((SectionIndexer) getAdapter()).getPositionForSection(i));
		return true;
	}
}
