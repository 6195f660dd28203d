/*
 * Fragment that lists orders from Myapp's D_D in an XListView through OrderAdapter, with each row
 * also holding a nested ChildLiistView fed by its own ChildAdapter. Tapping a row stores that
 * order's id in Myapp and opens DingDanXiangQing, which gets no Intent extras. Pull-to-refresh and
 * load-more fetch nothing. shuaXin only notifies the existing adapter.
 */
package com.solrirex.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.DingDanXiangQing;
import com.solrirex.Myapp.Myapp;
import com.solrirex.Mydingdan;
import com.solrirex.R;
import com.solrirex.adapter.ChildAdapter;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.view.ChildLiistView;
import com.solrirex.view.xlist.XListView;

public class DingDanQuxiao extends Fragment {
	private View view;
	private XListView orderList;
	private TextView xiadan;
	OrderAdapter adapter;

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dingdanquxiao, null);
		initview();

		return view;
	}

	private void initview() {
		xiadan = (TextView) view.findViewById(R.id.xiadan);
		orderList = (XListView) view.findViewById(R.id.qiantao_lv);
		adapter = new OrderAdapter();
		adapter.setmList(Myapp.getMyapp().getD_D());
		orderList.setAdapter(adapter);
		orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is shifted down by one to get the order index. With 3
				// orders, position 1 maps to order 0, while position 4 gives index 3, which equals
				// the size and is ignored.
				if (adapter.getList().size() != position - 1) {
					Intent intent = new Intent(Mydingdan.man, DingDanXiangQing.class);
					// The order id travels through Myapp rather than the Intent, so it must be set
					// before startActivity.
					Myapp.getMyapp().setOrder_id2(adapter.getItem(position - 1).getOrder_id());
					startActivity(intent);
				}

			}
		});

		// 使用Listview自带下拉刷新需实现的接口
		orderList.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// No data is reloaded; this only ends the pull animation.
				orderList.stopRefresh();
			}

			@SuppressLint("ShowToast")
			@Override
			public void onLoadMore() {
				// Load-more always reports that there is nothing more, then closes the footer
				// state.
				Toast.makeText(Mydingdan.man, "没有更多信息了哦!", Toast.LENGTH_LONG).show();
				orderList.stopLoadMore();
			}
		});
	}

	/** Mydingdan 重装 D_D 后调用 */
	public void shuaXin() {
		// adapter is null until onCreateView has run, so an earlier call does nothing.
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	class OrderAdapter extends ListItemAdapter<DingWeifukuanF_Demo> {
		public OrderAdapter() {
			super(Mydingdan.man);
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View con, ViewGroup parent) {
			ViewHolder holder;

			// A recycled row already carries its ViewHolder as its tag, set in the ViewHolder
			// constructor, so findViewById runs only once per row view.
			if (con == null) {

				con = View.inflate(Mydingdan.man, R.layout.dingdanwei_quxiao_item_list, null);
				holder = new ViewHolder(con, position);
			} else {
				holder = (ViewHolder) con.getTag();
			}
			holder.bind(position);
			return con;
		}
	}

	class ViewHolder {
		TextView ding_name, ding_zongjia, ding_zongchangshu;
		ChildLiistView list2;

		public ViewHolder(View layout, int position) {
			ding_name = (TextView) layout.findViewById(R.id.ding_name);
			ding_zongchangshu = (TextView) layout.findViewById(R.id.ding_zongchangshu);
			ding_zongjia = (TextView) layout.findViewById(R.id.ding_zongjia);
			list2 = (ChildLiistView) layout.findViewById(R.id.list2);
			layout.setTag(this);
		}

		public void bind(int position) {
			// A fresh ChildAdapter is built on every bind, so a recycled row never keeps the
			// previous order's nested items.
			ChildAdapter daAdapter = new ChildAdapter(Mydingdan.man);
			daAdapter.addAll(adapter.getList().get(position).getList());
			list2.setAdapter(daAdapter);
			ding_name.setText(adapter.getItem(position).getMch());
			ding_zongjia.setText(adapter.getItem(position).getGoods_amount());
			// Wraps the court count in text, e.g. getCourts() of 3 shows 共3场.
			ding_zongchangshu.setText("共" + adapter.getItem(position).getCourts() + "场");
		}
	}

}
