/*
 * Lets the user mark between one and four of seven tags, then stores the codes of the marked tags
 * in the shared registration record and opens changzhudizi. Each tap on a tag goes through onClick
 * to gaibianyans, which flips the tag's flag, its toggled-state counter, selectedCount and its
 * background colour together. The confirm button passes the marked flags to shuruqingkaung, which
 * turns each one into a code through fanhuicanshu. initView must run first, because it fetches the
 * record and wires the listeners.
 */
package com.solrirex.zhuche;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;
import com.solrirex.demo.ZhuChe;

public class Gerenbeiq extends BaSeActivity_ZhuChe implements View.OnClickListener {
	/**
	 * The seven tappable tags; textViewN goes with selected[N-1], toggledStateN and the code
	 * fanhuicanshu(N-1).
	 */
	private TextView textView1, textView2, textView3, textView4, textView5,
			textView6, textView7;
	private ZhuChe zc;

	/**
	 * Binds the seven tags and the confirm button to this activity's onClick, so every tap on this
	 * screen goes through one switch.
	 */
	private void inti() {
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		textView4.setOnClickListener(this);
		textView5.setOnClickListener(this);
		textView6.setOnClickListener(this);
		textView7.setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
	}

	private int selectedCount;// 选中的个数
	/**
	 * Index i is true while tag i+1 is marked; gaibianyans changes it only together with
	 * selectedCount, so the number of true entries equals selectedCount.
	 */
	private boolean[] selected = new boolean[7];
	/**
	 * Each is 0 or 1 and mirrors the matching selected entry; gaibianyans reads these, not the
	 * array, to decide whether a tap marks or unmarks.
	 */
	private int toggledState1, toggledState2, toggledState3, toggledState4,
			toggledState5, toggledState6, toggledState7;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			gaibianyans(1);
			break;
		case R.id.textView2:
			gaibianyans(2);
			break;
		case R.id.textView3:
			gaibianyans(3);
			break;
		case R.id.textView4:
			gaibianyans(4);
			break;
		case R.id.textView5:
			gaibianyans(5);
			break;
		case R.id.textView6:
			gaibianyans(6);
			break;
		case R.id.textView7:
			gaibianyans(7);
			break;
		case R.id.button1:
			// With nothing marked the screen does not move on; otherwise the marked codes are
			// added to the shared record before the next activity is started.
			if (selectedCount > 0) {
				shuruqingkaung();
				startActivity(new Intent(Gerenbeiq.this, changzhudizi.class));
			} else {
				Toast.makeText(this, "最少选择一个!", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Walks selected in index order, so codes are added in tag order rather than tap order:
	 * marking tag 3 and then tag 1 adds "39" and then "40". The list is appended to without being
	 * cleared, so confirming again after coming back to this screen adds the codes a second time.
	 */
	private void shuruqingkaung() {
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				zc.getBiaoqian1().add(fanhuicanshu(i));
				System.out.println("--------"+fanhuicanshu(i));
			}
			System.out.println("-------长度"+zc.getWeizi1().size());
		}
		for(int i=0;i<zc.getBiaoqian1().size();i++){
			System.out.println("---------场上位置"+zc.getBiaoqian1().get(i));
		}
	}

	/**
	 * Maps a 0-based selected index to the code string for that tag; an index outside 0..6 matches
	 * no case and returns null, but shuruqingkaung passes only 0..6.
	 */
	private String fanhuicanshu(int i) {
		String canshu = null;
		switch (i) {
		case 0:
			canshu = "39";
			break;
		case 1:
			canshu = "38";
			break;
		case 2:
			canshu = "40";
			break;
		case 3:
			canshu = "41";
			break;
		case 4:
			canshu = "42";
			break;
		case 5:
			canshu = "43";
			break;
		case 6:
			canshu = "44";
			break;
		}
		return canshu;
	}

	/**
	 * tagNumber is 1-based (1..7). Below four marked, a tap toggles that tag; at four, a tap can only
	 * unmark one.
	 */
	private void gaibianyans(int tagNumber) {
		// Below the cap, each case flips its tag and returns, so the capped block below is not
		// reached in the same call. A tagNumber outside 1..7 matches no case here and fails the
		// check below, so it changes nothing.
		if (selectedCount < 4) {// 正常状态
			switch (tagNumber) {
			case 1:
				System.out.println("----------+" + toggledState1);
				if (toggledState1 == 0) {// 判断之前是否被点过
					selected[0] = true;
					// Marking a fourth tag raises selectedCount to 4, and that sends the next tap
					// into the capped block.
					selectedCount++;
					toggledState1++;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[0] = false;
					selectedCount--;
					toggledState1--;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.baise));
					System.out.println("----------+" + toggledState1);
				}
				return;
			case 2:
				if (toggledState2 == 0) {// 判断之前是否被点过
					selected[1] = true;
					selectedCount++;
					toggledState2++;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[1] = false;
					selectedCount--;
					toggledState2--;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 3:
				if (toggledState3 == 0) {// 判断之前是否被点过
					selected[2] = true;
					selectedCount++;
					toggledState3++;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[2] = false;
					selectedCount--;
					toggledState3--;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 4:
				if (toggledState4 == 0) {// 判断之前是否被点过
					selected[3] = true;
					selectedCount++;
					toggledState4++;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[3] = false;
					selectedCount--;
					toggledState4--;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 5:
				if (toggledState5 == 0) {// 判断之前是否被点过
					selected[4] = true;
					selectedCount++;
					toggledState5++;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[4] = false;
					selectedCount--;
					toggledState5--;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 6:
				if (toggledState6 == 0) {// 判断之前是否被点过
					selected[5] = true;
					selectedCount++;
					toggledState6++;
					textView6.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[5] = false;
					selectedCount--;
					toggledState6--;
					textView6.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 7:
				if (toggledState7 == 0) {// 判断之前是否被点过
					selected[6] = true;
					selectedCount++;
					toggledState7++;
					textView7.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[6] = false;
					selectedCount--;
					toggledState7--;
					textView7.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			}

		}
		// At the cap the warning is shown on every tap, even one that unmarks. Tapping a marked
		// tag drops the count to 3, while tapping an unmarked tag changes nothing, so
		// selectedCount never passes 4.
		if (selectedCount == 4) {// 被选够n个时，点击自己
			System.out.println("--------" + selectedCount + tagNumber);
			Toast.makeText(this, "最多选择4个,最少选择一个!", Toast.LENGTH_LONG).show();
			switch (tagNumber) {
			case 1:
				if (toggledState1 == 1) {
					selected[0] = false;
					selectedCount--;
					toggledState1--;
					System.out.println("----------+" + toggledState1);
					textView1.setBackgroundColor(getResources().getColor(
							R.color.baise));

				}
				break;
			case 2:
				if (toggledState2 == 1) {
					selected[1] = false;
					selectedCount--;
					toggledState2--;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				break;
			case 3:
				if (toggledState3 == 1) {
					selected[2] = false;
					selectedCount--;
					toggledState3--;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				break;
			case 4:
				if (toggledState4 == 1) {
					selected[3] = false;
					selectedCount--;
					toggledState4--;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				break;
			case 5:
				if (toggledState5 == 1) {
					selected[4] = false;
					selectedCount--;
					toggledState5--;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				break;
			case 6:
				if (toggledState6 == 1) {
					selected[5] = false;
					selectedCount--;
					toggledState6--;
					textView6.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				break;
			case 7:
				if (toggledState7 == 1) {
					selected[6] = false;
					selectedCount--;
					toggledState7--;
					textView7.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
			}
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.gerenbeiq;
	}

	@Override
	protected void initView() {
		putTitle("个人标签 ");
		zc = Myapp.getMyapp().getZC();
		inti();
	}

}
