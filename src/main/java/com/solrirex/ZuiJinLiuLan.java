/*
 * Recent-browsing list with pull-to-refresh and load-more. Each refresh or load starts a thread
 * that waits 700 ms, builds sample rows with getData and posts them to the handler. what 0
 * replaces the list and 1 appends to it. The "清空" button sets isqing, rebuilds the adapter with
 * qingkong 1 and reloads; from then on getData yields one empty item and the handler shows a
 * toast. initView calls initData before initview creates lstv and the adapter, which the handler
 * uses once the delayed message arrives.
 */
package com.solrirex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.adapter.ZuijnliulanAdapter;
import com.solrirex.demo.ZuijinllDemo;
import com.solrirex.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/*
 *  最近浏览界面
 */
public class ZuiJinLiuLan extends BaSeActivity_WenZzi implements
		AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

	// 下拉，上拉刷新的listview
	private AutoListView lstv;
	// 最近浏览场馆界面填充数据
	ZuijnliulanAdapter adapter;
	// 最近浏览场馆的所有数据
	List<ZuijinllDemo> list = new ArrayList<ZuijinllDemo>();
	ZuijinllDemo demo;
	// 记录是否点击了清空按钮 0为无,1为点击
	private int qingkong = 0;
	/**
	 * Created on the main thread, so list and adapter are only changed there, not on the worker
	 * threads.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			List<ZuijinllDemo> result = (List<ZuijinllDemo>) msg.obj;
			switch (msg.what) {

			case 0:
				if (!isqing) {
					lstv.onRefreshComplete();
					list.clear();
					list.addAll(result);
				} else {
					lstv.onRefreshComplete();
					list.clear();
					Toast.makeText(ZuiJinLiuLan.this, "您已经清空,不要刷新了",
							Toast.LENGTH_LONG).show();
				}
				break;

			case 1:
				if (!isqing) {
					lstv.onLoadComplete();
					list.addAll(result);
				} else {
					lstv.onLoadComplete();
					list.add(new ZuijinllDemo());
					Toast.makeText(ZuiJinLiuLan.this, "您已经清空", Toast.LENGTH_LONG)
							.show();
				}

				break;

			}
			// Runs for both cases; after clearing, getData returns one item, so the size passed is
			// 1.
			lstv.setResultSize(result.size());
			adapter.notifyDataSetChanged();

		}
	};

	// 是否已点击清空
	private boolean isqing = false;

	/*
	 * 初始化 界面
	 */
	private void initview() {
		// 初始化listview
		lstv = (AutoListView) findViewById(R.id.myliulan_list);
		// 传入值到adapter
		adapter = new ZuijnliulanAdapter(this, list, qingkong);
		// 设置刷新listview数据
		lstv.setOnRefreshListener(this);
		// 设置加载listview数据
		lstv.setOnLoadListener(this);
		// 传入adapter到适配器
		lstv.setAdapter(adapter);

		getRightText().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击按钮后的值
				qingkong = 1;
				adapter = new ZuijnliulanAdapter(ZuiJinLiuLan.this, list,
						qingkong);
				lstv.setAdapter(adapter);
				isqing = true;
				adapter.notifyDataSetChanged();

				ZuiJinLiuLan.this.initData();

			}
		});

	}

	private void initData() {

		loadData(0);

	}

	private void loadData(final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// getData runs after this pause on the worker thread and reads isqing, which
					// the click listener sets on the main thread.
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.obj = getData();
				handler.sendMessage(msg);
			}

		}).start();

	}

	@Override
	public void onRefresh() {

		loadData(0);

	}

	@Override
	public void onLoad() {

		loadData(1);
	}

	@Override
	public void onClick(View v) {
	}

	public List<ZuijinllDemo> getData() {
		// 生成列表的示例数据
		List<ZuijinllDemo> result = new ArrayList<ZuijinllDemo>();
		if (!isqing) {
			// i runs from 1 to 13, giving 13 rows; for i = 2 the row has "无敌篮球场2", "西乡办事处2号" and
			// "12.2km".
			for (int i = 1; i < 14; i++) {
				result.add(new ZuijinllDemo(R.drawable.ceshiqiuchang, "无敌篮球场"
						+ i, "西乡办事处" + i + "号", "50", "20", "已售51" + i + "单",
						"12." + i + "km"));
			}

			return result;
		} else if (isqing) {
			result.add(new ZuijinllDemo());
		}
		return result;
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.zui_jin_liu_lan;
	}

	@Override
	protected void initView() {
		putTitle("我的浏览");
		putRightText("清空");
		initData();
		initview();
	}

}
