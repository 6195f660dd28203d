/*
 * Base adapter that keeps a list of T and answers count, item and id lookups from it; subclasses
 * supply getView, and each mutator calls notifyDataSetChanged so the view refreshes.
 */
package com.solrirex.baseadapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 持有数据列表, 子类只写 getView
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Starts empty, so getCount is 0 before setmList is called.
	 */
	private List<T> mList = new ArrayList<T>();

	public ListItemAdapter(Context context) {
		this.context = context;
	}

	/** 用调用者的列表本身; null 就换成空列表 **/
	public void setmList(List<T> list) {
		mList = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return mList;
	}

	public void addItem(T item) {
		mList.add(item);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// An index outside 0..size-1 makes List.remove throw before any refresh.
		mList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
