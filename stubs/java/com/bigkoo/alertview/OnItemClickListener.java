// 替身：AlertView 库的 OnItemClickListener（com.bigkoo:alertview 无法从仓库获得）
package com.bigkoo.alertview;

public interface OnItemClickListener {
	void onItemClick(Object o, int position);
}
