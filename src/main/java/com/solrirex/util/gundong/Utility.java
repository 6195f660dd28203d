package com.solrirex.util.gundong;

import android.widget.ListView;

import com.solrirex.util.Utils;

/**
 * 嵌在滚动视图里的列表: 高度设为所有行之和
 */
public class Utility {

	public static void setListViewHeight(ListView listView) {
		Utils.setListViewHeightBasedOnChildren(listView);
	}

}
