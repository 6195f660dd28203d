/*
 * Shows one venue's detail page. It reads merchant_id and position from the launching intent, then
 * fetches the venue detail and its review list through HttpUtis. Both callbacks fill views that
 * initview has already looked up. onCreate must build riqilist in setdata before initview, because
 * the grid adapter and setGridView both read that list. loadMerchantDetail assigns merchant_id
 * before loadReviews runs, so the review request gets the same id. Clicks lead to a seven-day
 * strip that opens ShangPingXiangQing, plus sharing, follow toggling, calling the venue and a map
 * screen.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.Myapp.Myapp;
import com.solrirex.SmartImageView.SmartImageView;
import com.solrirex.adapter.ChangguanxiangAdapter;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.ChangGuanXiangQing;
import com.solrirex.demo.ChuanguanXiangDemo;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Utils;
import com.solrirex.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangguanXiang extends Activity implements View.OnClickListener {

	private String merchant_id;
	/**
	 * Stays null until the detail request succeeds, so views that copy from it stay empty before
	 * then.
	 */
	private ChangGuanXiangQing changguanxiangqing = null;
	private TextView fuwu_ditie, tv_qiuchang_name, phone_s, tv_sheshi,tv_content, fuwu_gongjiao, dizhi, dianping_num;
	private ImageView fenxiang,shouchang;
	private SmartImageView iv_qiuchang;
	private ListView changguang_list;
	private ReviewAdapter reviewAdapter;
	private shangjiapingjialiebiao liebiao;
	int i = 0;
	 /**
	  * Taken from the intent and handed to Myapp only when the follow request reports a
	  * cancellation.
	  */
	 private int position;
	/**
	 * week and riqi are parallel arrays. setdata pairs them by index and loops over riqi.length,
	 * so week must be at least as long.
	 */
	private String[] week = { "今天", "周一", "周二", "周三", "周四", "周五", "周六" };
	private String[] riqi = { "8月1日", "8月2日", "8月3日", "8月4日", "8月5日", "8月6日", "8月7日" };
	/**
	 * Filled by setdata with seven ChuanguanXiangDemo items. Its size sets the grid's column count
	 * and width.
	 */
	List<ChuanguanXiangDemo> riqilist;
	ChangguanxiangAdapter adapter;
	GridView gridView;
	private ChangguanXiang activity;

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changguan_xiang);
	// Must be assigned before the ReviewAdapter below is built, because its constructor passes this
	// field to the base adapter.
	activity=this;	
	  // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices skip it.
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
	   getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
	  }  
	
		reviewAdapter = new ReviewAdapter();
		setdata();	
		initview();
	}

	private void initview() {
		dianping_num = (TextView) findViewById(R.id.dianping_num);
		tv_content=(TextView) findViewById(R.id.tv_content);
		fuwu_ditie = (TextView) findViewById(R.id.fuwu_ditie);
		findViewById(R.id.kefu_address).setOnClickListener(this);
		findViewById(R.id.kefu_num).setOnClickListener(this);
		findViewById(R.id.return_qianye).setOnClickListener(this);
		dizhi = (TextView) findViewById(R.id.dizhi);
		iv_qiuchang = (SmartImageView) findViewById(R.id.iv_qiuchang);
		tv_qiuchang_name = (TextView) findViewById(R.id.tv_qiuchang_name); 
		phone_s = (TextView) findViewById(R.id.phone);
		tv_sheshi = (TextView) findViewById(R.id.tv_sheshi);		
		fuwu_gongjiao = (TextView) findViewById(R.id.fuwu_gongjiao);
		gridView = (GridView) findViewById(R.id.changguanxiang_grid);
		fenxiang = (ImageView) findViewById(R.id.fenxiang);
		shouchang=(ImageView) findViewById(R.id.shouchang);
		// The adapter shares riqilist with setGridView, which sizes the grid from the same list
		// before it is attached.
		adapter = new ChangguanxiangAdapter(riqilist,this);
		setGridView();		
		gridView.setAdapter(adapter);
		changguang_list = (ListView) findViewById(R.id.changguang_list);
		
		// position is the tapped day's index in riqilist, 0 to 6, and is forwarded unchanged as
		// the "position" extra.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ChangguanXiang.this, ShangPingXiangQing.class);
				intent.putExtra("merchant_id", merchant_id);
				intent.putExtra("position", position);
				// 名称和地址取自界面: 详情没到 (changguanxiangqing 为 null) 时为空
				intent.putExtra("getQiu_juli", tv_qiuchang_name.getText().toString());
				intent.putExtra("getQiuadress", dizhi.getText().toString());


				System.out.println("-------merchant_id--"+merchant_id);
				startActivity(intent);
			}
		});

		fenxiang.setOnClickListener(this);
		shouchang.setOnClickListener(this);
		// loadMerchantDetail sets merchant_id synchronously before its request starts, so it must
		// stay ahead of loadReviews.
		loadMerchantDetail();
		loadReviews();
	}

	/**
	 * Requests the review list for merchant_id and, on code 0 with a non-empty data array, appends
	 * one shangjiapingjialiebiao per element to reviewAdapter.
	 */
	private void loadReviews() {
		HttpUtis.get(HttpUtis.base_shangjiapinlunliebiao(merchant_id), new HttpUtis.OnAsyncCallBack() {

			@SuppressLint("NewApi")
			@Override
			public void onOk(JSONObject obj) {
				// optJSONArray yields null when "data" is missing or not an array.
				JSONArray data = obj.optJSONArray("data");

				if (obj.optInt("code") == 0) {

					if (data.length() > 0) {
						if (!data.equals("[]")) {
							for (int i = 0; i < data.length(); i++) {
								JSONObject optJSONObject = data.optJSONObject(i);
								String content = optJSONObject.optString("content");
								String createtime = optJSONObject.optString("createtime");
								String full_name = optJSONObject.optString("full_name");
								String n_quality = optJSONObject.optString("n_quality");
								String n_service = optJSONObject.optString("n_service");
								String parentid = optJSONObject.optString("parentid");
								String to_uid = optJSONObject.optString("to_uid");
								String uid = optJSONObject.optString("uid");
								// Items accumulate in the adapter, so the count shown below covers
								// every item added so far, not just this response.
								reviewAdapter.addItem(new shangjiapingjialiebiao(content, createtime, full_name, n_quality, n_service,
										parentid, to_uid, uid));
							}
							// The adapter is attached only after all rows are added.
							// setListViewHeightBasedOnChildren then runs against the filled list.
							changguang_list.setAdapter(reviewAdapter);
							Utils.setListViewHeightBasedOnChildren(changguang_list);
							// For example, a response with 3 reviews gives the label 网友点评(3).
							dianping_num.setText("网友点评("+reviewAdapter.getList().size()+")");
						} else {
							dianping_num.setText("网友点评(0)");
						}
					} else {
						dianping_num.setText("网友点评(0)");
					}
				} else {
					// A non-zero code, an empty array and the other branch above all fall back to
					// a count of 0.
					dianping_num.setText("网友点评(0)");
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("----------code" + code);
			}
		});
	}

	private void loadMerchantDetail() {
		Intent intent=getIntent();
		// getStringExtra returns null when the caller put no merchant_id, and that null is passed
		// to both URL builders.
		merchant_id = intent.getStringExtra("merchant_id");
		position = intent.getIntExtra("position", 0);
		
		System.out.println("---------------"+position);
		HttpUtis.get(HttpUtis.base_shangjiaxiangqing(merchant_id), new HttpUtis.OnAsyncCallBack() {

			@Override
			public void onOk(JSONObject obj) {
				// An empty JSON object skips all updates, leaving the views as laid out.
				if (obj.length() != 0) {
					if (obj.optInt("code") == 0) {				

						JSONObject json = obj.optJSONObject("data");
						String addr = json.optString("addr");
						String busroute = json.optString("busroute");
						String city = json.optString("city");
						String community = json.optString("community");
						String content = json.optString("content");
						String ctime = json.optString("ctime");
						String district = json.optString("district");
						String hits = json.optString("hits");
						String id = json.optString("id");
						String keywords = json.optString("keywords");
						String lat = json.optString("lat");
						String like = json.optString("like");
						String lng = json.optString("lng");
						String merchant_tag = json.optString("merchant_tag");
						String metro = json.optString("metro");
						String phone = json.optString("phone");
						String province = json.optString("province");
						String shorts = json.optString("short");
						String thumb = json.optString("thumb");
						String title = json.optString("title");
						
						
						// services and follow are optional objects, and both are read under the
						// key "6". liu stays null and follow stays 0 when they are absent.
						JSONObject servicesJson = json.optJSONObject("services");
						JSONObject followJson = json.optJSONObject("follow");
						String liu = null;
						int follow=0;
						if(servicesJson!=null)
						{
					     liu = servicesJson.optString("6");
						}
						if(followJson!=null)
						{
						 follow = followJson.optInt("6");
						// Only follow == 1 switches the icon to the followed drawable. Any other
						// value keeps the layout's default.
						if(follow==1)
						{
							 shouchang.setImageDrawable(getResources().getDrawable(R.drawable.yishoucang));	
						}	
						}

						// follow is stored as its decimal string, for example 1 becomes "1".
						changguanxiangqing = new ChangGuanXiangQing(addr, busroute, city, community, ctime, district,new StringBuilder(String.valueOf(follow)).toString(), hits, id, keywords, lat, like,
								lng, merchant_tag, metro, phone, content, province, shorts, thumb, title,liu);

						fuwu_ditie.setText(changguanxiangqing.getMetro());
						iv_qiuchang.setImageUrl(changguanxiangqing.getThumb());
						tv_qiuchang_name.setText(changguanxiangqing.getTitle());
						phone_s.setText(changguanxiangqing.getPhone());
						// A null merchant tag is shown as an empty string.
						tv_sheshi.setText(changguanxiangqing.getMerchant_tag()==null?"":changguanxiangqing.getMerchant_tag());
						tv_content.setText(changguanxiangqing.getShorts());
						fuwu_gongjiao.setText(changguanxiangqing.getBusroute());
						dizhi.setText(changguanxiangqing.getAddr());	
						// The thumbnail URL is also published to the Myapp singleton for other
						// screens to read.
						Myapp.getMyapp().setTouxiang(changguanxiangqing.getThumb());

					}
				}
			}

			@Override
			public void onFail(int code) {
				System.out.println("------code" + code);
			}
		});
	}
      
	/**
	 * Sizes the grid so every day sits in one row. For example, len 7 and density 2.0 give a grid
	 * width of 7 * 64 * 2 = 896 px and a column width of 60 * 2 = 120 px. Note that 640/10 is
	 * integer division, which gives 64.
	 */
	private void setGridView() {
	    WindowManager wm = this.getWindowManager();
	  
	    wm.getDefaultDisplay().getWidth();  
	    wm.getDefaultDisplay().getHeight();
	    int len =riqilist.size();
        
	    int itemDp=60;
	           
	    DisplayMetrics dm = new DisplayMetrics();   
	    getWindowManager().getDefaultDisplay().getMetrics(dm);   
	    float density = dm.density;  
	    // one column per day, laid out horizontally
	    int gridviewWidth = (int) (len * (640/10) * density);   
	  
	    int itemWidth = (int) (itemDp * density);   
	  
	    
	  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,   
	            LinearLayout.LayoutParams.MATCH_PARENT);   
	    gridView.setLayoutParams(params);
	    gridView.setColumnWidth(itemWidth);
	    gridView.setHorizontalSpacing(5);
	    // NO_STRETCH keeps each column at itemWidth instead of spreading columns to fill the grid
	    // width.
	    gridView.setStretchMode(GridView.NO_STRETCH);   
	    // Setting numColumns to the list size keeps all days in a single row.
	    gridView.setNumColumns(len);
	    
	    
	}

	private void setdata() {
		riqilist = new ArrayList<ChuanguanXiangDemo>();
		for (int i = 0; i < riqi.length; i++) {
			riqilist.add(new ChuanguanXiangDemo(week[i], riqi[i]));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.return_qianye:
			finish();
			break;
		case R.id.fenxiang:
			showShare();
			break;
		case R.id.shouchang:
			shoucangjiekou();
			break;
			
		case R.id.kefu_num:
			 tanchudo();
			break;
		case R.id.kefu_address:
			Intent intent = new Intent(this, JianShouHouGaoDeYunTu.class);
			Myapp.getMyapp().setmKeyWord(tv_qiuchang_name.getText().toString());// 详情没到时为空
			startActivity(intent);
			break;
		}
	}
	
	
	/**
	 * Sends the follow request for merchant_id with the same "6" used when reading follow. The
	 * response's data.cancelled decides which icon and toast are shown.
	 */
	private void shoucangjiekou() {
		
		 HttpUtis.get(HttpUtis.base_dianjiguanzhu(merchant_id, "6"), new HttpUtis.OnAsyncCallBack() {
			
			@Override
			public void onOk(JSONObject obj) {
			if(obj.optInt("code")==0)
			{
				JSONObject json = obj.optJSONObject("data");				
				int cancelled = json.optInt("cancelled");				
				// cancelled 0 means now followed. Any other value means unfollowed, and the
				// intent's position is then stored in Myapp.
				if(cancelled==0)
				{
					shouchang.setImageDrawable(getResources().getDrawable(R.drawable.yishoucang));
					Toast.makeText(ChangguanXiang.this, "收藏成功", Toast.LENGTH_LONG).show();
				}else
				{
					Myapp.getMyapp().setPosition(position);
					shouchang.setImageDrawable(getResources().getDrawable(R.drawable.weishoucang));
					Toast.makeText(ChangguanXiang.this, "取消关注", Toast.LENGTH_LONG).show();

				}
			}			
			}
			
			@Override
			public void onFail(int code) {
				System.out.println("----code"+code);				
			}
		});
		
	}

	/**
	 * Confirms before dialing. The button array is {"取消", "确定"}, so only index 1 places the call
	 * and index 0 just closes the dialog.
	 */
	private void tanchudo() {
		
		new AlertView("提示", "您确定是否要联系客服么?", "null", null, new String[] { "取消", "确定" }, ChangguanXiang.this,
				AlertView.Style.Alert, new OnItemClickListener() {
					public void onItemClick(Object o, int position) {

						switch (position) {

						case 1: 
							// The number comes from the phone view, which is empty until detail
							// arrives. ACTION_CALL dials directly and needs the CALL_PHONE
							// permission.
							String num =phone_s.getText().toString();
							Intent intent = new Intent();    
			                intent.setAction("android.intent.action.CALL"); 

			               intent.setData(Uri.parse("tel:" + num));    
			                startActivity(intent);    
							break;
						}
					}
				}).show();
		
	}

	/**
	 * Builds a OnekeyShare payload from what the page currently shows, so title and text are blank
	 * before detail arrives.
	 */
	@SuppressLint("SdCardPath")
	private void showShare()
	
	{
		// ShareSDK.initSDK is called on every share before the OnekeyShare is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();


			String shareTitle =  "球球圈线上预定"+" - "+tv_qiuchang_name.getText().toString();
			oks.setTitle(shareTitle);

			oks.setTitleUrl("http://app.example/wx/main.html?from=singlemessage&isappinstalled=0");
			
			String shareText = "";


			shareText = dizhi.getText().toString();
			oks.setText(shareText);

			oks.setImageUrl("http://img.example/share-album/logo_%E7%BC%96%E8%BE%91_%E7%BC%96%E8%BE%91.png");

			// The URL fragment joins merchant_id, "6" and the id from Myapp.getMyapp().getHq()
			// with commas.
			String shareUrl = "http://www.shop.example/wx/mch_info.html?from=singlemessage&isappinstalled=0#"
					+ merchant_id + "," + "6" + "," + Myapp.getMyapp().getHq().getId();
			oks.setUrl(shareUrl);

			oks.setComment("我是测试评论文本");

			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl("http://app.example/wx/main.html?from=singlemessage&isappinstalled=0");
		
			oks.show(this);
	}
	
	/**
	 * List adapter for reviews. It uses the view-holder pattern so scrolling reuses inflated rows
	 * instead of inflating one per item.
	 */
	class ReviewAdapter extends ListItemAdapter<shangjiapingjialiebiao> {

		public ReviewAdapter() {

			super(activity);

		}

		@Override
		public View getView(int position, View contentview, ViewGroup parent) {
			ViewHolder holder = null;

			// A null contentview means no recycled row is available, so a row is inflated and its
			// holder is stored as the tag. Otherwise the stored holder is reused.
			if (contentview == null) {

				contentview = View.inflate(activity, R.layout.pingjia_xingji_item, null);
				holder = new ViewHolder(contentview);

				contentview.setTag(holder);
			} else {
				holder = (ViewHolder) contentview.getTag();
			}
			holder.setview(position);
			return contentview;
		}

		class ViewHolder {
			RoundImageView pingjia_tou;
			RatingBar pingjia_xingxing;
			TextView pingjia_name;
			TextView ping_time;
			TextView pingjia_content;

			public ViewHolder(View layout) {
				pingjia_tou = (RoundImageView) layout.findViewById(R.id.pingjia_tou);
				pingjia_xingxing = (RatingBar) layout.findViewById(R.id.pingjia_xingxing);
				pingjia_name = (TextView) layout.findViewById(R.id.pingjia_name);
				ping_time = (TextView) layout.findViewById(R.id.ping_time);
				pingjia_content = (TextView) layout.findViewById(R.id.pingjia_content);

			}

			public void setview(final int position) {

				// Parses n_service as an integer; a blank one (a review without a score) shows no
				// stars. The stars show the service score, not n_quality.
				String n_service = reviewAdapter.getItem(position).getN_service();
				// For example, "4" shows 4 stars. A value that is not blank and not a valid
				// integer makes new Integer throw NumberFormatException.
				Integer score = new Integer(n_service.isEmpty() ? "0" : n_service);

				pingjia_xingxing.setRating((int) score);
				// Each field is read from reviewAdapter at the same position, so the holder must
				// belong to that adapter.
				pingjia_name.setText(reviewAdapter.getItem(position).getFull_name());
				ping_time.setText(reviewAdapter.getItem(position).getCreatetime());
				pingjia_content.setText(reviewAdapter.getItem(position).getContent());

			}
		}

	}
	
}
