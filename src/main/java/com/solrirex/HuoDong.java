/*
 * Shows a list of slide images loaded from a remote endpoint, plus a four-tab bottom bar in which
 * this screen is the third tab. initView wires the list, its click handler and the tabs, then
 * calls loadSlides, whose success callback fills the SlideAdapter and only then attaches it to the
 * list. Tapping a row opens WeiBoView with that slide's URL. colorhuan keeps the tab highlight on
 * tab 3 whenever this screen is shown. The back key asks for confirmation before closing every
 * activity registered with MyActivityManager.
 */
package com.solrirex;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.SmartImageView.SmartImageView;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.TuPianWenZi;
import com.solrirex.guanggao.WeiBoView;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.MyActivityManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuoDong extends BaSeActivity_youshangjiaotupian {

	private ImageView home_changuan, home_yuezhan, home_huodong, home_mine,iv_home_map;
	private TextView home_changuan_zi, home_yuezhan_zi, home_huodong_zi,
			home_mine_zi;
	private HuoDong activity;
	private SlideAdapter adapter;
	private ListView listView;
	@Override
	public void onClick(View v) {
		// Each tab is highlighted before its screen starts. The huodong tab is this screen, so it
		// only re-highlights and starts nothing.
		switch (v.getId()) {
		case R.id.changguan:
			colorhuan(1);
			startActivity(new Intent(this, Home.class));
			break;
		case R.id.yozhan:
			colorhuan(2);
			startActivity(new Intent(this, YueZhan.class));
			break;
		case R.id.huodong:
			colorhuan(3);

			break;
		case R.id.wode:
			colorhuan(4);
			startActivity(new Intent(this, Minee.class));
			break;
		default:
			break;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		// Only the first back press (repeat count 0) opens the dialog. Repeated key events and all
		// other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			tanchudo();
			handled=true;
		}else handled=super.onKeyDown(keyCode, event);
		return handled;
	}

	private void tanchudo() {
		// Buttons are indexed in array order, so position 1 is the second button. Only that button
		// exits: it closes the managed activities and then finishes this one. Any other position
		// does nothing.
		new AlertView("提示", "您确定是否要退出吗?", null, null, new String[] {
				"取消", "确定" }, this, AlertView.Style.Alert,
				new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						switch (position) {
						case 1:
							MyActivityManager.getInstance().exit();
							finish();
							break;
						default:
							break;
						}

					}
				}).show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onClick moves the highlight to another tab before leaving this screen, so it is reset to
		// tab 3 on return.
		colorhuan(3);
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.huodong;
	}

	@Override
	protected void initView() {
		// Held so the four tab containers can register this activity as their click listener.
		activity=this;
		MyActivityManager.getInstance().addActivity(this);
		putTitle("活动");
		listView=(ListView) findViewById(R.id.list);
		// The adapter must exist before the row listener and loadSlides run, because both read or
		// fill it.
		adapter=new SlideAdapter();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(HuoDong.this,WeiBoView.class);
				// The row position indexes the adapter directly. The list only gets this adapter
				// once loading succeeds, so rows exist only after that.
				intent.putExtra("http", adapter.getItem(position).getSlide_url());
				startActivity(intent);
			}
		});
		loadSlides();
		home_changuan = (ImageView) findViewById(R.id.home_changuan);
		home_yuezhan = (ImageView) findViewById(R.id.home_yuezhan);
		home_huodong = (ImageView) findViewById(R.id.home_huodong);
		home_mine = (ImageView) findViewById(R.id.home_mine);
		home_changuan_zi = (TextView) findViewById(R.id.home_changguan_zi);
		home_yuezhan_zi = (TextView) findViewById(R.id.home_yuezhan_zi);
		home_huodong_zi = (TextView) findViewById(R.id.home_huodong_zi);
		home_mine_zi = (TextView) findViewById(R.id.home_mine_zi);
		// Each container's id is one of the cases handled in onClick. Any other id falls to the
		// default case and is ignored.
		findViewById(R.id.changguan).setOnClickListener(activity);
		findViewById(R.id.yozhan).setOnClickListener(activity);
		findViewById(R.id.huodong).setOnClickListener(activity);
		findViewById(R.id.wode).setOnClickListener(activity);
		// colorhuan dereferences the eight tab views, so it must run after the lookups above.
		colorhuan(3);
	}

	/**
	 * On success, each array element becomes one TuPianWenZi in array order. For example, three
	 * objects give three rows. optString does not throw for a missing key. A second call would
	 * append to the same adapter rather than replace its items.
	 */
	private void loadSlides() {
		String url = "https://www.sportsapp.example/api/slide/index?pos=event";
		HttpUtis.get(url, new HttpUtis.OnAsyncCallarr() {
			@Override
			public void onOk(JSONArray arr) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.optJSONObject(i);
					String slide_pic = obj.optString("slide_pic");
					String slide_url = obj.optString("slide_url");
					adapter.addItem(new TuPianWenZi(slide_pic, slide_url));
				}

				// The adapter is attached once, after all items are added, so the list starts
				// showing rows only here.
				listView.setAdapter(adapter);

			}

			@Override
			public void onFail(int code) {
				// On failure the code is only printed, and the list keeps no adapter.
				System.out.println("------code" + code);
			}
		});
	}

	/**
	 * Values 1 to 4 select the changguan, yuezhan, huodong and mine tabs in that order. The chosen
	 * tab gets its _on drawable and #81c72e text, and the others get _off and #9C9C9C. Any other
	 * value leaves every tab unchanged.
	 */
	private void colorhuan(int i) {
		if (i == 1) {
			home_changuan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_venues_on));
			home_yuezhan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_yuezhan_off));
			home_huodong.setImageDrawable(getResources().getDrawable(
					R.drawable.home_huodong_off));
			home_mine.setImageDrawable(getResources().getDrawable(
					R.drawable.home_mine_off));
			home_changuan_zi.setTextColor(Color.parseColor("#81c72e"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (i == 2) {
			home_changuan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_venues_off));
			home_yuezhan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_yuezhan_on));
			home_huodong.setImageDrawable(getResources().getDrawable(
					R.drawable.home_huodong_off));
			home_mine.setImageDrawable(getResources().getDrawable(
					R.drawable.home_mine_off));
			home_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#81c72e"));
			home_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (i == 3) {
			home_changuan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_venues_off));
			home_yuezhan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_yuezhan_off));
			home_huodong.setImageDrawable(getResources().getDrawable(
					R.drawable.home_huodong_on));
			home_mine.setImageDrawable(getResources().getDrawable(
					R.drawable.home_mine_off));
			home_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_huodong_zi.setTextColor(Color.parseColor("#81c72e"));
			home_mine_zi.setTextColor(Color.parseColor("#9C9C9C"));
		} else if (i == 4) {
			home_changuan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_venues_off));
			home_yuezhan.setImageDrawable(getResources().getDrawable(
					R.drawable.home_yuezhan_off));
			home_huodong.setImageDrawable(getResources().getDrawable(
					R.drawable.home_huodong_off));
			home_mine.setImageDrawable(getResources().getDrawable(
					R.drawable.home_mine_on));
			home_changuan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_yuezhan_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_huodong_zi.setTextColor(Color.parseColor("#9C9C9C"));
			home_mine_zi.setTextColor(Color.parseColor("#81c72e"));
		}
	}
	/**
	 * Rows are recycled. A new holder is made only when a view is inflated, and recycled views
	 * supply their holder through the tag.
	 */
	class SlideAdapter extends ListItemAdapter<TuPianWenZi> {

		public SlideAdapter() {
			super(HuoDong.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				convertView = View.inflate(HuoDong.this, R.layout.huodong_item,
						null);
				holder = new ItemHolder(convertView);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			// Only the picture is bound per row. The slide URL is read by the list's click
			// listener instead.
			holder.slidePic.setImageUrl(getItem(position).getSlide_pic());
			return convertView;
		}

	}

	class ItemHolder {
		private SmartImageView slidePic;

		/**
		 * Storing the holder as the view's tag is what lets getView recover it from a recycled
		 * convertView without another lookup.
		 */
		public ItemHolder(View view) {
			slidePic = (SmartImageView) view.findViewById(R.id.imageView1);
			view.setTag(this);
		}
	}
}
