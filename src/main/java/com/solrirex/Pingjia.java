/*
 * Shows a list of review items and two filter tabs, each opening a drop-down popup of options.
 * Data loading runs on a worker thread: loadData sleeps 700 ms, builds rows with getData, and
 * posts them to the handler. The handler runs on the main thread, where it changes the shared list
 * and notifies the adapter, which holds that same list instance. A refresh replaces the list. A
 * load-more appends one row. The popup options only show a toast naming the choice.
 */
package com.solrirex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.adapter.Pingjialist_itemAdapter;
import com.solrirex.demo.Pingjialist_itemDemo;
import com.solrirex.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class Pingjia extends Activity implements View.OnClickListener, AutoListView.OnRefreshListener,
		AutoListView.OnLoadListener {
	private TextView pingjia_xingji, pingjia_moren;
	private AutoListView lstv;
	/**
	 * Backing list that the adapter shares. It is only changed inside handleMessage, on the main
	 * thread, and then notifyDataSetChanged makes the rows show.
	 */
	List<Pingjialist_itemDemo> list = new ArrayList<Pingjialist_itemDemo>();
	Pingjialist_itemAdapter adapter;
	/**
	 * getData overwrites this on the worker thread on each call. handleMessage reads its own local
	 * copy from the message instead.
	 */
	List<Pingjialist_itemDemo> result;
	Pingjialist_itemDemo demo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjia);
		// The first load starts before initview creates lstv and adapter. The handler's message is
		// handled on the main thread, so it cannot run until onCreate has returned, and by then
		// both exist.
		initData();
		initview();

	}

	private void initview() {
		pingjia_xingji = (TextView) findViewById(R.id.pingjia_xingji);
		pingjia_xingji.setOnClickListener(this);
		pingjia_moren = (TextView) findViewById(R.id.pingjia_moren);
		pingjia_moren.setOnClickListener(this);
		lstv = (AutoListView) findViewById(R.id.list_ping);
		// The adapter gets the same list object, not a copy, so the clear and add calls in the
		// handler reach it directly.
		adapter = new Pingjialist_itemAdapter(list, this);
		lstv.setOnRefreshListener(this);
		lstv.setOnLoadListener(this);
		lstv.setAdapter(adapter);

	}

	private void initData() {

		loadData(0);
	}

	/**
	 * 模拟获取数据，0 为刷新，1 为加载更多
	 */
	private void loadData(final int what) {
		// Each call starts a new thread. Nothing stops a refresh and a load-more from overlapping,
		// and their messages are handled in the order they are posted.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// 模拟从服务器获取数据的延时
					Thread.sleep(700);
				} catch (InterruptedException e) {
					// An interrupt only ends the delay early. The message below is still built and
					// sent.
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				// getData runs here on the worker thread, so the list it returns goes to the main
				// thread inside the message.
				msg.obj = getData();
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates it. Fields
	 * are initialised while the activity is constructed on the main thread, so handleMessage runs
	 * there.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<Pingjialist_itemDemo> result = (List<Pingjialist_itemDemo>) msg.obj;
			switch (msg.what) {
			// Refresh: tell the list view the pull has finished, then replace every row with the
			// 13 fetched items.
			case 0:
				lstv.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			// Load-more: only one fixed item is appended. The fetched result is only used for its
			// size below.
			case 1:
				lstv.onLoadComplete();
				list.add(new Pingjialist_itemDemo(R.drawable.ceshitouxiang,
						"超级篮球手", "18-15 18:00",
						"41545666666666666465465456456454"));
				break;
			default:
				break;
			}
			

			// result.size() is 13 in both branches, because getData always returns 13 items. In
			// case 1 it is 13 even though only one row was added.
			lstv.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * 刷新加载回调接口
	 */
	@Override
	public void onRefresh() {
		loadData(0);

	}

	@Override
	public void onLoad() {
		loadData(1);

	}

	public List<Pingjialist_itemDemo> getData() {
		result = new ArrayList<Pingjialist_itemDemo>();

		// Builds 13 identical rows with the same avatar, name, time and text.
		for (int i = 0; i < 13; i++) {

			result.add(new Pingjialist_itemDemo(R.drawable.ceshitouxiang,
					"超级篮球手","18-15 18:00",
					"但还是有一个疑问。下面是书上给出的XML代码，为什么这里没有加"));

		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Both tabs share this listener. The view id picks which popup opens under the tapped tab.
		switch (v.getId()) {
		case R.id.pingjia_xingji:
			showxingjipopu(v);
			break;
		case R.id.pingjia_moren:
			showmorenpaixu(v);
			break;
		default:
			break;
		}

	}

	private void showxingjipopu(View view) {
		View contentview = LayoutInflater.from(this).inflate(
				R.layout.pop_pingjis_xingji, null);
		// The fourth argument, true, makes the popup focusable, so it takes input focus while it
		// is shown.
		final PopupWindow popupWindow = new PopupWindow(contentview,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		TextView quan_pingjia = (TextView) contentview
				.findViewById(R.id.quan_pingjia);
		TextView wuxing_pingjia = (TextView) contentview
				.findViewById(R.id.wuxing_pingjia);
		TextView sixing_pingjia = (TextView) contentview
				.findViewById(R.id.sixing_pingjia);
		TextView sanxing_pingjia = (TextView) contentview
				.findViewById(R.id.sanxing_pingjia);
		TextView erxing_pingjia = (TextView) contentview
				.findViewById(R.id.erxing_pingjia);
		TextView yixing_pingjia = (TextView) contentview
				.findViewById(R.id.yixing_pingjia);

		// Each rating option only shows a toast. It neither dismisses the popup nor filters the
		// list.
		quan_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "全部星级", Toast.LENGTH_LONG).show();

			}
		});

		wuxing_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "5星级", Toast.LENGTH_LONG).show();

			}
		});

		sixing_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "4星级", Toast.LENGTH_LONG).show();

			}
		});

		sanxing_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "3星级", Toast.LENGTH_LONG).show();

			}
		});
		erxing_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "2星级", Toast.LENGTH_LONG).show();

			}
		});
		yixing_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "1星级", Toast.LENGTH_LONG).show();
			}
		});

		popupWindow.setTouchable(true);

		// Returning false leaves every touch unconsumed, so the popup handles it as usual.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.a1));
		// A new popup is inflated on each tap and anchored just below the tapped tab.
		popupWindow.showAsDropDown(view);
	}

	private void showmorenpaixu(View view) {
		View contentview = LayoutInflater.from(this).inflate(
				R.layout.pop_pingjia_morenpaixu, null);
		final PopupWindow popupWindow = new PopupWindow(contentview,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		TextView paixu_moren = (TextView) contentview
				.findViewById(R.id.paixu_moren);

		// The two sort options follow the same pattern: a toast only, with no change to order or
		// data.
		paixu_moren.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "默认排序", Toast.LENGTH_LONG).show();
			}
		});

		TextView paixu_daoxu = (TextView) contentview
				.findViewById(R.id.paixu_daoxu);

		paixu_daoxu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Pingjia.this, "时间倒序", Toast.LENGTH_LONG).show();

			}
		});

		popupWindow.setTouchable(true);

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.a1));
		popupWindow.showAsDropDown(view);

	}

}
