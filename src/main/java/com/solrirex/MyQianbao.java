/*
 * Shows three fragments in a swipeable pager, with three text tabs above it and one indicator view
 * under each tab. Tab clicks move the pager, and page swipes call back through pageListener. Both
 * paths mark one tab selected and recolour the tabs and indicators so the chosen one stands out.
 * initData must fill the fragment list before initview builds the adapter, because the adapter
 * reads that list.
 */
package com.solrirex;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrirex.fragments.JifenFragment;
import com.solrirex.fragments.KajuanFragment;
import com.solrirex.fragments.YuEFragment;

import java.util.ArrayList;
import java.util.List;

public class MyQianbao extends FragmentActivity implements View.OnClickListener {

	private ViewPager vp_fragment;
	private TextView mine_kajuan, mine_jifen, mine_yue;
	/**
	 * Fragments in pager order: positions 0, 1 and 2 match the three tabs. The field is null until
	 * initData runs.
	 */
	private List<Fragment> list = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qianbao);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initData();
		initview();
	}

	private void initview() {
		vp_fragment = (ViewPager) findViewById(R.id.vp_fragment);
		// The adapter ignores its list argument and reads this outer list field, so initData has
		// to run before this line.
		vp_fragment.setAdapter(new YouFragmentAdapter(getSupportFragmentManager(),list));
		vp_fragment.setOnPageChangeListener(pageListener);
		mine_kajuan = (TextView) findViewById(R.id.mine_kajuan);
		mine_jifen = (TextView) findViewById(R.id.mine_jifen);
		mine_yue = (TextView) findViewById(R.id.mine_yue);
		mine_kajuan.setOnClickListener(this); mine_jifen.setOnClickListener(this); mine_yue.setOnClickListener(this);
		viewa=findViewById(R.id.viewa);
		viewb=findViewById(R.id.viewb);
		viewc=findViewById(R.id.viewc);
		findViewById(R.id.myqian_return_home).setOnClickListener(this);
	}

	/**
	 * Indicator views under the tabs, in the same order as the pages: a for 0, b for 1, c for 2.
	 */
	private View viewa,viewb,viewc;
	@Override
	public void onResume() {
		super.onResume();
		// Brings the tab selection back in line with the page the pager shows when the screen
		// returns; colours keep whatever was last set.
		changeTabState(vp_fragment.getCurrentItem());
	}

	/**
	 * Only indexes 0, 1 and 2 change anything; any other index leaves the tabs as they are.
	 */
	private void changeTabState(int index) {
		switch (index)
		{
			case 0:
				setTabsSelected(true, false, false);
				break;
			case 1:
				setTabsSelected(false, true, false);
			break;
			case 2:
				setTabsSelected(false, false, true);
				break;
		}
	}

	/**
	 * Exactly one argument is true in every call here, so one tab is selected at a time.
	 */
	private void setTabsSelected(boolean kajuan, boolean jifen, boolean yue) {
		mine_kajuan.setSelected(kajuan);
		mine_jifen.setSelected(jifen);
		mine_yue.setSelected(yue);
	}

	protected void initData() {
		list = new ArrayList<Fragment>();
		list.add(new KajuanFragment());
		list.add(new JifenFragment());
		list.add(new YuEFragment());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myqian_return_home:
			finish();
			break;
		case R.id.mine_kajuan:
			vp_fragment.setCurrentItem(0);
			// State is set here as well: when this tab's page is already showing, setCurrentItem
			// reports no page change, so onPageSelected would not run.
			changeTabState(0);
			cbgcolora();
			break;
		case R.id.mine_jifen:
			changeTabState(1);
			vp_fragment.setCurrentItem(1);
			cbgcolorb();
			break;
		case R.id.mine_yue:
			changeTabState(2);
			vp_fragment.setCurrentItem(2);
			cbgcolorc();
			break;
		default:
			break;
		}
	}

	/**
	 * Gives the first tab the selected text and indicator colours and the other two the unselected
	 * ones; cbgcolorb and cbgcolorc do the same for the second and third tab.
	 */
	private void cbgcolora()
	{
		mine_kajuan.setTextColor(Color.parseColor("#23252c"));mine_jifen.setTextColor(Color.parseColor("#9c9c9c"));
		mine_yue.setTextColor(Color.parseColor("#9c9c9c"));
		viewa.setBackgroundColor(Color.parseColor("#81c72e"));
		viewb.setBackgroundColor(Color.parseColor("#ffffff"));
		viewc.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	private void cbgcolorb()
	{
		mine_kajuan.setTextColor(Color.parseColor("#9c9c9c"));mine_jifen.setTextColor(Color.parseColor("#23252c"));
		mine_yue.setTextColor(Color.parseColor("#9c9c9c"));
		viewa.setBackgroundColor(Color.parseColor("#ffffff"));
		viewb.setBackgroundColor(Color.parseColor("#81c72e"));
		viewc.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	private void cbgcolorc()
	{
		mine_kajuan.setTextColor(Color.parseColor("#9c9c9c"));mine_jifen.setTextColor(Color.parseColor("#9c9c9c"));
		mine_yue.setTextColor(Color.parseColor("#23252c"));
		viewa.setBackgroundColor(Color.parseColor("#ffffff"));
		viewb.setBackgroundColor(Color.parseColor("#ffffff"));
		viewc.setBackgroundColor(Color.parseColor("#81c72e"));
	}

	// 监听vp左右滑动切换效果
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		// Runs on swipes, and also on setCurrentItem from onClick when the page changes, so a tab
		// click may apply the same state twice.
		public void onPageSelected(int arg0) {
			switch (arg0)
			{
				case 0:
					changeTabState(0);cbgcolora();
				break;
				case 1:
					changeTabState(1);cbgcolorb();
					break;
				case 2:
					changeTabState(2);cbgcolorc();
				break;
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * FragmentPagerAdapter keeps the fragments it has made in the fragment manager, so getItem is
	 * asked only for positions it has not made yet.
	 */
	private class YouFragmentAdapter extends FragmentPagerAdapter {
		@SuppressWarnings("unused")
		public YouFragmentAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			// Always three pages, fixed by initData.
			return list.size();
		}
	}
}
