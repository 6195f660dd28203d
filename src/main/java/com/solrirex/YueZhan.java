/*
 * Shows the screen for tab 2 of a four-tab bottom bar and keeps the bar's icons and labels in step
 * with which tab is selected. initView binds the four icon and label pairs and wires the four tab
 * containers to onClick. onClick recolors the bar through colorhuan and then opens the Home,
 * HuoDong or Minee screen. onResume selects tab 2 again, and the back key asks for confirmation
 * before exiting through the shared MyActivityManager.
 */
package com.solrirex;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.util.MyActivityManager;

public class YueZhan extends BaSeActivity_youshangjiaotupian{

	/**
	 * Holds this instance; set in initView and passed as the click listener for the four tab
	 * containers.
	 */
	private YueZhan activity= null;
	private ImageView home_changuan;
	private ImageView home_yuezhan;
	private ImageView home_huodong;
	private ImageView home_mine;

	private ImageView iv_home_map;
	private TextView home_changuan_zi;
	private TextView home_yuezhan_zi;
	private TextView home_huodong_zi;
	private TextView home_mine_zi;

	
	/**
	 * Each tab marks itself selected before starting its screen; the yozhan tab only recolors,
	 * because tab 2 is the one this activity shows as selected in initView and onResume.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changguan:
			colorhuan(1);
            startActivity(new Intent(this, Home.class));
			break;
		case R.id.yozhan:
			colorhuan(2);
            
			break;
		case R.id.huodong:
			colorhuan(3);
		    startActivity(new Intent(this, HuoDong.class));
			break;
		case R.id.wode:
			colorhuan(4);
		       startActivity(new Intent(this, Minee.class));
			break;
		}
		
	}
	
	

	/**
	 * Only the first back event is handled (repeat count 0), so holding the key does not open
	 * several dialogs; returning true stops the base class from closing the activity, which leaves
	 * exiting to the dialog. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
			 tanchudo();
		       return true;
		}else{
			return super.onKeyDown(keyCode, event);	   
		}
	}

	
	/**
	 * Builds a two-button alert whose listener receives the index of the tapped button, so
	 * position 1 is the second button and position 0 does nothing here.
	 */
	private void tanchudo() {
			new AlertView("提示", "您确定是否要退出吗?",null, null,
				 new String[]{
                         "取消",
						"确定"},this,AlertView.Style.Alert,
				 new OnItemClickListener() {
				@Override
				public void onItemClick(Object o, int position) {
					switch (position) {
					case 1:
						// Calls exit on the shared manager that initView registered this activity
						// with, then finishes this activity as well.
						MyActivityManager.getInstance().exit();
						YueZhan.this.finish();
						break;
					}
				}
			}).show();
		
		
	}



	/**
	 * Recolors on every return to the foreground, because a tab tap recolors the bar to the tapped
	 * tab before starting its screen, and the bar would keep that state if the user came back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		colorhuan(2);
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.yuezhang;
	}

	/**
	 * Order matters: all eight views must be looked up before colorhuan(2) runs, because colorhuan
	 * uses every one of them.
	 */
	@Override
	protected void initView() {
		activity = this;
		// Adds this activity to the shared manager whose exit is called from the back-key dialog.
		MyActivityManager.getInstance().addActivity(this);
		putTitle("约战");
		home_changuan = (ImageView) findViewById(R.id.home_changuan);
		home_yuezhan = (ImageView) findViewById(R.id.home_yuezhan);
		home_huodong = (ImageView) findViewById(R.id.home_huodong);
		home_mine = (ImageView) findViewById(R.id.home_mine);
		
		home_changuan_zi = (TextView) findViewById(R.id.home_changguan_zi);
		home_yuezhan_zi = (TextView) findViewById(R.id.home_yuezhan_zi);
		home_huodong_zi = (TextView) findViewById(R.id.home_huodong_zi);
		home_mine_zi = (TextView) findViewById(R.id.home_mine_zi);
		
		findViewById(R.id.changguan).setOnClickListener(activity);
		findViewById(R.id.yozhan).setOnClickListener(activity);
		findViewById(R.id.huodong).setOnClickListener(activity);
		findViewById(R.id.wode).setOnClickListener(activity);
		colorhuan(2);
	}
	
	
	
	/**
	 * Gives the chosen tab (1 to 4) its _on icon and a #81c72e label, and gives the other three
	 * their _off icons and #9C9C9C labels; for example, i = 3 highlights only the huodong pair.
	 * Any other value leaves the bar unchanged. Each call loads all four drawables from resources
	 * again.
	 */
	private void colorhuan(int i) {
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

  
 
}
