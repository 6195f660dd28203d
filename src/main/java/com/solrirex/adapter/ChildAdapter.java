/*
 * Feeds a list view with booking rows built from Goods items: addAll stores the caller's list and
 * refreshes, and getView inflates a row once per new view, caches its five text views in a
 * ParentListItem tag, then fills them on each bind. One goods-name string supplies both the venue
 * and the time slot.
 */
package com.solrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.Goods;

import java.util.List;

public class ChildAdapter extends BaseAdapter {
	List<Goods> list;
	LayoutInflater inflater;
	private Context context;
	public ChildAdapter(Context context)
	{
		super();
		this.context=context;
	}
	/**
	 * Keeps the caller's list itself, not a copy, so clearAll empties that same object; list stays
	 * null until this runs, so getCount cannot be called before it.
	 */
	public void addAll(List<Goods> list)
	{
		this.list=list;
		notifyDataSetChanged();
	}
	public void clearAll()
	{
		list.clear();
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ParentListItem item;
		if (convertView == null) {
			item = new ParentListItem();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.dingdanwei_yifukuang_item_item_xml,
					null, false);

			item.ding_xiangmu = (TextView) convertView
					.findViewById(R.id.ding_xiangmu);
			item.yuding_riqi = (TextView) convertView
					.findViewById(R.id.yuding_riqi);
			item.ding_changdi = (TextView) convertView
					.findViewById(R.id.ding_changdi);
			item.yuding_shijian = (TextView) convertView
					.findViewById(R.id.yuding_shijian);
			item.ding_money = (TextView) convertView
					.findViewById(R.id.ding_money);
			convertView.setTag(item);
		} else {
			item = (ParentListItem) convertView.getTag();
		}
		// Expects at least one space: "3号场 18:00" gives split[0]="3号场" for the venue and
		// split[1]="18:00" for the time, while a name with no space leaves one element and
		// split[1] throws.
		String[] split=new String(list.get(position).getGoods_name()).split(" ");
		item.ding_xiangmu.setText("篮球");
		item.yuding_riqi.setText(list.get(position).getDay());
		item.yuding_shijian.setText(split[1]);
		item.ding_changdi.setText(split[0]);
		item.ding_money.setText(list.get(position).getGoods_price());
		return convertView;
	}
	public class ParentListItem{
		TextView ding_xiangmu; 
		TextView yuding_riqi; 
 		TextView ding_changdi; 
 		TextView yuding_shijian; 
 		TextView ding_money; 
	}
}
