/*
 * Lets the user mark up to three of five position tag boxes, saves the choice to the server, then
 * reloads the member's positions into the app-wide member object and closes. Clicks on the five
 * row layouts reach gaibianyans, which keeps selected, the per-box counters and selectedCount in
 * step and paints the matching text view hese when marked or qianhuang when not. Saving runs
 * shanchu, which deletes the current position tags through shanchupost. postCount holds back the
 * insert step (shuruqingkaung) until the deletes have answered with code 0, and the reload
 * (huanyuanxinx, then changshangbiaoqian) until the inserts have. zc and huiyuan come from Myapp
 * in initView.
 */
package com.solrirex.xiugai;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;
import com.solrirex.demo.HuiYuanXinXiTags;
import com.solrirex.demo.ZhuChe;
import com.solrirex.demo.position;
import com.solrirex.util.HttpUtis;

import org.json.JSONArray;
import org.json.JSONObject;

public class xiugailanqiuqiuchang extends BaSeActivity_ZhuChe implements
		View.OnClickListener {
	/**
	 * Mark state per box, from index 0 for textView1 to 4 for textView5; shuruqingkaung inserts
	 * the tag fanhuicanshu(i) for each true entry.
	 */
	private boolean[] selected = new boolean[5];
	private TextView textView1, textView2, textView3, textView4, textView5;
	/**
	 * Each selectCountN is 0 or 1 and mirrors selected[N-1], while selectedCount is the number
	 * marked, from 0 to 3.
	 */
	private int selectCount2 = 0;
	private int selectCount1 = 0;
	private int selectCount3 = 0;
	private int selectCount4 = 0;
	private int selectCount5 = 0;
	private int selectedCount = 0;
	/**
	 * Cast to TextView, which also accepts a Button in the layout, since only setText and the
	 * click listener are used.
	 */
	private TextView button1;

	@Override
	protected int setLayoutResId() {
		return R.layout.lanqiuyuzhan;
	}

	@Override
	protected void initView() {
		putTitle("修改你在球场上的位置");
		zc = Myapp.getMyapp().getZC();
		huiyuan = Myapp.getMyapp().getHuiyuan();
		inti();
	}

	/**
	 * Clicks are taken on the five linearLayout rows, while gaibianyans repaints the matching
	 * textView; no box starts marked, whatever positions the member already has.
	 */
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

		button1 = (TextView) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button1.setText("保存");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			shanchu();
			break;
		case R.id.linearLayout1:
			gaibianyans(1);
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
		default:
			break;
		}
	}

	private ZhuChe zc;
	private HuiYuanXinXiTags huiyuan;

	/**
	 * Deletes every current position tag first. The insert step starts once every delete has
	 * answered, or at once with no current positions.
	 */
	private void shanchu() {
		postCount = 0;
		if (huiyuan.getPosition().isEmpty()) {
			shuruqingkaung();
		}
		// selectedCount is not checked, so a save with no box marked deletes every position and
		// inserts none.
		for (int i = 0; i < huiyuan.getPosition().size(); i++) {
			shanchupost(this, "del", "position", huiyuan.getPosition().get(i)
					.getId(), false);
		}
	}

	/**
	 * The reload starts when the last insert has answered, or here when none is marked. getWeizi1
	 * is filled and then cleared, so it is empty after each save.
	 */
	private void shuruqingkaung() {
		// For example, with boxes 2 and 5 marked (selected[1] and selected[4]) this posts inserts
		// for "24" and "28" and leaves postCount at 2.
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				zc.getWeizi1().add(fanhuicanshu(i));
				shanchupost(this, "ins", "position", fanhuicanshu(i), true);
			}
		}
		zc.getWeizi1().clear();
		// postCount is 0 on entry and each insert raises it, so it stays 0 here only when no box
		// was marked.
		if (postCount == 0) {
			huanyuanxinx();
		}
	}

	/**
	 * Fixed table from box index to position tag id; any index outside 0..4 yields null.
	 */
	private String fanhuicanshu(int index) {
		String canshu = null;
		switch (index) {
		case 0:
			canshu = "26";
			break;
		case 1:
			canshu = "24";
			break;
		case 2:
			canshu = "25";
			break;
		case 3:
			canshu = "27";
			break;
		case 4:
			canshu = "28";
			break;
		default:
			break;
		}
		return canshu;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Below three marks a click toggles box id (1..5) and returns; at three marks the block at the
	 * end handles the click.
	 */
	private void gaibianyans(int id) {
		if (selectedCount < 3) {
			switch (id) {
			case 1:
				if (selectCount1 == 0) {
					selected[0] = true;
					selectedCount++;
					selectCount1++;
					textView1
							.setBackgroundColor(getResources().getColor(
									R.color.hese));
				} else {
					selected[0] = false;
					selectedCount--;
					selectCount1--;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 2:
				if (selectCount2 == 0) {
					selected[1] = true;
					selectedCount++;
					selectCount2++;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					selected[1] = false;
					selectedCount--;
					selectCount2--;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 3:
				if (selectCount3 == 0) {
					selected[2] = true;
					selectedCount++;
					selectCount3++;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					selected[2] = false;
					selectedCount--;
					selectCount3--;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 4:
				if (selectCount4 == 0) {
					selected[3] = true;
					selectedCount++;
					selectCount4++;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					selected[3] = false;
					selectedCount--;
					selectCount4--;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;
			case 5:
				if (selectCount5 == 0) {
					selected[4] = true;
					selectedCount++;
					selectCount5++;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.hese));
				} else {
					selected[4] = false;
					selectedCount--;
					selectCount5--;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.qianhuang));
				}
				return;

			default:
				break;
			}
		}
		// Only reached with three marked. Each click shows the toast, then this switch sets the
		// clicked box, if marked, back to qianhuang and lowers its counts.
		if (selectedCount == 3) {
			Toast.makeText(this, "最多选择三个,最少选择一个!", Toast.LENGTH_LONG).show();
			// An unmarked box clicked at the limit stays unmarked. For example, with boxes 1, 2
			// and 3 marked, a click on 4 returns here, while a click on 2 clears box 2 and drops
			// selectedCount to 2.
			if (!selected[id - 1]) {
				return;
			}

			switch (id) {
			case 1:
				selected[0] = false;
				selectedCount--;
				selectCount1--;
				textView1.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 2:
				selected[1] = false;
				selectedCount--;
				selectCount2--;
				textView2.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 3:
				selected[2] = false;
				selectedCount--;
				selectCount3--;
				textView3.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 4:
				selected[3] = false;
				selectedCount--;
				selectCount4--;
				textView4.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;
			case 5:
				selected[4] = false;
				selectedCount--;
				selectCount5--;
				textView5.setBackgroundColor(getResources().getColor(
						R.color.qianhuang));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * How many requests of the current step (delete or insert) have not yet answered with code 0.
	 * Each save starts it at 0.
	 */
	private int postCount;
	/**
	 * 删除标签还是添加标签
	 * 
	 * @param insert
	 *            true:添加
	 */
	public void shanchupost(Context context, String action, String tag_type,
			String id, boolean insert) {
		// Raised before sending, so this request's answer can lower it again.
		postCount++;
		RequestParams params = new RequestParams();
		params.put("action", action);
		params.put("tag_type", tag_type);
		params.put("tag_id", id);
		HttpUtis.post(HttpUtis.base_genxinbiaoqian(), params,
				new HttpUtis.OnAsyncCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						int code = obj.optInt("code");
						// A reply with a nonzero code stops the save and shows the server's msg.
						if (code == 0 && !insert) {
							System.out.println("------删除成功");
							// 删除都答复了再添加
							if (--postCount == 0) {
								shuruqingkaung();
							}

						} else if (code == 0) {
							System.out.println("--------添加成功");
							// 添加都答复了再重新载入
							if (--postCount == 0) {
								huanyuanxinx();
							}
						} else {
							// postCount is not lowered here, so the next step never starts in this
							// save; the next press of save resets it.
							Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFail(int code) {
						// A failed request likewise keeps postCount raised and the activity open.
						System.out.println("----------code" + code);
						Toast.makeText(context, "网络较慢请重试!", Toast.LENGTH_LONG).show();
					}
				});

	}

	/**
	 * Loads member info by GET and passes data.tags.position to changshangbiaoqian; because
	 * length() >= 0 holds for any array, an empty array still replaces the stored positions.
	 */
	private void huanyuanxinx() {
		HttpUtis.get(HttpUtis.base_huiyuanxinxi(),
				new HttpUtis.OnAsyncCallBack() {
					@Override
					public void onOk(JSONObject obj) {
						System.out.println("---------------objobj---" + obj);
						JSONObject pdata = obj.optJSONObject("data");
						if (pdata != null) {
							JSONObject tags = pdata.optJSONObject("tags");
							JSONArray position = tags.optJSONArray("position");
							if (position != null && position.length() >= 0) {
								changshangbiaoqian(position);
							}
						}
					}

					@Override
					public void onFail(int code) {
						System.out.println("-------code" + code);
					};
				});
	}

	/**
	 * Rebuilds the app-wide position list from each entry's id and n, the list shanchu deletes on
	 * the next save, then shows a toast and closes the activity.
	 */
	private void changshangbiaoqian(JSONArray position) {
		Myapp.getMyapp().getHuiyuan().getPosition().clear();
		for (int i = 0; i < position.length(); i++) {
			JSONObject json = position.optJSONObject(i);
			String id = json.optString("id");
			String name = json.optString("n");
			Myapp.getMyapp().getHuiyuan().getPosition()
					.add(new position(id, name));

		}
		Toast.makeText(this, "修改成功!", 500).show();
		finish();

	}

}
