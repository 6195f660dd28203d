/*
 * Displays record rows of date, type and amount from a YUjlDemo list, inflating the row layout
 * only when the list view offers no recycled view and caching the three text views in a HolderView
 * tag. Each bind then writes the item's values straight into those views.
 */
package com.solrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.YUjlDemo;

import java.util.List;

public class YUjiluAdapter extends BaseAdapter {
	List<YUjlDemo> list;// 记录列表
	Context context;

	/**
	 * The list is kept by reference, not copied; after changing it the caller must call
	 * notifyDataSetChanged for getCount and the rows to follow.
	 */
	public YUjiluAdapter(List<YUjlDemo> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
        return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentview, ViewGroup parent) {
		HolderView holdview;
		if (contentview == null) {
			contentview = View.inflate(context, R.layout.yuejilu_item, null);
			holdview = new HolderView(contentview);
			contentview.setTag(holdview);
		} else 
		{
			//如果不为空数据进行复用。
			 
			holdview = (HolderView) contentview.getTag();
			
		}
		holdview.jilu_riqi.setText(list.get(position).getRiqi());
		holdview.jilu_type.setText(list.get(position).getType());
		holdview.julu_money.setText(list.get(position).getMoney());
		return contentview;
	}

	class HolderView {
		TextView jilu_type;// 类别
		TextView jilu_riqi;// 日期
		TextView julu_money;// 价格

		public HolderView(View layout) {
			
			jilu_type=(TextView) layout.findViewById(R.id.jilu_type);//找到控件
			jilu_riqi=(TextView) layout.findViewById(R.id.jilu_riqi);//找到控件
			julu_money=(TextView) layout.findViewById(R.id.julu_money);//找到控件
		}
	}
}
