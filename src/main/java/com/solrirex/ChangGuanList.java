/*
 * Shows a list of venues returned by a keyword search, each with its distance in kilometres from
 * the device's stored position. loadMerchants fetches the rows into lista, and banduanjuliTiny or
 * banduanjuliBig sort lista and copy it into the adapter behind the XListView. Two dropdown popups
 * filter the list: choosing an area reruns the search with that area name as the keyword, and
 * choosing a sort option re-sorts the rows already loaded. At start-up, duibishengfen resolves the
 * current province and city through three lookups (a bundled provinces file, then two remote JSON
 * files) and fills listData2 with district names for the area popup. The search, the district
 * lookup and the popup handlers share lista, listData2 and the adapter.
 */
package com.solrirex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.solrirex.Myapp.Myapp;
import com.solrirex.SmartImageView.SmartImageView;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.BenDinJingWeiDu;
import com.solrirex.demo.Data1;
import com.solrirex.demo.GuanJianZiShouSuo;
import com.solrirex.demo.QiuchangDemo;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.PersonComparatorBig;
import com.solrirex.util.PersonComparatorTiny;
import com.solrirex.util.Utils;
import com.solrirex.view.xlist.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangGuanList extends BaSeActivity_youshangjiaotupian {

	private TextView sp_quyu;
	private TextView sp_qiuchang;
	private TextView sp_paixu;
	private TextView emptyView;
	private PopupWindow popupWindow;

	/**
	 * Master copy of the loaded rows; the adapter is rebuilt from it after each sort, so clearing
	 * it drops every row that is not fetched again.
	 */
	private List<GuanJianZiShouSuo> lista = null;

	private PopupWindowContentAdapter1 adapter1;
	/**
	 * Set once from sp_quyu's laid-out width and used as the width of every popup; it stays 0
	 * until the first layout pass runs.
	 */
	private int width = 0;
	/**
	 * Position last picked in whichever popup was used most recently.
	 */
	private int indexarea;
	private BenDinJingWeiDu locationHelper;

	private ShouSuoAdapter listAdapter;
	private String guanjianzi;
	/**
	 * Overwritten for every parsed row, so after a load it holds the mid of the last row in the
	 * response.
	 */
	private String mid;
	private ChangGuanList activity = null;

	public double zhongdianjingdu;
	public double zhongdianweidu;
	List<QiuchangDemo> list = new ArrayList<>();
	QiuchangDemo demo;


	/**
	 * Backing lists for the three dropdowns: listData1 for the venue type, listData2 for districts
	 * filled by duibishiqu, and listData3 for the two sort options.
	 */
	private List<Data1> listData1 = new ArrayList<Data1>();
	private List<Data1> listData2 = new ArrayList<Data1>();
	private List<Data1> listData3 = new ArrayList<Data1>();
	XListView xListView;
	public LocationManagerProxy mAMapLocationManager;
	public int QIUCHANG = 1;
	
	@Override
	public void onClick(View v) {
		// Each label opens its own popup type: 0 and 1 use the area layout, and 2 uses the sort
		// layout. initView attaches this listener only to sp_quyu and sp_paixu.
		switch (v.getId()) {
		case R.id.sp_qiuchang:
			showPopupWindowArea(0, listData1, sp_qiuchang, v);
			break;

		case R.id.sp_quyu:
			showPopupWindowArea(1, listData2, sp_quyu, v);

			break;
		case R.id.sp_paixu:
			showPopupWindowArea(2, listData3, sp_paixu, v);

			break;
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.chang_guan_list;
	}

	@Override
	protected void initView() {
		// The search keyword passed in by the caller; it is reused on every pull-to-refresh.
		guanjianzi = getIntent().getStringExtra("shousuo");

		activity = this;

		// Runs before the views below are looked up, so the request's callback is what touches
		// lista, emptyView and xListView.
		loadMerchants(guanjianzi, false);
		// Starts the province, city and district lookup that fills listData2 and sets the area
		// label.
		duibishengfen(
				Myapp.getMyapp().getHomebooldiqu(),
				Myapp.getMyapp().getHomebooldiqu2());

		lista = new ArrayList<GuanJianZiShouSuo>();
		locationHelper = Myapp.getMyapp().getJwd();
		listAdapter = new ShouSuoAdapter();
		putTitle("场馆列表");
		sp_quyu = (TextView) findViewById(R.id.sp_quyu);
		sp_quyu.setOnClickListener(this);
		sp_qiuchang = (TextView) findViewById(R.id.sp_qiuchang);

		sp_paixu = (TextView) findViewById(R.id.sp_paixu);
		emptyView = (TextView) findViewById(R.id.texi);
		sp_paixu.setOnClickListener(this);
		iv_home_map(View.VISIBLE);
		sp_qiuchang.setText("篮球场");
		// A view's width is 0 until it is laid out, so the width is read in a one-shot global
		// layout callback, which removes itself on its first call.
		ViewTreeObserver vto2 = sp_quyu.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				sp_quyu.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				width = sp_quyu.getWidth();
			}
		});

		xListView = (XListView) findViewById(R.id.xlistview);
		setiv_home_map().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, GaoDeYunTu.class));
			}
		});
		xListView.setAdapter(listAdapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				onrs();
			}

			// Refresh always searches with the original keyword, even when an area was picked
			// earlier, and empties the adapter until the new response arrives.
			private void onrs() {
				loadMerchants(guanjianzi, false);
				lista.clear();
				xListView.setPullLoadEnable(true);
				listAdapter.setmList(null);

				xListView.stopRefresh();
			}

			// Paging is not supported, so load-more always ends at once and shows a message.
			@Override
			public void onLoadMore() {
				xListView.stopLoadMore();
				Toast.makeText(ChangGuanList.this, "已没有更多数据!",
						Toast.LENGTH_LONG).show();
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("--------pp-" + position);
				// XListView adds a header at position 0 and a footer after the rows, so list row i
				// sits at position i+1. For example, with 3 rows, positions 1 to 3 open items 0 to
				// 2, and positions 0 and 4 do nothing.
				if ((position - 1) != listAdapter.getList().size()
						&& position != 0) {

					Intent intent = new Intent(ChangGuanList.this,
							ChangguanXiang.class);
					System.out.println("----------位置" + position);
					intent.putExtra("merchant_id", listAdapter
							.getItem(position - 1).getMid());
					startActivity(intent);
				}
			}
		});
		// Must run after sp_paixu is assigned, because it writes the default sort label into it.
		initDatas3();

	}

	/**
	 * clearFirst empties lista before the request, so the new results replace the old ones instead
	 * of being added to them.
	 */
	private void loadMerchants(String guanjianzi, boolean clearFirst) {
		if (clearFirst) {
			lista.clear();
		}
		HttpUtis.get(HttpUtis.base_guanjianzishousuo(guanjianzi),
				new HttpUtis.OnAsyncCallBack() {
					@Override
					public void onOk(JSONObject obj) {
						// Rows are used only when code is 0; any other code leaves the list and
						// the visibility as they are.
						if (obj.optInt("code") == 0) {
							JSONArray JSONs = obj.optJSONArray("data");
							// An empty data array shows emptyView in place of the list.
							if (TextUtils.equals(JSONs.toString(), "[]")) {
								emptyView.setVisibility(View.VISIBLE);
								xListView.setVisibility(View.GONE);
							} else {
								xListView.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
							}
							for (int i = 0; i < JSONs.length(); i++) {

								JSONObject JSON = JSONs.optJSONObject(i);

								String addr = JSON.optString("addr");
								String lat = JSON.optString("lat");
								String lng = JSON.optString("lng");
								String mch_tag = JSON.optString("mch_tag");
								mid = JSON.optString("mid");
								String svc_tag = JSON.optString("svc_tag");
								String title = JSON.optString("title");
								String alistprice = JSON
										.optString("alistprice");
								String aprice = JSON.optString("aprice");
								String thumb = JSON.optString("thumb");

								// lat and lng must be numeric strings; Double.parseDouble throws
								// on any other value.
								zhongdianweidu = Double.parseDouble(lat);
								zhongdianjingdu = Double.parseDouble(lng);

								// Distance from the stored device position to this venue, in
								// kilometres rounded to two decimals.
								BigDecimal fanhuijuli = fanhuijuli(
										locationHelper.getLatitude(),
										locationHelper.getLongitude(),
										zhongdianweidu, zhongdianjingdu);
								double doubleValue = fanhuijuli.doubleValue();
								lista.add(new GuanJianZiShouSuo(addr, lat, lng, mch_tag,
										mid, svc_tag, title, alistprice,aprice, thumb,
												doubleValue));

							}
							// Every load ends in the first sort order, whichever sort option the
							// label shows.
							banduanjuliTiny();

						}
					}

					@Override
					public void onFail(int code) {
						System.out.println("-------code" + code);
					}
				});
	}

	/**
	 * Types 0 and 1 share one popup layout, and type 2 uses the second layout.
	 */
	public void showPopupWindowArea(final int type, final List<Data1> strs,
			final TextView textView, View v) {
		switch (type) {
		case 0:
			zhanshippwdo(type, strs, textView, v);

			break;
		case 1:

			zhanshippwdo(type, strs, textView, v);
			break;
		case 2:
			zhanshippwdo2(type, strs, textView, v);
			break;

		}

	}

	/**
	 * Builds a dropdown anchored under v from strs. The item handler uses type to decide whether
	 * to search again (type 1) or re-sort (type 2), writes the choice into textView, and closes
	 * the popup.
	 */
	private void zhanshippwdo(final int type, final List<Data1> strs,
			final TextView textView, View v) {
		View contentView = LayoutInflater.from(ChangGuanList.this).inflate(
				R.layout.popup_window_content_area, null);
		ListView lv_content = (ListView) contentView
				.findViewById(R.id.lv_popupwindow_content_Area);
		adapter1 = new PopupWindowContentAdapter1(
				ChangGuanList.this, strs);
		adapter1.setSelectItem(0);
		lv_content.setAdapter(adapter1);
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Data1 data1 = (Data1) parent.getItemAtPosition(position);
				String strdata1 = data1.getData1().toString();
				// An area pick becomes a fresh search with the area name as the keyword, replacing
				// the current rows.
				if (type == 1) {

					loadMerchants(strs.get(position).getData1(), true);
				}
				textView.setText(strdata1);
				// Sort option 0 selects banduanjuliTiny and option 1 selects banduanjuliBig; both
				// re-sort the rows already in lista without a new request.
				if (type == 2 && position == 0) {
					System.out.println("--------" + position);
					banduanjuliTiny();

				}
				if (type == 2 && position == 1) {
					System.out.println("--------" + position);
					banduanjuliBig();
				}
				indexarea = position;
				if ((popupWindow != null) && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		getWindowManager();
		// Sized to sp_quyu's width, captured after layout, so every dropdown matches that label.
		popupWindow = new PopupWindow(contentView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside-touchable and focusable lets a tap outside
		// the popup, or the back key, dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);

		// Window alpha is set to 1.0 both on show and on dismiss, so the screen behind the popup
		// is never dimmed.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1.0f;
		getWindow().setAttributes(params);

		popupWindow.update();

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);

			}
		});
	}
	/**
	 * Same flow as zhanshippwdo but inflates popup_window_content_area2; it reuses the same
	 * ListView id.
	 */
	private void zhanshippwdo2(final int type, final List<Data1> strs,
			final TextView textView, View v) {
		View contentView = LayoutInflater.from(ChangGuanList.this).inflate(
				R.layout.popup_window_content_area2, null);
		ListView lv_content = (ListView) contentView
				.findViewById(R.id.lv_popupwindow_content_Area);
		adapter1 = new PopupWindowContentAdapter1(
				ChangGuanList.this, strs);
		adapter1.setSelectItem(0);
		lv_content.setAdapter(adapter1);
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Data1 data1 = (Data1) parent.getItemAtPosition(position);
				String strdata1 = data1.getData1().toString();
				if (type == 1) {

					loadMerchants(strs.get(position).getData1(), true);
				}
				textView.setText(strdata1);
				if (type == 2 && position == 0) {
					System.out.println("--------" + position);
					banduanjuliTiny();

				}
				if (type == 2 && position == 1) {
					System.out.println("--------" + position);
					banduanjuliBig();
				}
				indexarea = position;
				if ((popupWindow != null) && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		getWindowManager();
		popupWindow = new PopupWindow(contentView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1.0f;
		getWindow().setAttributes(params);

		popupWindow.update();

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);

			}
		});
	}

	/**
	 * Adapter for the dropdown rows; each row shows one Data1 text.
	 */
	class PopupWindowContentAdapter1 extends BaseAdapter {
		private List<Data1> strs;
		private int position = 0;
		private LayoutInflater inflater;
		private Holder holder;
		private Context context;

		public PopupWindowContentAdapter1(Context context,
				List<Data1> strs) {
			this.strs = strs;
			this.context = context;
		}

		@Override
		public int getCount() {
			return strs.size();
		}

		@Override
		public Object getItem(int position) {
			return strs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates and tags a holder only for a new row; recycled rows reuse the holder stored
			// in their tag.
			if (convertView == null) {
				inflater = LayoutInflater.from(context);

				holder = new Holder();
				convertView = inflater.inflate(R.layout.popupwindow_item, null);
				holder.tv_popupwindow_text = (TextView) convertView
						.findViewById(R.id.tv_popupwindow_text);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.tv_popupwindow_text.setText(strs.get(position).getData1());
			return convertView;
		}

		public void setSelectItem(int position) {
			this.position = position;
		}

		public int getSelectItem() {
			return position;
		}
	}

	class Holder {
		TextView tv_popupwindow_text;
	}

	public void initDatas1() {
		listData1.add(new Data1("篮球场"));
		listData1.add(new Data1("足球场"));
		listData1.add(new Data1("游泳场"));
		listData1.add(new Data1("高尔夫场"));

	}

	public void initDatas3() {
		listData3.add(new Data1("由近到远"));
		listData3.add(new Data1("由远到近"));

		sp_paixu.setText(listData3.get(0).getData1());
	}

	/**
	 * The first two arguments are the origin's latitude and then its longitude.
	 * calculateLineDistance returns metres, which are divided by 1000 to give kilometres.
	 */
	public BigDecimal fanhuijuli(double denzhidingweijinwei, double denzhidingweiwe

	, double zhongdianweidu, double zhongdianjingdu) {
		LatLng latLng1 = new LatLng(denzhidingweijinwei, denzhidingweiwe);
		LatLng latLng2 = new LatLng(zhongdianweidu, zhongdianjingdu);
		float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
		// For example, 1234.5 m gives 1.2345, which HALF_UP at scale 2 turns into 1.23.
		BigDecimal juli = new BigDecimal(distance / 1000);

		juli = juli.setScale(2, BigDecimal.ROUND_HALF_UP);

		return juli;
	}

	/**
	 * Draws one venue row using the item at its position in the adapter, with the distance shown
	 * with a "KM" suffix.
	 */
	class ShouSuoAdapter extends ListItemAdapter<GuanJianZiShouSuo> {

		public ShouSuoAdapter() {
			super(activity);

		}

		@Override
		public View getView(int position, View con, ViewGroup parent) {
			ItemViewHolder holder = null;
			// Only a new view gets a holder; the holder's constructor stores itself as the tag, so
			// the getTag below works for new and recycled rows alike.
			if (con == null) {
				con = View.inflate(activity, R.layout.zuijinliulan_item, null);
				holder = new ItemViewHolder(con);
			}
			holder = (ItemViewHolder) con.getTag();
			holder.liulanqiu_img.setImageUrl(listAdapter.getItem(position).getThumb());
			holder.qiu_juli.setText(listAdapter.getItem(position).getJuli()+"KM");
			holder.home_tejia.setText(listAdapter.getItem(position).getAprice());
			holder.qiu_yuanjia.setText(listAdapter.getItem(position)
					.getAlistprice());
			holder.qiu_address.setText((listAdapter.getItem(position).getAddr()));
			holder.liulan_qiu_name.setText(listAdapter.getItem(position).getTitle());
	  
			
			return con;
		}

		class ItemViewHolder {
			private SmartImageView liulanqiu_img;
			private TextView qiu_juli;
			private TextView qiu_yishou;
			private TextView home_tejia;
			private TextView qiu_yuanjia;
			private TextView qiu_address;
			private TextView liulan_qiu_name;
			 
			public ItemViewHolder(View con) {
				liulanqiu_img = (SmartImageView) con
						.findViewById(R.id.liulanqiu_img);
				qiu_juli = (TextView) con.findViewById(R.id.qiu_juli);
				home_tejia = (TextView) con.findViewById(R.id.home_tejia);
				qiu_yuanjia = (TextView) con.findViewById(R.id.qiu_yuanjia);
				qiu_address = (TextView) con.findViewById(R.id.qiu_address);
				liulan_qiu_name = (TextView) con.findViewById(R.id.liulan_qiu_name);
				qiu_yishou = (TextView) con.findViewById(R.id.qiu_yishou);
				
				con.setTag(this);
			}
		}

	}
	
	/**
	 * Sorts lista with PersonComparatorTiny, empties the adapter, then adds a new
	 * GuanJianZiShouSuo copy of each row in the sorted order.
	 */
	private void banduanjuliTiny() {
		Collections.sort(lista, new PersonComparatorTiny());
		listAdapter.setmList(null);
		for (GuanJianZiShouSuo item : lista) {
			System.out.println("---------"+item.getAddr());
			System.out.println("---------"+item.getLat());
			System.out.println("---------"+item.getLng());
			System.out.println("---------"+item.getMch_tag());
			System.out.println("---------"+item.getMid());
			System.out.println("---------"+item.getSvc_tag());
			System.out.println("---------"+item.getTitle());
			System.out.println("---------"+item.getAlistprice());
			System.out.println("---------"+item.getAprice());
			System.out.println("---------"+item.getThumb());
			System.out.println("---------"+item.getJuli());
			
			listAdapter.addItem(new GuanJianZiShouSuo(item.getAddr(), item.getLat(), item.getLng(), 
					item.getMch_tag(), item.getMid(), item.getSvc_tag(), item.getTitle(), 
					item.getAlistprice(),item.getAprice(), item.getThumb(), item.getJuli()));
			
		}
		
		
	}

	
	/**
	 * Same as banduanjuliTiny except that the order comes from PersonComparatorBig.
	 */
	private void banduanjuliBig() {
		Collections.sort(lista, new PersonComparatorBig());
		listAdapter.setmList(null);
		for (GuanJianZiShouSuo item : lista) {
			System.out.println("---------"+item.getAddr());
			System.out.println("---------"+item.getLat());
			System.out.println("---------"+item.getLng());
			System.out.println("---------"+item.getMch_tag());
			System.out.println("---------"+item.getMid());
			System.out.println("---------"+item.getSvc_tag());
			System.out.println("---------"+item.getTitle());
			System.out.println("---------"+item.getAlistprice());
			System.out.println("---------"+item.getAprice());
			System.out.println("---------"+item.getThumb());
			System.out.println("---------"+item.getJuli());
			
			listAdapter.addItem(new GuanJianZiShouSuo(item.getAddr(), item.getLat(), item.getLng(), 
					item.getMch_tag(), item.getMid(), item.getSvc_tag(), item.getTitle(), 
					item.getAlistprice(),item.getAprice(), item.getThumb(), item.getJuli()));
			
		}

	}
	/**
	 * When homebooldiqu is true, the province name is matched from the first entry of
	 * getDuquwenzi(); otherwise it comes from the first element of the located address. Each
	 * matching entry in provinces.json passes its id to duibishi. A JSON parse failure is only
	 * logged, which leaves the district list empty.
	 */
	private void duibishengfen(final boolean homebooldiqu,
			final boolean homebooldiqu2) {
		System.out.println("------" + homebooldiqu + "  " + homebooldiqu2);
		if (homebooldiqu) {
			try {
				JSONArray jsonArray = new JSONArray(Utils.jiexi(
						ChangGuanList.this, "provinces.json"));
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject optJSONObject = jsonArray.optJSONObject(j);
					String id = optJSONObject.optString("id");
					String n = optJSONObject.optString("n");
					if (TextUtils.equals(n, (CharSequence) Myapp.getMyapp().getZC()
							.getDuquwenzi().get(0))) {
						duibishi(id, homebooldiqu, homebooldiqu2);
					}
				}
			} catch (JSONException e) {
				System.out.println("-------异常");
			}
		} else {
			try {
				JSONArray jsonArray = new JSONArray(Utils.jiexi(
						ChangGuanList.this, "provinces.json"));
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject optJSONObject = jsonArray.optJSONObject(j);
					String id = optJSONObject.optString("id");
					String n = optJSONObject.optString("n");
					if (TextUtils.equals(
							n,
							Myapp.getMyapp().getDingweidizhi()[0])) {
						duibishi(id, homebooldiqu, homebooldiqu2);
					}
				}
			} catch (JSONException e) {
				System.out.println("-------异常");
			}

		}
	}

	/**
	 * Loads the city list for province id shi and forwards each city whose name matches the second
	 * entry of the same source used in duibishengfen.
	 */
	private void duibishi(final String shi, final boolean homebooldiqu,
			final boolean homebooldiqu2) {
		HttpUtis.get(HttpUtis.base_chengshishiqu(shi) + ".json",
				new HttpUtis.OnAsyncCallarr() {
					@Override
					public void onOk(JSONArray arr) {
						for (int j = 0; j < arr.length(); j++) {

							JSONObject optJSONObject = arr.optJSONObject(j);
							String id = optJSONObject.optString("id");
							String n = optJSONObject.optString("n");
							// The homebooldiqu flag picks the same source as in duibishengfen, so
							// the province and the city come from one place.
							if (homebooldiqu) {
								if (TextUtils.equals(n, (CharSequence) Myapp.getMyapp()
										.getZC().getDuquwenzi().get(1))) {

									duibishiqu(shi, id, homebooldiqu,
											homebooldiqu2);
								}
							} else {
								if (TextUtils.equals(
										n,
										Myapp.getMyapp()
												.getDingweidizhi()[1])) {

									duibishiqu(shi, id, homebooldiqu,
											homebooldiqu2);
								}
							}

						}
					}

					@Override
					public void onFail(int code) {
						System.out.println("---------code" + code);

					}
				});
	}

	/**
	 * Loads the districts for the given province and city ids, appends their names to listData2
	 * and then sets the area label.
	 */
	private void duibishiqu(String shi, String qu,
			final boolean homebooldiqu, final boolean homebooldiqu2) {
		System.out.println("---------s---"
				+ (HttpUtis.base_chengshishiqu(shi) + "-" + qu + ".json"));
		HttpUtis.get(
				HttpUtis.base_chengshishiqu(shi) + "-" + qu + ".json",
				new HttpUtis.OnAsyncCallarr() {
					@Override
					public void onOk(JSONArray arr) {

						for (int j = 0; j < arr.length(); j++) {

							JSONObject optJSONObject = arr.optJSONObject(j);
							optJSONObject.optString("id");
							String n = optJSONObject.optString("n");
							System.out.println("-------" + n);
							// Appends without clearing, so if several provinces or cities match,
							// their districts all end up in listData2.
							listData2.add(new Data1(n));

						}
						// With neither flag set, the label gets the fixed text; with both set, the
						// homebooldiqu2 branch runs last and wins.
						if (!homebooldiqu && !homebooldiqu2) {
							sp_quyu.setText("所有区域");
						}
						if (homebooldiqu) {
							sp_quyu.setText((CharSequence) Myapp
									.getMyapp().getZC().getDuquwenzi().get(1));
						}
						// Uses the last element of the located address. For example, a three-part
						// address shows element 2.
						if (homebooldiqu2) {
							sp_quyu.setText(Myapp.getMyapp()
									.getDingweidizhi()[Myapp.getMyapp()
											.getDingweidizhi()
											.length - 1]);
						}
						// Clears both flags once districts are loaded, so later uses of this
						// screen fall back to the located address.
						Myapp.getMyapp().setHomebooldiqu(
								false);
						Myapp.getMyapp().setHomebooldiqu2(
								false);
					}

					@Override
					public void onFail(int code) {
						System.out.println("---------code" + code);

					}
				});
	}
}
