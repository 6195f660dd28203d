/*
 * Lets the user pick a province and then one of its cities, recording the chosen ids and names in
 * the app-wide selection object, then opens ChangGuanList with a city name when save is tapped.
 * Provinces come from a bundled provinces.json read through Utils.jiexi, while cities are fetched
 * asynchronously by HttpUtis for the chosen province id. Row taps advance selectionStep and append
 * to the shared id and name lists, and the back control removes the last entry and reloads the
 * previous list. ContentAdapter shows each entry's name and gives the fast-scrolling
 * IndexableListView a fixed A–Z index.
 */
package com.solrirex;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.DiQu;
import com.solrirex.demo.ZhuChe;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Utils;
import com.woozzu.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 城市列表
 */
public class LieBiaoIndexableListViewActivity extends BaSeActivity_WenZzi implements AdapterView.OnItemClickListener{

	private IndexableListView mListView;

	private ArrayList<DiQu> mItems;
	/**
	 * 列表数据与数据适配器区域
	 */
	private List<String> lisst;
	private List<DiQu> list = new ArrayList<DiQu>();
	private ContentAdapter adapter;
	/**
	 * 选择地区类 对象区域
	 * 当前已经选择到第几级地区下标区域
	 * 选择地区id区域
	 * 选择地区名字区域
	 */
	private ZhuChe regionSelection;
	/**
	 * Tracks how far the pick has gone: 0 while provinces are shown, 1 after a province is tapped
	 * and its cities load, 2 after a city is tapped. The shared id and name lists hold exactly
	 * selectionStep entries, index 0 the province and index 1 the city.
	 */
	private int selectionStep  = 0;
	private String selectedProvinceId;
	private String selectedProvinceName;
	private String selectedCityId;
	private String selectedCityName;
	private String selectedDistrictId;
	private String selectedDistrictName;
	private String selectedTownId;
	private String selectedTownName;
	private boolean hasSelection;
	/**
	 * 回退控件 区域
	 */
	private LinearLayout linearlayout;
	private TextView textView3;
	@Override
	protected int setLayoutResId() {
		return R.layout.diqu;
	}
	@Override
	protected void initView() {
		putRightText("保存");
		putTitle("地区");
		regionSelection = Myapp.getMyapp().getZC();
		// 上次选的不留, 这次从下标 0 开始
		regionSelection.getDiqu().clear();
		regionSelection.getDuquwenzi().clear();
        mItems = new ArrayList<DiQu>();
        lisst = new ArrayList<String>();
        adapter = new ContentAdapter();
        linearlayout = (LinearLayout) findViewById(R.id.match_parent);
        // The back control is handled in onClick below, which steps the selection back one level.
        linearlayout.setOnClickListener(this);
        textView3 = (TextView) findViewById(R.id.textView3);
		mListView = (IndexableListView) findViewById(R.id.indexableListView1);
		mListView.setAdapter(adapter);
		mListView.setFastScrollEnabled(true);
		mListView.setOnItemClickListener(this);
		// The header starts with the last part of the located address, e.g. element 2 of a
		// three-part array, so that array must be non-empty.
		textView3.setText(Myapp.getMyapp().getDingweidizhi()[Myapp.getMyapp().getDingweidizhi().length-1]);
		getRightText().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Once a city is picked, the saved city is the name at index 1. Otherwise (nothing
				// or only a province picked) the located city is used.
				if(selectionStep==2){
					System.out.println("-------"+"不定位");
					Myapp.getMyapp().setHomebooldiqu(true);
					Intent intent = new Intent(LieBiaoIndexableListViewActivity.this,ChangGuanList.class);
					// With province P and city C picked, the name list is [P, C], so get(1) is C;
					// it is both passed as the search extra and stored as the app's city.
					intent.putExtra("shousuo",regionSelection.getDuquwenzi().get(1));
					Myapp.getMyapp().setChengshi(regionSelection.getDuquwenzi().get(1));
					startActivity(intent);
					finish();
				}else{
					System.out.println("-------"+"定位");
					Myapp.getMyapp().setHomebooldiqu2(true);
					Intent intent1 = new Intent(LieBiaoIndexableListViewActivity.this,ChangGuanList.class);
					// Index 1 of the located address array is used as the city name, so that array
					// needs at least two elements here.
					intent1.putExtra("shousuo",Myapp.getMyapp().getDingweidizhi()[1]);
					startActivity(intent1);
					finish();
				}
			
			}
		});
		loadProvinces();
	}

	/** 加载省级地区列表 */
	private void loadProvinces() {
		try {
			// This method only appends rows, so when the adapter already holds rows the caller
			// clears it first, as the back handler does at step 1.
			String jsonString = Utils.jiexi(this, "provinces.json");
			JSONArray arr = new JSONArray(jsonString);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject item = arr.optJSONObject(i);
				String id = item.optString("id");
				String n = item.optString("n");
				adapter.addItem(new DiQu(id, n));
			}
		} catch (JSONException e) {
				System.out.println("-------"+"异常");
		}
	}
	/**
	 *  加载市级地区列表 
	 *
	 */
	private void loadCities(String pid){
		// Clearing first drops the current rows so the city rows replace them rather than follow
		// them.
		adapter.setmList(null);
		String url = HttpUtis.base_chengshishiqu(pid)+".json";
	    HttpUtis.get(url, new HttpUtis.OnAsyncCallarr(){

					@Override
					public void onOk(JSONArray arr) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject item = arr.optJSONObject(i);
							String id = item.optString("id");
							String n = item.optString("n");
							adapter.addItem(new DiQu(id, n));
						}
					}

					@Override
					public void onFail(int code) {
						System.out.println("---------"+"code"+code);
					}
	    });
	}
	private class ContentAdapter extends ListItemAdapter<DiQu> implements
			SectionIndexer {
		/**
		 * The sections are a fixed alphabet and are not derived from the loaded names.
		 */
		private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		public ContentAdapter() {
			super(LieBiaoIndexableListViewActivity.this);
		}
		private TextView nameView;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

				// New rows keep their TextView as the tag so recycled rows skip the findViewById
				// lookup.
				if(convertView ==null){
					convertView = View.inflate(LieBiaoIndexableListViewActivity.this, R.layout.item, null);
					nameView = (TextView) convertView.findViewById(R.id.textview1);
					convertView.setTag(nameView);
				}else {
					nameView = (TextView) convertView.getTag();
				}

			nameView.setText(adapter.getItem(position).getN());
			return convertView;

		}

		@Override
		public String[] getSections() {
			String[] sections = new String[mSections.length()];
			for (int i = 0; i < mSections.length(); i++)
				sections[i] = String.valueOf(mSections.charAt(i));
			return sections;
		}

		@Override
		public int getPositionForSection(int section) {
			return section;
		}

		@Override
		public int getSectionForPosition(int arg0) {
			return 0;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		hasSelection =true;
		// The tapped row is a province: its id and name go in at index 0 and its cities replace
		// the list.
		if(selectionStep == 0){//第一级
			System.out.println("-------"+lisst.size());
			selectionStep ++;
			System.out.println("-------"+"aa"+selectionStep);
			textView3.setText(adapter.getItem(position).getN());
			 selectedProvinceId = adapter.getItem(position).getId();
			 selectedProvinceName = adapter.getItem(position).getN();
			 regionSelection.getDiqu().add(selectedProvinceId);
			 regionSelection.getDuquwenzi().add(selectedProvinceName);
			 loadCities(adapter.getItem(position).getId());
		}else if(selectionStep ==1){
			selectionStep++;
			textView3.setText(selectedProvinceName+" "+adapter.getItem(position).getN());
			System.out.println("-------"+"aa"+selectionStep);
			 selectedCityId = adapter.getItem(position).getId();
			 selectedCityName = adapter.getItem(position).getN();
			 regionSelection.getDiqu().add(selectedCityId);
			 regionSelection.getDuquwenzi().add(selectedCityName);
		}else{
			Toast.makeText(this, "没有更多了哦!", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.match_parent:
			// Each back step removes the entry at index selectionStep minus one, keeping the
			// lists' size equal to selectionStep; at step 0 nothing happens.
			if(selectionStep==1){
				selectionStep--;
				regionSelection.getDiqu().remove(0);
				regionSelection.getDuquwenzi().remove(0);
				adapter.setmList(null);
				loadProvinces();
			}else if(selectionStep ==2){
				selectionStep--;
				regionSelection.getDiqu().remove(1);
				regionSelection.getDuquwenzi().remove(1);
				textView3.setText(selectedProvinceName);
				adapter.setmList(null);
				loadCities(selectedProvinceId);
			}else if(selectionStep ==3){
				selectionStep--;
				regionSelection.getDiqu().remove(2);
				regionSelection.getDuquwenzi().remove(2);
				textView3.setText(selectedProvinceName+"  "+selectedCityName);
			    adapter.setmList(null);	
			}else if(selectionStep ==4){
				regionSelection.getDiqu().remove(3);
				regionSelection.getDuquwenzi().remove(3);
			    selectionStep--;
			    textView3.setText(selectedProvinceName+"  "+selectedCityName+"  "+selectedDistrictName);
			}
			break;

		default:
			break;
		}
	}
	
}
