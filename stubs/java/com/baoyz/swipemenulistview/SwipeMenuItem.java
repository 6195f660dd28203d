// 替身：SwipeMenuListView 库的 SwipeMenuItem（com.baoyz:swipemenulistview 无法从仓库获得）
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** 侧滑菜单的一项: 背景、宽度、图标 */
public class SwipeMenuItem {
	Drawable background;
	int width;
	int icon;

	/**
	 * The context is ignored, while the library keeps it to load the icon drawable.
	 */
	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
