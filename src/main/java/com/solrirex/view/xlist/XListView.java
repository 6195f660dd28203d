package com.solrirex.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.solrirex.view.AutoListView;

/**
 * 带下拉刷新头部和加载更多底部的ListView
 */
public class XListView extends AutoListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface OnXListItemClickListener {
		// position 已减去头部
		void onItem(AdapterView<?> parent, View view, int position, long id);
	}

	public XListView(Context context) {
		super(context);
		setPullLoadEnable(false);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullLoadEnable(false);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(final IXListViewListener l) {
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				l.onRefresh();
			}
		});
		setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				l.onLoadMore();
			}
		});
	}

	public void setPullLoadEnable(boolean enable) {
		setKeJiazai(enable);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onLoadComplete();
	}

	public void setOnXListItemClickListener(final OnXListItemClickListener l) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				l.onItem(parent, view, position - getHeaderViewsCount(), id);
			}
		});
	}
}
