/*
 * Feeds a grid or list with one cell per ChuanguanXiangDemo, showing its week and date texts.
 */
package com.solrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.ChuanguanXiangDemo;

import java.util.List;

/**
 * 场馆详情的七天日期格子: 星期和日期
 */
public class ChangguanxiangAdapter extends BaseAdapter {
	/**
	 * Held by reference, so changes made by the caller show after notifyDataSetChanged.
	 */
	List<ChuanguanXiangDemo> list;
	Context context;

	public ChangguanxiangAdapter(List<ChuanguanXiangDemo> list, Context context) {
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
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View contentview, ViewGroup parent) {
		// Inflates only when no recycled view is passed; a recycled one is overwritten with the
		// new position's texts.
		if (contentview == null) {
			contentview = View.inflate(context, R.layout.changguanxiang_item, null);
		}
		((TextView) contentview.findViewById(R.id.week)).setText(list.get(position).getWeek());
		((TextView) contentview.findViewById(R.id.date)).setText(list.get(position).getRiqi());
		return contentview;
	}
}
