/*
 * Lets the user pick between one and three of five court positions and passes them on as codes.
 * Tapping one of five layouts toggles that item's picked flag, its state counter, the shared
 * selectedCount and its text view's background colour. The confirm button, when at least one item
 * is picked, appends each picked item's code to the list held by the app-wide ZhuChe object and
 * opens Gerenbeiq. onResume empties that list, and it needs zhuChe, so initView must have fetched
 * zhuChe before then.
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

public class lanqiuqiuchang extends BaSeActivity_ZhuChe implements View.OnClickListener {
	/**
	 * Kept equal to the number of true entries in picked, and gaibianyans holds it between 0 and
	 * 3.
	 */
	private int selectedCount;// 被选择的数量
	/**
	 * Each pickState is 0 when its item is unpicked and 1 when picked, mirroring picked[0] to
	 * picked[4]; gaibianyans tests these counters, not the array, to choose between select and
	 * deselect.
	 */
	private int pickState1 ;
	private int pickState2 ;
	private int pickState3 ;
	private int pickState4 ;
	private int pickState5 ;//选中状态
	/**
	 * Index k says whether item k+1 is picked; shuruqingkaung reads it in index order.
	 */
	private boolean[] picked = new boolean[5];// 多选控值
	private TextView textView1, textView2, textView3, textView4, textView5;
	private ZhuChe zhuChe;

	private void inti() {
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);

		findViewById(R.id.linearLayout1).setOnClickListener(this);
		findViewById(R.id.linearLayout2).setOnClickListener(this);
		findViewById(R.id.linearLayout3).setOnClickListener(this);
		findViewById(R.id.linearLayout4).setOnClickListener(this);
		findViewById(R.id.linearLayout5).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:// 选择器确定键
			// A count of zero stops the user from leaving this screen with an empty list.
			if (selectedCount > 0) {
				// 把信息存入
				shuruqingkaung();
				startActivity(new Intent(this, Gerenbeiq.class));
			} else {
				Toast.makeText(this, "最少选择一个!", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.linearLayout1:
			gaibianyans(1);// 改变颜色
			break;
		case R.id.linearLayout2:
			gaibianyans(2);
			break;
		case R.id.linearLayout4:
			gaibianyans(4);
			break;
		case R.id.linearLayout3:
			gaibianyans(3);
			break;
		case R.id.linearLayout5:
			gaibianyans(5);
			break;
		}
	}

	/**
	 * Appends the code of each picked item in index order, so picking items 3 and 1 yields 26 then
	 * 25. The list must already be empty, which onResume ensures; otherwise codes from an earlier
	 * confirm would remain.
	 */
	private void shuruqingkaung() {// 把信息放进
		for (int i = 0; i < picked.length; i++) {// 先返回一群数字
			if (picked[i])
				zhuChe.getWeizi1().add(fanhuicanshu(i));
			System.out.println("-------长度" + zhuChe.getWeizi1().size());
		}
		for (int i = 0; i < zhuChe.getWeizi1().size(); i++) {
			System.out.println("---------场上位置" + zhuChe.getWeizi1().get(i));
		}// 测试

	}

	/**
	 * Maps an index from 0 to 4 to its code string; any other index gives null.
	 */
	private String fanhuicanshu(int i) {// 返回参数
		String jieguos = null;
		switch (i) {
		case 0:
			jieguos = "26";
			break;
		case 1:
			jieguos = "24";
			break;
		case 2:
			jieguos = "25";
			break;
		case 3:
			jieguos = "27";
			break;
		case 4:
			jieguos = "28";
			break;
		}
		return jieguos;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the list each time the screen returns, for example from Gerenbeiq, so confirming
		// again does not append duplicate codes.
		zhuChe.getWeizi1().clear();

	}

	/**
	 * Toggles item i, numbered 1 to 5, and recolours its text view.
	 */
	private void gaibianyans(int i) {// 改变颜色
		// Below three picks, a tap toggles freely: with two picked, tapping a third selects it and
		// raises the count to 3.
		if (selectedCount < 3) {
			switch (i) {
			case 1:
				if (pickState1 == 0) {
					picked[0] = true;
					selectedCount++;
					pickState1++;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					picked[0] = false;
					selectedCount--;
					pickState1--;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 2:
				if (pickState2 == 0) {
					picked[1] = true;
					selectedCount++;
					pickState2++;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					picked[1] = false;
					selectedCount--;
					pickState2--;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 3:
				if (pickState3 == 0) {
					picked[2] = true;
					selectedCount++;
					pickState3++;

					textView3.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					picked[2] = false;
					selectedCount--;
					pickState3--;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}

				return;
			case 4:
				if (pickState4 == 0) {
					picked[3] = true;
					selectedCount++;
					pickState4++;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					picked[3] = false;
					selectedCount--;
					pickState4--;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 5:
				if (pickState5 == 0) {
					picked[4] = true;
					selectedCount++;
					pickState5++;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					picked[4] = false;
					selectedCount--;
					pickState5--;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			}
		}
		// At three picks the toast appears on every tap. A tap on an unpicked item then changes
		// nothing, while a tap on a picked one still deselects it and drops the count to 2.
		if (selectedCount == 3) {
			Toast.makeText(this, "最多选择三个,最少选择一个!", Toast.LENGTH_LONG).show();
			// The bounds check keeps picked[i - 1] from being read outside the array.
			if (i < 1 || i > picked.length || !picked[i - 1]) {
				return;// 未选中的项无需取消
			}
			switch (i) {// 取消选中,颜色设为浅黄
			case 1:

				picked[0] = false;
				selectedCount--;
				pickState1--;
				textView1.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));

				break;
			case 2:

				picked[1] = false;
				selectedCount--;
				pickState2--;
				textView2.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 3:

				picked[2] = false;
				selectedCount--;
				pickState3--;
				textView3.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 4:

				picked[3] = false;
				selectedCount--;
				pickState4--;
				textView4.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 5:

				picked[4] = false;
				selectedCount--;
				pickState5--;
				textView5.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			}
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.lanqiuyuzhan;
	}

	@Override
	protected void initView() {
		putTitle("选择你在球场上的位置");
		// Fetches the app-wide object whose list receives the chosen codes; this must happen
		// before onResume uses zhuChe.
		zhuChe = Myapp.getMyapp().getZC();
		inti();
	}

}
