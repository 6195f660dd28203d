/*
 * Fragment that lists orders from Myapp's D_D2 in a plain ListView, or hides the list and shows a
 * text view when D_D2 is empty. Each row shows a nested ChildLiistView of the order's items plus a
 * review-status label. Tapping a row opens DingDanXiangQing, and tapping an 未评价 label opens
 * FaSongPinJia; both hand over the order through Myapp fields set just before startActivity.
 * onResume passes D_D2 to the adapter again.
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
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.DingDanXiangQing;
import com.solrirex.FaSongPinJia;
import com.solrirex.Myapp.Myapp;
import com.solrirex.Mydingdan;
import com.solrirex.R;
import com.solrirex.adapter.ChildAdapter;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.view.ChildLiistView;

public class DingDanYiFu extends Fragment {
	private View view;
	private ListView xlistview;
	private TextView emptyText;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dingdanyifu, null);
		init(view);
		return view;
	}

	private void init(View view) {
		// The adapter is created even when the list is empty, because onResume calls setmList on
		// it unconditionally.
		adapter = new Adapter();
		xlistview = (ListView) view.findViewById(R.id.xListView1);
		emptyText = (TextView) view.findViewById(R.id.textview1);

		// With an empty list the adapter is not attached; the list is hidden and emptyText is
		// shown instead.
		if (Myapp.getMyapp().getD_D2().size() > 0) {
			adapter.setmList(Myapp.getMyapp().getD_D2());
			xlistview.setAdapter(adapter);
		} else {
			xlistview.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}

		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(Mydingdan.man, DingDanXiangQing.class);
				// position is used as the order index with no offset, and the id is stored in
				// Myapp before the detail screen starts.
				Myapp.getMyapp().setOrder_id2(adapter.getItem(position).getOrder_id());

				startActivity(intent);
			}
		});

		// Prints the goods price of every nested item of every order to standard output. The loop
		// walks D_D2, then each order's getList.
		for (int i = 0; i < Myapp.getMyapp().getD_D2().size(); i++) {
			for (int j = 0; j < Myapp.getMyapp().getD_D2().get(i).getList().size(); j++) {
				System.out.println("-----" + Myapp.getMyapp().getD_D2().get(i).getList().get(j).getGoods_price());
			}

		}
	}

	/**
	 * Declared after init but assigned there first. It is the one adapter shared by the click
	 * listener, ViewHolder.bind and onResume.
	 */
	private Adapter adapter;

	class Adapter extends ListItemAdapter<DingWeifukuanF_Demo> {
		public Adapter() {
			super(Mydingdan.man);
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View con, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder stored as its tag, so the child views are
			// looked up only once per row view.
			if (con == null) {
				con = View.inflate(Mydingdan.man, R.layout.dingdanwei_yifukuang_item, null);
				holder = new ViewHolder(con, position);
			} else {
				holder = (ViewHolder) con.getTag();
			}
			holder.bind(position);
			return con;

		}

	}

	class ViewHolder {
		private TextView ding_name, ding_zongjia, ding_zongchangshu, ding_fukuan;
		private ChildLiistView list2;

		public ViewHolder(View layout, final int position) {
			list2 = (ChildLiistView) layout.findViewById(R.id.list2);
			ding_name = (TextView) layout.findViewById(R.id.ding_name);
			ding_zongchangshu = (TextView) layout.findViewById(R.id.ding_zongchangshu);
			ding_zongjia = (TextView) layout.findViewById(R.id.ding_zongjia);
			ding_fukuan = (TextView) layout.findViewById(R.id.ding_fukuan);
			layout.setTag(this);
		}

		public void bind(final int position) {

			// A fresh ChildAdapter on each bind keeps a recycled row from showing the previous
			// order's items.
			ChildAdapter daAdapter = new ChildAdapter(Mydingdan.man);
			daAdapter.addAll(adapter.getList().get(position).getList());
			list2.setAdapter(daAdapter);
			ding_name.setText(adapter.getItem(position).getMch());
			ding_zongjia.setText(adapter.getItem(position).getGoods_amount());
			ding_zongchangshu.setText("共" + adapter.getItem(position).getCourts() + "场");
			// An evaluation state of "0" shows 未评价 and any other value shows 已评价. equals is called
			// on the state itself, so it must not be null.
			ding_fukuan.setText(adapter.getItem(position).getEvaluation_state().equals("0") ? "未评价" : "已评价");
			// The click handler is attached only when this row shows 未评价; a recycled row drops
			// the one it had.
			if (ding_fukuan.getText().toString().equals("未评价")) {
				ding_fukuan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both the order id and the row position are stored in Myapp, because the
						// Intent for FaSongPinJia carries no extras.
						Myapp.getMyapp().setOrder_id2(adapter.getItem(position).getOrder_id());
						Myapp.getMyapp().setPosition2(position);
						startActivity(new Intent(Mydingdan.man, FaSongPinJia.class));
					}
				});
			} else {
				ding_fukuan.setOnClickListener(null);
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hands D_D2 to the adapter on every resume, including the first one right after
		// onCreateView. If the list was empty at init, the adapter was never attached and the list
		// stays hidden, so newly arrived orders do not appear here.
		adapter.setmList(Myapp.getMyapp().getD_D2());
	}

}
