/*
 * Home screen: a slide banner on top, a venue list below that switches between a recommended set
 * and the member's followed set, a search box, and a four-entry bottom bar that opens other
 * screens. onCreate starts three HttpUtis requests (recommended venues, banner slides, member
 * tags) and binds the views in initview. The callbacks fill Home_Adapter, build the banner pages,
 * or append tags to the member object held by Myapp. The showingFollowed flag decides what a tab
 * tap or a pull-to-refresh reloads; each reload clears the adapter with setmList(null) and the
 * request callback then adds items one by one. Myapp also carries a list position to remove on
 * resume, the chosen city, and a thumbnail handed to the detail screen.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.solrirex.Myapp.Myapp;
import com.solrirex.SmartImageView.SmartImageView;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.DaoHanglistDemo;
import com.solrirex.demo.GuanZhuQiuGuanliebiao;
import com.solrirex.demo.Home_qiuguanDemo;
import com.solrirex.demo.area;
import com.solrirex.demo.person;
import com.solrirex.demo.position;
import com.solrirex.guanggao.WeiBoView;
import com.solrirex.util.DataString;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.MyActivityManager;
import com.solrirex.view.AutoListView;
import com.solrirex.view.xlist.XListView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 主页
 */
public class Home extends Activity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener, View.OnClickListener, View.OnKeyListener {
	/**
	 * Shown in place of lstv when the followed list comes back empty; both load methods hide it
	 * again as soon as an item is added.
	 */
	private TextView emptyView = null;
	/**
	 * Alias for this activity, used as the Context for intents and the adapter, and as the click
	 * listener in initview.
	 */
	private Home man = null;
	private ImageView iv_home_map;
	private TextView sp_home_chengshi;
	private ConvenientBanner viewpager;
	private TextView left;
	private TextView right;
	private XListView lstv;
	private Home_Adapter adapter;
	/**
	 * True while the followed tab is active. Pull-to-refresh and load-more read it, and only the
	 * two tab buttons change it.
	 */
	private boolean showingFollowed;
	List<Home_qiuguanDemo> list = new ArrayList<Home_qiuguanDemo>(); // 推荐球馆
	private ImageView home_changuan; // 场馆
	private ImageView home_yuezhan; // 约战
	private ImageView home_huodong; // 活动

	private ImageView home_mine; // 我的
	private TextView home_changuan_zi; // 场馆
	private TextView home_yuezhan_zi; // 约战
	private TextView home_huodong_zi; // 活动
	private TextView home_mine_zi; // 我的
	private EditText home_shousuo; // 按键搜索
	/**
	 * Set on the first Enter in the search box and cleared in onRestart, so one search opens at
	 * most one list screen until the user comes back.
	 */
	private boolean searching;
	/**
	 * Banner slides from the last slide response; UpdateUI reads it by page position to find the
	 * link to open.
	 */
	private List<area> slides;
	private int[] imageIds = new int[] {

			R.drawable.guanggaotu_2 };

	private ArrayList<Integer> localImages = new ArrayList<Integer>();
	/**
	 * Image addresses copied from slides in the same order, and handed to the banner through
	 * networkImages.
	 */
	private String images[] = null;
	List<DaoHanglistDemo> daolist;
	DaoHanglistDemo demol;
	Home_qiuguanDemo demo;
	/** 网络图片地址 */
	private List<String> networkImages;
	private String op = "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ&mid=0&idx=1&sn=EXAMPLE_SN&scene=18#wechat_redirect";
	private String op2 = "http://www.venues.example/wx/zszcup.html";

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// Registers this activity so that MyActivityManager.exit, called from the exit dialog,
		// reaches it too.
		MyActivityManager.getInstance().addActivity(this);
		man = this;

		// FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19), so older devices keep the normal
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		Myapp.getMyapp().setBooldiqu(false);
		// Both requests start before initview, but their callbacks use adapter, lstv and
		// viewpager, which initview assigns. The responses must therefore be handled after
		// onCreate has reached initview.
		loadRecommended(); // 加载推荐球馆
		tupianjiekou();
		initview();

		try {
			URL picUrl = new URL(getIntent().getExtras().getString("http://spnet.oss-cn-shenzhen.aliyuncs.com/slides/20151114024240.png"));
			Bitmap pngBM = BitmapFactory.decodeStream(picUrl.openStream());
			pngBM.describeContents();
		} catch (Exception e) {
		}

		// Member tags are fetched last. Their callback appends to Myapp's member lists, which
		// onResume empties.
		huanyuanxinx();

	}

	/* 按返回键弹出退出确认框 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first KeyEvent of a back press opens the exit dialog and is consumed. Repeats
		// from a held key, and all other keys, take the default handling.
		boolean handled = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			tanchudo();

			handled = true;

		} else

			handled = super.onKeyDown(keyCode, event);

		return handled;

	}

	/* 退出 */
	private void tanchudo() {

		// Button index follows the array: 0 is cancel and 1 is confirm. Only index 1 matches the
		// switch; it calls MyActivityManager.exit and then finishes this activity. Cancel does
		// nothing here.
		new AlertView("提示", "您确定是否要退出吗?", null, null, new String[] { "取消", "确定" }, Home.this, AlertView.Style.Alert, new OnItemClickListener() {

			@Override
			public void onItemClick(Object o, int position) {

				switch (position) {

				case 1:

					MyActivityManager.getInstance().exit();
					finish();
					break;
				}
			}

		}).show();
	}

	/* 图片接口 */
	private void tupianjiekou() {
		// slides is replaced before the request, so slides from an earlier call are never kept.
		slides = new ArrayList<area>();

		// Each array entry becomes a slide built from its slide_pic and slide_url fields. A
		// missing field comes back from optString as an empty string.
		HttpUtis.get("http://www.venues.example/api/slide/index?pos=frontpage", new HttpUtis.OnAsyncCallarr() {

			@Override
			public void onOk(JSONArray arr) {

				for (int i = 0; i < arr.length(); i++) {
					JSONObject optJSONObject = arr.optJSONObject(i);
					String slide_pic = optJSONObject.optString("slide_pic");
					String slide_url = optJSONObject.optString("slide_url");
					slides.add(new area(slide_pic, slide_url));
				}
				// images is rebuilt from slides only after every slide has been added, so both have
				// the same length and order.
				images = new String[slides.size()];
				for (int i = 0; i < slides.size(); i++) {
					images[i] = slides.get(i).getId();
					System.out.println("-----i" + i);
				}
				// initviews runs on every successful response and sets the banner pages from
				// images.
				initviews();
			}

			@Override
			public void onFail(int code) {
				// On failure slides stays empty and the banner gets no pages.
				System.out.println("----code-" + code);
			}

		});

	}

	private void huanyuanxinx() {
		// The response is read as data.tags holding three arrays (area, person, position), each
		// entry an object with id and n.
		HttpUtis.get(HttpUtis.base_huiyuanxinxi(), new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject obj) {
				System.out.println("---------------objobj---" + obj);
				JSONObject data = obj.optJSONObject("data");
				// With no data object there are no tags to store, and the member lists are left as
				// they are.
				if (null == data) {
					return;
				}
				JSONObject tags = data.optJSONObject("tags");// 获取标签
				System.out.println("-----------optJSONObject" + tags);

				// tags is null for a missing or null "tags" and for the empty array [] that
				// comes for a member without tags.
				if (null != tags) {
					JSONArray areas = tags.optJSONArray("area");
					JSONArray persons = tags.optJSONArray("person");
					JSONArray positions = tags.optJSONArray("position");
					System.out.println("-----------optJSONArray2" + persons);
					System.out.println("-----------optJSONArray3" + positions);

					// The three arrays are handled independently, so a missing one does not stop
					// the others.
					if (null != areas) {
						if (areas.length() >= 0) {
							diqu(areas);
						}
					}
					if (null != persons) {
						if (persons.length() >= 0) {
							gerenbiaoqian(persons);
						}
					}
					if (null != positions) {
						if (positions.length() >= 0) {
							changshangbiaoqian(positions);
						}
					}
				}

			}

			@Override
			public void onFail(int code) {

				System.out.println("-------code" + code);
			}
		});

	}

	// 地区
	private void diqu(JSONArray optJSONArray) {
		// Appends every area tag to the member's area list and also writes its name to Myapp's
		// diqu, so diqu ends with the last name. For [{id:1,n:A},{id:2,n:B}], two areas are added
		// and diqu ends as B.
		for (int i = 0; i < optJSONArray.length(); i++) {
			JSONObject item = optJSONArray.optJSONObject(i);
			String id = item.optString("id");
			String n = item.optString("n");
			Myapp.getMyapp().getHuiyuan().getArea().add(new area(id, n));
			Myapp.getMyapp().setDiqu(n);

		}
	}

	// 个人标签
	private void gerenbiaoqian(JSONArray optJSONArray) {
		// Same pattern as diqu, for personal tags, without touching diqu.
		for (int i = 0; i < optJSONArray.length(); i++) {
			JSONObject item = optJSONArray.optJSONObject(i);
			String id = item.optString("id");
			String n = item.optString("n");
			Myapp.getMyapp().getHuiyuan().getPerson().add(new person(id, n));

			System.out.println("-----------个人标签" + n + id);
		}
	}

	// 场上标签
	private void changshangbiaoqian(JSONArray optJSONArray) {

		// Same pattern, for on-court position tags.
		for (int i = 0; i < optJSONArray.length(); i++) {
			JSONObject item = optJSONArray.optJSONObject(i);
			String id = item.optString("id");
			String n = item.optString("n");
			Myapp.getMyapp().getHuiyuan().getPosition().add(new position(id, n));
			System.out.println("-----------场上标签" + n + id);
		}
	}

	/**
	 * 移除全局记录的列表项
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Myapp's position is -1 when there is nothing to remove; any other value is the adapter
		// index of an item to drop. Resetting it to -1 right after means each value removes one
		// item only once.
		if (Myapp.getMyapp().getPosition() != -1) {
			System.out.println("---)--" + Myapp.getMyapp().getPosition());
			adapter.removeItem(Myapp.getMyapp().getPosition());
			Myapp.getMyapp().setPosition(-1);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Empties the three member tag lists that diqu, gerenbiaoqian and changshangbiaoqian
		// append to.
		Myapp.getMyapp().getHuiyuan().getArea().clear();
		Myapp.getMyapp().getHuiyuan().getPerson().clear();
		Myapp.getMyapp().getHuiyuan().getPosition().clear();
		// Turns the banner every 2000 ms; onPause stops it so it does not run while the screen is
		// hidden.
		viewpager.startTurning(2000);
	}

	/**
	 * 加载推荐球馆
	 */
	private void loadRecommended() {
		System.out.println("--------------asdhttp://www.venues.example/api/mch/recommended/cityname/深圳市/svc/6");
		// The city and the svc value 6 are fixed in the path; this request does not read the city
		// kept in Myapp.
		HttpUtis.get("http://www.venues.example/api/mch/recommended/cityname/深圳市/svc/6", new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject obj) {
				// Success is the string code "0". A missing code gives "" from optString and
				// counts as failure, unlike the optInt check in loadFollowed.
				if (obj.optString("code").equals("0")) {
					JSONArray Arr = obj.optJSONArray("data");
					if (Arr.length() > 0) {
						for (int i = 0; i < Arr.length(); i++) {
							JSONObject Obj = Arr.optJSONObject(i);
							String alistprice = Obj.optString("alistprice");
							String aprice = Obj.optString("aprice");
							String area = Obj.optString("area");
							String contract = Obj.optString("contract");
							String lat = Obj.optString("lat");
							String lng = Obj.optString("lng");
							String merchant_id = Obj.optString("merchant_id");
							String phone = Obj.optString("phone");
							String title = Obj.optString("title");
							String thumb = Obj.optString("thumb");
							// An empty price is shown as 0; other non-numeric text still throws
							// NumberFormatException. The int cast truncates toward zero, so "128.9"
							// is shown as "128".
							double apriceValue = DataString.INTSTring(aprice);
							double alistpriceValue = DataString.INTSTring(alistprice);
							int alistpriceInt = (int) alistpriceValue;
							int apriceInt = (int) apriceValue;
							System.out.println("-------a-" + alistpriceInt);
							System.out.println("-------b-" + apriceInt);
							// Items are appended, not replaced. Callers clear the adapter with
							// setmList(null) first when they want a fresh list.
							adapter.addItem(
									new GuanZhuQiuGuanliebiao(alistpriceInt + "", apriceInt + "", area, contract, lat, lng, merchant_id, phone, title, thumb));

							lstv.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
						}
					}
				}
				// The refresh indicator stops after a success, after a non-zero code and after a
				// failure.
				lstv.stopRefresh();
			}

			@Override
			public void onFail(int code) {
				lstv.stopRefresh();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		viewpager.stopTurning();
	}

	/**
	 * Called from the slide callback, so it runs only once images exists. The loader is set up
	 * here before the banner asks it for pages.
	 */
	private void initviews() {
		initImageLoader();
		// The banner list is backed by the images array that was built from slides.
		networkImages = Arrays.asList(images);
		// Each banner page gets a NetworkImageHolderView; the two drawables are the two states of
		// the indicator dots.
		viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
			@Override
			public NetworkImageHolderView createHolder() {
				return new NetworkImageHolderView();
			}
		}, networkImages).setPageIndicator(new int[] { R.drawable.point_ccc, R.drawable.point_fff });
		viewpager.setPageTransformer(ConvenientBanner.Transformer.DepthPageTransformer);

	}

	/**
	 * Banner page holder: createView makes one ImageView stretched to fit, and UpdateUI fills it
	 * for a page index.
	 */
	class NetworkImageHolderView implements CBPageAdapter.Holder<String> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, final int position, String data) {

			// The default ad image shows while the loader fetches data; the loader options also
			// use it when the address is empty.
			imageView.setImageResource(R.drawable.ic_default_adimage);
			ImageLoader.getInstance().displayImage(data, imageView);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Passes the slide's getN value to WeiBoView under the extra key http.
					Intent intent2 = new Intent(man, WeiBoView.class);

					// position indexes slides directly. This holds only because images was filled
					// from slides in the same order, so banner page i always belongs to slide i.
					intent2.putExtra("http", slides.get(position).getN());
					startActivity(intent2);

				}
			});

		}
	}

	/**
	 * 图片加载类
	 */
	private void initImageLoader() {
		// Pages are cached in memory and on disk. The empty-address image is the same placeholder
		// that UpdateUI sets.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_default_adimage).cacheInMemory(true)
				.cacheOnDisk(true).build();
		// Loader threads run at NORM_PRIORITY - 2 (5 - 2 = 3), and memory keeps one size per
		// image. Disk files are named by the MD5 of the address, and LIFO loads the newest request
		// first.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The loader is a singleton. In this library a second init on an instance that is already
		// set up keeps the first configuration, so repeat calls from initviews change nothing.
		ImageLoader.getInstance().init(configuration);
	}

	private void initview() {
		// man is this, so setOnClickListener(man) and setOnClickListener(this) both route to the
		// same onClick.
		emptyView = (TextView) findViewById(R.id.te);
		iv_home_map = (ImageView) findViewById(R.id.iv_home_map);
		iv_home_map.setOnClickListener(this);
		home_shousuo = (EditText) findViewById(R.id.home_shousuo);
		home_shousuo.setOnKeyListener(this);
		// Both tab buttons go to onClick, which swaps the list between recommended and followed.
		findViewById(R.id.home_tui_qiuguan).setOnClickListener(man);
		findViewById(R.id.home_tui_qiuguaan).setOnClickListener(man);
		sp_home_chengshi = (TextView) findViewById(R.id.sp_home_chengshi);
		sp_home_chengshi.setOnClickListener(this);
		findViewById(R.id.quanbu).setOnClickListener(man);
		findViewById(R.id.lanqiu).setOnClickListener(man);
		findViewById(R.id.zuqiu).setOnClickListener(man);
		findViewById(R.id.youyong).setOnClickListener(man);

		viewpager = (ConvenientBanner) findViewById(R.id.viewpager);// 图片轮播
		left = (TextView) findViewById(R.id.home_left);
		right = (TextView) findViewById(R.id.home_right);
		lstv = (XListView) findViewById(R.id.home_list);
		// The adapter must exist before the response to loadRecommended is handled, because that
		// callback calls addItem on it.
		adapter = new Home_Adapter();
		lstv.setAdapter(adapter);
		lstv.setXListViewListener(new com.solrirex.view.xlist.XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

				// showingFollowed selects which list is reloaded on pull-to-refresh: the followed one when
				// true, the recommended one otherwise.
				if (showingFollowed) {
					reloadFollowed();
				} else {

					reloadRecommended();
				}
			}

			// The request starts before setmList(null) clears the list, so the new items survive
			// only if the response is handled after this method returns.
			private void reloadRecommended() {

				loadRecommended();

				lstv.setPullLoadEnable(true);
				adapter.setmList(null);
			}

			// The loadFollowed callback stops the refresh indicator only for an empty list, so it
			// is stopped here right away.
			private void reloadFollowed() {

				loadFollowed();

				lstv.setPullLoadEnable(true);
				adapter.setmList(null);
				lstv.stopRefresh();
			}

			// Neither tab pages its data. Load-more always stops at once, and the recommended tab
			// also tells the user there is no more data.
			@Override
			public void onLoadMore() {
				if (showingFollowed) {
					lstv.stopLoadMore();

				} else {
					lstv.stopLoadMore();
					Toast.makeText(Home.this, "已没有更多数据!", Toast.LENGTH_LONG).show();
				}

			}
		});

		lstv.setOnXListItemClickListener(new XListView.OnXListItemClickListener() {

			@Override
			public void onItem(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("-------av-" + adapter.getList().size());
				System.out.println("-------a-" + position);
				// Positions equal to the list size, or one past it, are ignored: with 6 items,
				// taps at positions 6 and 7 open nothing.
				if (adapter.getList().size() == position || position - 1 == adapter.getList().size()) {} else {
					Intent intent = new Intent(new Intent(man, ChangguanXiang.class));
					System.out.println("------adapter.getItem(position).getMerchant_id()" + adapter.getItem(position).getMerchant_id());
					// Every case puts the same merchant_id and position extras, so the switch acts
					// as one branch for any position.
					switch (position) {

					case 0:
						intent.putExtra("merchant_id", adapter.getItem(position).getMerchant_id());
						intent.putExtra("position", position);
						break;
					case 1:
						intent.putExtra("merchant_id", adapter.getItem(position).getMerchant_id());
						intent.putExtra("position", position);
						break;
					case 2:
						intent.putExtra("merchant_id", adapter.getItem(position).getMerchant_id());
						intent.putExtra("position", position);
						break;
					case 3:
						intent.putExtra("merchant_id", adapter.getItem(position).getMerchant_id());
						intent.putExtra("position", position);
						break;
					case 4:
						intent.putExtra("merchant_id", adapter.getItem(position).getMerchant_id());
						intent.putExtra("position", position);
						break;
					default:
						intent.putExtra("merchant_id", adapter.getItem(position).getMerchant_id());
						intent.putExtra("position", position);
						break;
					}

					startActivity(intent);
				}
			}
		});

		// Bottom bar icons and labels, recoloured by colorhuan.
		home_changuan = (ImageView) findViewById(R.id.home_changuan);
		home_yuezhan = (ImageView) findViewById(R.id.home_yuezhan);
		home_huodong = (ImageView) findViewById(R.id.home_huodong);
		home_mine = (ImageView) findViewById(R.id.home_mine);
		home_changuan_zi = (TextView) findViewById(R.id.home_changguan_zi);
		home_yuezhan_zi = (TextView) findViewById(R.id.home_yuezhan_zi);
		home_huodong_zi = (TextView) findViewById(R.id.home_huodong_zi);
		home_mine_zi = (TextView) findViewById(R.id.home_mine_zi);
		findViewById(R.id.changguan).setOnClickListener(man);
		findViewById(R.id.yozhan).setOnClickListener(man);
		findViewById(R.id.huodong).setOnClickListener(man);
		findViewById(R.id.wode).setOnClickListener(man);

	}

	/**
	 * Callbacks of the AutoListView interfaces. Refresh and load-more for lstv come from its
	 * XListView listener in initview, so these stay empty.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoad() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_home_map: // 定位地图
			Intent intent = new Intent(man, GaoDeYunTu.class);
			startActivity(intent);
			break;
		case R.id.sp_home_chengshi: // 选择城市

			Intent intent2 = new Intent(man, LieBiaoIndexableListViewActivity.class);
			startActivity(intent2);
			break;
		case R.id.quanbu: // 全部
			Toast.makeText(this, "点击了全部", 100).show();
			break;
		case R.id.zuqiu: // 足球
			Toast.makeText(this, "点击了足球", 100).show();
			break;
		case R.id.youyong: // 游泳
			Toast.makeText(this, "点击了游泳", 100).show();
			break;
		case R.id.home_tui_qiuguan: // 推荐球馆

			adapter.notifyDataSetChanged();

			// Green marks the active tab: the left one for recommended, the right one for
			// followed.
			left.setBackgroundColor(Color.parseColor("#81c72e"));
			right.setBackgroundColor(Color.parseColor("#FFFFFF"));
			// showingFollowed is true while the followed tab is showing. A reload happens only when the user
			// switches tabs, so tapping the current tab again does not duplicate items.
			if (showingFollowed) {
				adapter.setmList(null);
				loadRecommended();
				showingFollowed = false;
			}

			break;

		case R.id.home_tui_qiuguaan: // 关注球馆

			right.setBackgroundColor(Color.parseColor("#81c72e"));
			left.setBackgroundColor(Color.parseColor("#FFFFFF"));
			if (showingFollowed == false) {
				// Clearing before loadFollowed keeps recommended items out of the followed list.
				adapter.setmList(null);
				loadFollowed();

				showingFollowed = true;
			}
			break;
		case R.id.changguan: // 场馆

			// Highlights bottom-bar entry 1 and opens the venue list pre-searched with 篮球.
			colorhuan(1);
			Intent intent5 = new Intent(man, ChangGuanList.class);
			intent5.putExtra("shousuo", "篮球");
			startActivity(intent5);
			break;
		case R.id.yozhan: // 约战

			// The order of startActivity and colorhuan does not matter here, because the new
			// screen appears only after this handler returns.
			Intent intent6 = new Intent(this, YueZhan.class);
			startActivity(intent6);
			colorhuan(2);
			break;
		case R.id.huodong: // 活动

			Intent intent7 = new Intent(this, HuoDong.class);
			startActivity(intent7);
			colorhuan(3);
			break;
		case R.id.wode: // 我的

			colorhuan(4);
			Intent intent8 = new Intent(this, Minee.class);
			startActivity(intent8);
			break;

		// Also reached by lanqiu, which initview registers but no case handles.
		default:
			break;
		}

	}

	/**
	 * 加载关注的店铺列表
	 */
	private void loadFollowed() {
		// Loads the followed venues with the same item parsing as loadRecommended.
		HttpUtis.get(HttpUtis.base_guanzhuliebiao(), new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject obj) {
				// optInt returns 0 when code is missing or not a number, so a reply without code
				// counts as success here; "0" and 0 both pass.
				if (obj.optInt("code") == 0) {
					JSONArray Arr = obj.optJSONArray("data");
					if (Arr.length() > 0) {
						for (int i = 0; i < Arr.length(); i++) {
							JSONObject Obj = Arr.optJSONObject(i);
							String alistprice = Obj.optString("alistprice");
							String aprice = Obj.optString("aprice");
							String area = Obj.optString("area");
							String contract = Obj.optString("contract");
							String lat = Obj.optString("lat");
							String lng = Obj.optString("lng");
							String merchant_id = Obj.optString("merchant_id");
							String phone = Obj.optString("phone");
							String title = Obj.optString("title");
							String thumb = Obj.optString("thumb");
							double apriceValue = DataString.INTSTring(aprice);
							double alistpriceValue = DataString.INTSTring(alistprice);
							int alistpriceInt = (int) alistpriceValue;
							int apriceInt = (int) apriceValue;
							adapter.addItem(
									new GuanZhuQiuGuanliebiao(alistpriceInt + "", apriceInt + "", area, contract, lat, lng, merchant_id, phone, title, thumb));

							lstv.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
						}
					} else {
						// An empty data array stops both indicators and shows the empty view and a
						// toast instead of the list.
						lstv.stopLoadMore();
						lstv.stopRefresh();
						lstv.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						Toast.makeText(man, "您还没有收藏过店铺哦", Toast.LENGTH_LONG).show();
					}

				}

			}

			@Override
			public void onFail(int code) {
				// On failure the list keeps what it held; after a tab switch the adapter was
				// already cleared, so the list stays empty.
				System.out.println("-------code" + code);
			}
		});

	}

	/**
	 * Tabhost点击变色
	 */
	private void colorhuan(int i) {
		// Highlights one of the four bottom-bar entries: its _on icon and a green label, while the
		// other three get _off icons and grey labels. Values other than 1 to 4 change nothing.
		if (i == 1) {
			home_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_on));
			home_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_off));
			home_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_off));
			home_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_off));

			home_changuan_zi.setTextColor(Color.parseColor("#81c72e"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (i == 2) {
			home_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_off));
			home_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_on));
			home_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_off));
			home_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_off));

			home_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#81c72e"));
			home_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (i == 3) {
			home_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_off));
			home_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_off));
			home_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_on));
			home_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_off));

			home_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_huodong_zi.setTextColor(Color.parseColor("#81c72e"));
			home_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (i == 4) {
			home_changuan.setImageDrawable(getResources().getDrawable(R.drawable.home_venues_off));
			home_yuezhan.setImageDrawable(getResources().getDrawable(R.drawable.home_yuezhan_off));
			home_huodong.setImageDrawable(getResources().getDrawable(R.drawable.home_huodong_off));
			home_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_on));

			home_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_mine_zi.setTextColor(Color.parseColor("#81c72e"));
		}
	}

	/**
	 * List adapter over GuanZhuQiuGuanliebiao items. Both load methods add to it, and onPostResume
	 * removes from it.
	 */
	class Home_Adapter extends ListItemAdapter<GuanZhuQiuGuanliebiao> {

		public Home_Adapter() {
			super(man);
		}

		@Override
		public View getView(final int position, View contentview, ViewGroup arg2) {
			final ViewHolder holder;
			// A row view is inflated only when there is none to reuse. Its ViewHolder is kept in
			// the view tag, so the view lookups run once per inflated row.
			if (contentview == null) {

				contentview = View.inflate(man, R.layout.home_list_item, null);

				holder = new ViewHolder(contentview);
				contentview.setTag(holder);
			} else {
				holder = (ViewHolder) contentview.getTag();
			}

			// 每一项都用当前位置创建监听，复用的视图也不例外
			myListener = new MyListener(position);

			// The outer adapter field refers to this same instance, so adapter.getItem reads this
			// adapter's own list.
			holder.home_dizhi.setText(adapter.getItem(position).getArea());
			holder.home_jiage.setText(adapter.getItem(position).getAprice());
			holder.tv_home_name.setText(adapter.getItem(position).getTitle());
			holder.home_list_yuanjia.setText(adapter.getItem(position).getAlistprice());
			holder.home_tou.setImageUrl(adapter.getItem(position).getThumb());

			// The book button gets a listener bound to this position, so a reused row opens the
			// item it now shows.
			holder.home_yuding.setTag(position);
			holder.home_yuding.setOnClickListener(myListener);

			return contentview;
		}

		class ViewHolder {

			SmartImageView home_tou; // 头像
			TextView tv_home_name;
			TextView home_juli;
			TextView home_dizhi;
			TextView home_jiage;
			TextView home_list_yuanjia;
			TextView home_yishou;
			TextView home_yuding;
			TextView tv_home_cu;

			/**
			 * Looks up the row's child views once, when the row is first inflated.
			 */
			public ViewHolder(View layout) {

				home_tou = (SmartImageView) layout.findViewById(R.id.home_tou);
				tv_home_name = (TextView) layout.findViewById(R.id.tv_home_name);
				home_juli = (TextView) layout.findViewById(R.id.home_juli);
				home_dizhi = (TextView) layout.findViewById(R.id.home_dizhi);
				home_jiage = (TextView) layout.findViewById(R.id.home_jiage);
				home_list_yuanjia = (TextView) layout.findViewById(R.id.home_list_yuanjia);
				home_yishou = (TextView) layout.findViewById(R.id.home_yishou);
				home_yuding = (TextView) layout.findViewById(R.id.home_yuding);
			}

		}
	}

	/**
	 * Holds the listener made by the latest getView call. Each row button keeps its own instance,
	 * so overwriting this field affects no earlier row.
	 */
	private MyListener myListener = null;

	private class MyListener implements View.OnClickListener {

		/**
		 * Adapter index captured when the row was bound.
		 */
		int mPosition;

		public MyListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(man, ShangPingXiangQing.class);
			// All cases put the same three extras: merchant_id, the title under getQiu_juli, and
			// the area under getQiuadress.
			switch (mPosition) {
			case 0:
				intent.putExtra("merchant_id", adapter.getItem(mPosition).getMerchant_id());
				intent.putExtra("getQiu_juli", adapter.getItem(mPosition).getTitle());
				intent.putExtra("getQiuadress", adapter.getItem(mPosition).getArea());
				break;
			case 1:
				intent.putExtra("merchant_id", adapter.getItem(mPosition).getMerchant_id());
				intent.putExtra("getQiu_juli", adapter.getItem(mPosition).getTitle());
				intent.putExtra("getQiuadress", adapter.getItem(mPosition).getArea());
				break;
			case 2:
				intent.putExtra("merchant_id", adapter.getItem(mPosition).getMerchant_id());
				intent.putExtra("getQiu_juli", adapter.getItem(mPosition).getTitle());
				intent.putExtra("getQiuadress", adapter.getItem(mPosition).getArea());
				break;
			case 3:
				intent.putExtra("merchant_id", adapter.getItem(mPosition).getMerchant_id());
				intent.putExtra("getQiu_juli", adapter.getItem(mPosition).getTitle());
				intent.putExtra("getQiuadress", adapter.getItem(mPosition).getArea());
				break;
			default:
				intent.putExtra("merchant_id", adapter.getItem(mPosition).getMerchant_id());
				intent.putExtra("getQiu_juli", adapter.getItem(mPosition).getTitle());
				intent.putExtra("getQiuadress", adapter.getItem(mPosition).getArea());
				break;
			}

			// The thumbnail is stored in Myapp so it is in place before the detail screen starts.
			Myapp.getMyapp().setTouxiang(adapter.getItem(mPosition).getThumb());

			System.out.println("------" + adapter.getItem(mPosition).getMerchant_id());
			startActivity(intent);
		}
	}

	// 重新回到页面时重置搜索和底部栏
	@Override
	protected void onRestart() {
		super.onRestart();
		// Clearing searching lets Enter start a search again after the user comes back from the
		// list it opened.
		searching = false;
		home_shousuo.setText(null);
		/* Tabhost点击变色 */
		colorhuan(1);
		System.out.println("-------Myapp.getMyapp().getChengshi()" + Myapp.getMyapp().getChengshi());
		// Shows the city kept in Myapp, or 深圳 when none has been set.
		sp_home_chengshi.setText(Myapp.getMyapp().getChengshi() == null ? "深圳" : Myapp.getMyapp().getChengshi());

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// onKey receives both the down and the up event of a single Enter press. The searching
		// flag lets only the first of them open ChangGuanList with the typed text.
		boolean returnvalue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:

			if (!searching) {
				searching = searching ? false : true;
				Intent intent5 = new Intent(man, ChangGuanList.class);
				intent5.putExtra("shousuo", home_shousuo.getText().toString());
				startActivity(intent5);

			}

			break;
		default:
			// Other keys return false so the EditText still handles typing.
			returnvalue = false;
			break;

		}

		return returnvalue;
	}

}
