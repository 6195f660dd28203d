/*
 * Lets the user walk down a region tree: provinces come from the bundled provinces.json asset, and
 * cities and districts come over HTTP. Each level is shown in an IndexableListView through the
 * inner ContentAdapter. Each tap records the chosen id and name in two parallel lists on the
 * shared registerData from Myapp, then loads the next level. The back row pops the last entry and
 * reloads the level above. Save either posts the picked id as an "area" tag, or matches the
 * located address names level by level to find a district id. A successful post refreshes member
 * info and then finishes the activity.
 */
package com.solrirex;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.DiQu;
import com.solrirex.demo.ZhuChe;
import com.solrirex.demo.area;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Utils;
import com.woozzu.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexableListViewActivity extends BaSeActivity_WenZzi
implements AdapterView.OnItemClickListener{
	
	
	private IndexableListView mListView;
	private ContentAdapter adapter;
	/**
	 * Set on a row tap; going back to the province list sets it back to false.
	 */
	private boolean hasSelection;
	/**
	 * Depth of the list on screen: 0 provinces, 1 cities, 2 districts, 3 after a district is
	 * picked. onItemClick raises it and the back row lowers it.
	 */
	private int selectionLevel;
	private String provinceId;
	private String cityId;
	private String districtId;
	private String townId;
	private String provinceName;
	private String cityName;
	private String districtName;
	private String townName;
	private LinearLayout linearlayout;
	private TextView textView3;
	/**
	 * Shared registration data from Myapp. getDiqu holds ids and getDuquwenzi holds names, kept in
	 * step with index 0 province, 1 city, 2 district, so both lists are as long as selectionLevel.
	 */
	private ZhuChe registerData;
	private ArrayList<DiQu> mItems;
	private List<DiQu> list=new ArrayList<DiQu>();
	private List<String> lisst;

	/**
	 * Starts at the province level.
	 */
	public IndexableListViewActivity() {
		super();
		this.selectionLevel = 0;
	}
 
	/**
	 * At each level the entry at index selectionLevel-1 is popped from both lists. For example, at
	 * level 2 with [province, city], index 1 goes and the cities of provinceId are reloaded. At
	 * level 0 nothing happens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.match_parent://返回上一级
			if (selectionLevel==1) {
				selectionLevel--;
				hasSelection = false;
				registerData.getDiqu().remove(0);
				registerData.getDuquwenzi().remove(0);
				// loadProvinces only appends through addItem, so the list is emptied here first or
				// the provinces would follow the old rows.
				adapter.setmList(null);
				loadProvinces();
			}else
			
			if (selectionLevel==2) {
				selectionLevel--;
				registerData.getDiqu().remove(1);
				registerData.getDuquwenzi().remove(1);
				textView3.setText(provinceName);
				adapter.setmList(null);
				loadCities(provinceId);
			}else 
				
			if (selectionLevel==3) {
				selectionLevel--;
				registerData.getDiqu().remove(2);
				registerData.getDuquwenzi().remove(2);
				textView3.setText(provinceName+"  "+cityName);
				adapter.setmList(null);
				loadDistricts(provinceId,cityId);
			}
			
			else 
				
			if (selectionLevel==4) {
				// Only the stored pick and the label are undone here; the list is not reloaded.
				registerData.getDiqu().remove(3);
				registerData.getDuquwenzi().remove(3);
				selectionLevel--;
				textView3.setText(provinceName+"  "+cityName+"  "+districtName);
			}
				
				
			
			break;
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.diqu;
	}
	
	/**
	 * Wires the views and takes registerData from Myapp. The label shows the first three parts of
	 * the located address joined with no separator, then the province list is filled.
	 */
	@Override
	protected void initView() {
		this.putRightText("保存");
		this.putTitle("地区");
		registerData=Myapp.getMyapp().getZC();
		mItems=new ArrayList<DiQu>();
		lisst=new ArrayList<String>();
		adapter = new ContentAdapter();
		linearlayout=(LinearLayout) findViewById(R.id.match_parent);
		linearlayout.setOnClickListener(this);
		textView3=(TextView) findViewById(R.id.textView3);
		mListView = (IndexableListView) findViewById(R.id.indexableListView1);
		mListView.setAdapter(adapter);
		mListView.setFastScrollEnabled(true);
		mListView.setOnItemClickListener(this);
		textView3.setText(Myapp.getMyapp().getDingweidizhi()[0]+
				Myapp.getMyapp().getDingweidizhi()[1]+Myapp.getMyapp().getDingweidizhi()[2]);
		// Save branches on the pair (Myapp.getBooldiqu(), hasSelection). With the flag false and a
		// pick, existing area tags are deleted and the last picked id is posted. With the flag
		// true and a pick, the choice is only marked through setDingwei_or_xuanzheng(true) and the
		// ids stay in registerData.
		getRightText().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!Myapp.getMyapp().getBooldiqu()&&hasSelection) {
					System.out.println("------aa"+selectionLevel);
					sanchu();
					shangchuanzuihoudiqu();
				}
				// With the flag false and nothing picked, the located address is looked up.
				if (!Myapp.getMyapp().getBooldiqu()&&!hasSelection) {
					duibishengfen(Myapp.getMyapp().getBooldiqu());
				}
				if (Myapp.getMyapp().getBooldiqu()&&hasSelection) {
					Myapp.getMyapp().setDingwei_or_xuanzheng(true);
					finish();
				}
				if (Myapp.getMyapp().getBooldiqu()&&!hasSelection) {
					duibishengfen(Myapp.getMyapp().getBooldiqu());
				}
				
			}
		});
		loadProvinces();
	}
	//查询省份名字
		private void duibishengfen(boolean dengluorweidenglu) {
			try {
				JSONArray jsonArray=new JSONArray(Utils.jiexi(IndexableListViewActivity.this, "provinces.json"));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject optJSONObject = jsonArray.optJSONObject(i);
					String id = optJSONObject.optString("id");
					String n = optJSONObject.optString("n");
					if (TextUtils.equals(n, Myapp.getMyapp().getDingweidizhi()[0])) {
						duibishi(id,dengluorweidenglu);
					}
				}
			} catch (JSONException e) {
				System.out.println("-------异常");
			}
		}
		//查询城市名字的值
		private void duibishi(final String shengId, final boolean dengluorweidenglu) {
					HttpUtis.get(HttpUtis.base_chengshishiqu(shengId)+".json", new HttpUtis.OnAsyncCallarr() {
						@Override
						public void onOk(JSONArray arr) {
							for (int i = 0; i < arr.length(); i++) {
								JSONObject optJSONObject = arr.optJSONObject(i);
								String id = optJSONObject.optString("id");
								String n = optJSONObject.optString("n");
								if (TextUtils.equals(n, Myapp.getMyapp().getDingweidizhi()[1])) {
									duibishiqu(shengId,id,dengluorweidenglu);
								}
							}
						}
						@Override
						public void onFail(int code) {
							System.out.println("---------code"+code);
						}
					});
			
		}
			//查询区县名
			private void duibishiqu(final String shengId, String shiId, final boolean dengluorweidenglu) {
				System.out.println("---------s"+HttpUtis.base_chengshishiqu(shengId)+"-"+shiId+".json");
				HttpUtis.get(HttpUtis.base_chengshishiqu(shengId)+"-"+shiId+".json", new HttpUtis.OnAsyncCallarr() {
					@Override
					public void onOk(JSONArray arr) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject optJSONObject = arr.optJSONObject(i);
							String id = optJSONObject.optString("id");
							String n = optJSONObject.optString("n");
							if (TextUtils.equals(n, Myapp.getMyapp().getDingweidizhi()[2])&&!dengluorweidenglu) {
								System.out.println("------"+id);
								IndexableListViewActivity.this.sanchu();
								shangchuandingwei(id);
							}else if (TextUtils.equals(n, Myapp.getMyapp().getDingweidizhi()[2])) {
								registerData.getDiqu().add(id);
								Myapp.getMyapp().setDingwei_or_xuanzheng(false);
								finish();
							}
						}
					}
					@Override
					public void onFail(int code) {
						System.out.println("---------code"+code);
					}
				});
				
			}


		/**
		 * Inserts one area tag by id; only on success is member info fetched again, which then
		 * closes the activity.
		 */
		private void shangchuandingwei(String id) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("action","ins");
			requestParams.put("tag_type","area");
			requestParams.put("tag_id",id);
			HttpUtis.post(HttpUtis.base_genxinbiaoqian(),requestParams, new HttpUtis.OnAsyncCallBack() {
				@Override
				public void onOk(JSONObject obj) {	
					 refreshMemberInfo();
				}
				@Override
				public void onFail(int code) {
					System.out.println("-------code"+code);
				}
			});
		}


		//先删除标签在上传
		private void sanchu() {
			for (int i = 0; i < Myapp.getMyapp().getHuiyuan().getArea().size(); i++) {
				RequestParams requestParams = new RequestParams();
				requestParams.put("action","del");
				requestParams.put("tag_type","area");
				requestParams.put("tag_id",Myapp.getMyapp().getHuiyuan().getArea().get(i).getId());
				HttpUtis.post(HttpUtis.base_genxinbiaoqian(),requestParams, new HttpUtis.OnAsyncCallBack() {
					@Override
					public void onOk(JSONObject obj) {	
						System.out.println("------删除成功!");
					}
					@Override
					public void onFail(int code) {
						System.out.println("-------code"+code);
					}
				});
			}
		}
	
		//上传最后选中的地区
		private void shangchuanzuihoudiqu() {
			for (int i = 0; i < Myapp.getMyapp().getZC().getDiqu().size(); i++) {
				if (i==Myapp.getMyapp().getZC().getDiqu().size()-1) {
					System.out.println("------ko"+(Myapp.getMyapp().getZC().getDiqu().size()-1));
					shangchuandiqu(i);
				}
			}
		}
		/**
		 * Posts the id at index i of registerData's id list as an area tag and refreshes member
		 * info on success.
		 */
		private void shangchuandiqu(final int i) {
			System.out.println("---------"+Myapp.getMyapp().getZC().getDiqu().get(i));
			RequestParams requestParams = new RequestParams();
			requestParams.put("action","ins");
			requestParams.put("tag_type","area");
			requestParams.put("tag_id",Myapp.getMyapp().getZC().getDiqu().get(i));
			HttpUtis.post(HttpUtis.base_genxinbiaoqian(),requestParams, new HttpUtis.OnAsyncCallBack() {
				@Override
				public void onOk(JSONObject obj) {	
					 refreshMemberInfo();
				}
				@Override
				public void onFail(int code) {
					System.out.println("-------code"+code);
				}
			});
		}
	
		/**
		 * Reads the asset synchronously and appends each {id, n} entry as a DiQu row.
		 */
		private void loadProvinces() {
			try {
				JSONArray jsonArray=new JSONArray(Utils.jiexi(IndexableListViewActivity.this, "provinces.json"));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject optJSONObject = jsonArray.optJSONObject(i);
					String id = optJSONObject.optString("id");
					String n = optJSONObject.optString("n");
 					adapter.addItem(new DiQu(id,n));
				}
			} catch (JSONException e) {
				System.out.println("-------异常");
			}
		}
	
	
	    /**
	     * The URL is base_chengshishiqu(id)+".json". The list is cleared first so the rows of the
	     * previous level vanish before the response arrives.
	     */
	    private void loadCities(String id) {
			adapter.setmList(null);
			HttpUtis.get(HttpUtis.base_chengshishiqu(id)+".json", new HttpUtis.OnAsyncCallarr() {
				@Override
				public void onOk(JSONArray arr) {
					for (int i = 0; i < arr.length(); i++) {
						JSONObject optJSONObject = arr.optJSONObject(i);
						String id = optJSONObject.optString("id");
						String n = optJSONObject.optString("n");
						adapter.addItem(new DiQu(id,n));
					}
				}
				@Override
				public void onFail(int code) {
					System.out.println("---------code"+code);
				}
			});
			
		}
	    /**
	     * Builds the URL from both ids: province "11" and city "01" give
	     * base_chengshishiqu("11")+"-01.json".
	     */
	    private void loadDistricts(String shengId,String shiId) {
			adapter.setmList(null);
			System.out.println("---------s"+HttpUtis.base_chengshishiqu(shengId)+"-"+shiId+".json");
			HttpUtis.get(HttpUtis.base_chengshishiqu(shengId)+"-"+shiId+".json", new HttpUtis.OnAsyncCallarr() {
				@Override
				public void onOk(JSONArray arr) {
					for (int i = 0; i < arr.length(); i++) {
						JSONObject optJSONObject = arr.optJSONObject(i);
						String id = optJSONObject.optString("id");
						String n = optJSONObject.optString("n");
						adapter.addItem(new DiQu(id,n));
					}
				}
				@Override
				public void onFail(int code) {
					System.out.println("---------code"+code);
				}
			});
			
		}
	    /**
	     * Same pattern one level deeper, adding "-"+quId before ".json".
	     */
	    private void loadTowns(String shengId,String shiId,String quId) {
			adapter.setmList(null);
			System.out.println("---------s"+HttpUtis.base_chengshishiqu(shengId)+"-"+shiId+"-"+quId+".json");
			HttpUtis.get(HttpUtis.base_chengshishiqu(shengId)+"-"+shiId+"-"+quId+".json", new HttpUtis.OnAsyncCallarr() {
				@Override
				public void onOk(JSONArray arr) {
					for (int i = 0; i < arr.length(); i++) {
						JSONObject optJSONObject = arr.optJSONObject(i);
						String id = optJSONObject.optString("id");
						String n = optJSONObject.optString("n");
						adapter.addItem(new DiQu(id,n));
					}
				}
				@Override
				public void onFail(int code) {
					System.out.println("---------code"+code);
				}
			});
			
		}
	/**
	 * Any tap sets hasSelection, even on the level-3 toast path. Province and city taps record the
	 * pick and load the next level. A district tap records the pick but loads nothing, so later
	 * taps only show the toast.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			hasSelection = true;
			if(selectionLevel == 0) {
				System.out.println("-------"+lisst.size());
				selectionLevel++;
				System.out.println("-------aa"+selectionLevel);
				textView3.setText(adapter.getItem(position).getN());
				provinceId = adapter.getItem(position).getId();
				provinceName =adapter.getItem(position).getN();
				registerData.getDiqu().add(provinceId);
				registerData.getDuquwenzi().add(provinceName);
				loadCities(adapter.getItem(position).getId());
			} else if(selectionLevel == 1) {
				selectionLevel++;
				textView3.setText(provinceName+" "+adapter.getItem(position).getN());
				System.out.println("-------aa"+selectionLevel);
				cityId = adapter.getItem(position).getId();
				cityName =adapter.getItem(position).getN();
				registerData.getDiqu().add(cityId);
				registerData.getDuquwenzi().add(cityName);
				loadDistricts(provinceId,cityId);
			} else if(selectionLevel == 2){
				selectionLevel++;
				textView3.setText(provinceName+" "+cityName+" "+adapter.getItem(position).getN());
				districtId = adapter.getItem(position).getId();
				districtName = adapter.getItem(position).getN();
				registerData.getDiqu().add(districtId);
				registerData.getDuquwenzi().add(districtName);
			}else {
				Toast.makeText(IndexableListViewActivity.this, "没有更多了哦!", Toast.LENGTH_LONG).show();
			}
		}
	
	 //重新获取会员信息中的地区
		private void refreshMemberInfo() {
			 HttpUtis.get(HttpUtis.base_huiyuanxinxi(), new HttpUtis.OnAsyncCallBack() {
				@Override
				public void onOk(JSONObject obj) {
					System.out.println("---------------objobj---"+obj);
					JSONObject data = obj.optJSONObject("data");
					if (data!= null) {
						JSONObject tags = data.optJSONObject("tags");
						
						JSONArray areas = tags.optJSONArray("area");//地区
						tags.optJSONArray("person");
						tags.optJSONArray("position");//职位
						
						
							if (areas!=null&&areas.length()>=0) {
								diqu(areas);
							}
							
						}
				}
				@Override
				public void onFail(int code) {
					System.out.println("-------code"+code);
				}
			});
		}
	
	//所有地区
		private void diqu(JSONArray optJSONArray) {
			Myapp.getMyapp().getHuiyuan().getArea().clear();
			for (int i = 0; i < optJSONArray.length(); i++) {
				JSONObject item = optJSONArray.optJSONObject(i);
				String id = item.optString("id");
				String n = item.optString("n");
				Myapp.getMyapp().getHuiyuan().getArea().add(new area(id, n));
				Myapp.getMyapp().setDiqu(n);
				finish();
			}
		}	
	
	/**
	 * Rows show each DiQu's name, and SectionIndexer drives the A–Z fast-scroll index of
	 * IndexableListView.
	 */
	private class ContentAdapter extends ListItemAdapter<DiQu> implements SectionIndexer{

	
		private TextView nameView;
		public ContentAdapter() {
			super(IndexableListViewActivity.this);
		}
		/**
		 * The row's TextView is kept as the view tag so recycled rows skip findViewById; nameView
		 * just holds the one last bound.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(IndexableListViewActivity.this, R.layout.item, null);
				nameView = (TextView) convertView.findViewById(R.id.textview1);
				convertView.setTag(nameView);
			}else {
				nameView = (TextView) convertView.getTag();
			}
			nameView.setText(adapter.getItem(position).getN());
			return convertView;
		}
		
		private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		@Override
		public String[] getSections() {
			String[] sections = new String[mSections.length()];
			for (int i=0; i<mSections.length(); i++)
				sections[i] = String.valueOf(mSections.charAt(i));
			return sections;
		}

		@Override
		public int getPositionForSection(int section) {
			return section;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
	}
}
