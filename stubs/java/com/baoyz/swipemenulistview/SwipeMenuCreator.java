// 替身：SwipeMenuListView 库的 SwipeMenuCreator（com.baoyz:swipemenulistview 无法从仓库获得）
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
