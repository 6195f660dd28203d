/*
 * Lets the user mark up to four of seven person tag boxes, saves that choice to the server, then
 * reloads the member's tags into the app-wide member object and closes. Clicks on the boxes go to
 * gaibianyans, which keeps selected, the per-box counters and selectedCount in step and paints
 * each box lvse when marked or baise when not. Pressing save runs shanchu, which posts one delete
 * per current person tag through shanchupost. postCount counts the requests still open, so the
 * insert step (shuruqingkaung) waits for every delete, and the reload (huanyuanxinx, then
 * gerenbiaoqian) waits for every insert. zc and huiyuan are taken from Myapp in initView, and
 * shanchu reads huiyuan.
 */
package com.solrirex.xiugai;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.R;
import com.solrirex.activity.BaSeActivity_ZhuChe;
import com.solrirex.demo.HuiYuanXinXiTags;
import com.solrirex.demo.ZhuChe;
import com.solrirex.demo.person;
import com.solrirex.util.HttpUtis;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiuGaiGerenbeiq extends BaSeActivity_ZhuChe implements
		View.OnClickListener {
	/**
	 * Seven tag boxes: textViewN pairs with selected[N-1], with selectCountN and with the tag id
	 * fanhuicanshu(N-1).
	 */
	private TextView textView1, textView2, textView3, textView4, textView5,
			textView6, textView7;
	private Button button1;
	/**
	 * Each selectCountN is 0 or 1 and mirrors selected[N-1]; gaibianyans reads it to decide
	 * whether a click marks or unmarks box N.
	 */
	private int selectCount1 = 0;
	private int selectCount2 = 0;
	private int selectCount3 = 0;
	private int selectCount4 = 0;
	private int selectCount5 = 0;
	private int selectCount6 = 0;
	private int selectCount7 = 0;
	/**
	 * Number of boxes currently marked, kept between 0 and 4 by gaibianyans; it equals the number
	 * of true entries in selected.
	 */
	private int selectedCount = 0;

	@Override
	protected int setLayoutResId() {
		return R.layout.gerenbeiq;
	}

	@Override
	protected void initView() {
		putTitle("修改个人标签 ");
		// zc only buffers tag ids during the insert step, while huiyuan supplies the current
		// person tags that shanchu deletes.
		zc = Myapp.getMyapp().getZC();
		huiyuan = Myapp.getMyapp().getHuiyuan();
		inti();
	}

	/**
	 * Looks up the seven boxes and the save button and routes all their clicks to onClick; no box
	 * starts marked, whatever tags the member already has.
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
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button1.setText("保存");
	}

	@Override
	public void onClick(View v) {
		// Maps each box id to its 1-based number for gaibianyans; button1 starts the save.
		switch (v.getId()) {
		case R.id.button1:
			shanchu();
			break;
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
		default:
			break;
		}
	}

	// 删除标签
	private void shanchu() {
		// Saving runs in three steps: delete every current person tag, insert the marked ones,
		// then reload the member info. With no current tags it starts at the insert step.
		postCount = 0;
		if (huiyuan.getPerson().isEmpty()) {
			shuruqingkaung();
		}
		// Posts one delete per current tag, each counted in postCount by shanchupost. With an
		// empty list the loop does nothing. selectedCount is not checked here, so a save with no
		// box marked deletes every person tag and inserts none.
		for (int i = 0; i < huiyuan.getPerson().size(); i++) {
			shanchupost(this, "del", "person", huiyuan.getPerson().get(i)
					.getId(), false);
		}
	}

	/**
	 * Runs once, after the delete step. The reload starts when the last insert has answered, or
	 * here when none is marked.
	 */
	private void shuruqingkaung() {
		// Index i of selected maps to the server tag id fanhuicanshu(i); for example, with boxes 1
		// and 3 marked this posts inserts for "39" and "40" and leaves postCount at 2.
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				zc.getBiaoqian1().add(fanhuicanshu(i));
				shanchupost(this, "ins", "person", fanhuicanshu(i), true);
			}
		}
		// getBiaoqian1 is filled and emptied within this one call, so it holds nothing between
		// saves.
		zc.getBiaoqian1().clear();
		// postCount is 0 on entry and each insert raises it, so it is still 0 here only when no
		// box was marked; the reload then runs at once.
		if (postCount == 0) {
			huanyuanxinx();
		}
	}

	/**
	 * postCount is how many requests of the current step (delete or insert) have not yet answered
	 * with code 0. Each save starts it at 0.
	 */
	private int postCount;
	/**
	 * Mark state per box, from index 0 for textView1 to 6 for textView7; shuruqingkaung reads it
	 * to pick the tags to insert.
	 */
	private boolean[] selected = new boolean[7];

	/**
	 * Posts one tag change (action del or ins, with tag_type and tag_id) to the tag-update URL;
	 * insert decides which step the answer advances.
	 */
	public void shanchupost(Context mContext, String action, String tag_type,
			String id, boolean insert) {
		// Counted before the request is sent, so the decrement in onOk balances this request's
		// answer.
		postCount++;
		RequestParams params = new RequestParams();
		params.put("action", action);
		params.put("tag_type", tag_type);
		params.put("tag_id", id);
		HttpUtis.post(HttpUtis.base_genxinbiaoqian(), params,
				new HttpUtis.OnAsyncCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						// A reply with a nonzero code stops the save and shows the server's msg.
						int code = obj.optInt("code");
						// once every delete request has answered, insert the new selection
						if (code == 0 && !insert) {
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
							// postCount keeps this request, so neither the next step nor the
							// reload runs until a new save resets the count to 0.
							Toast.makeText(mContext, obj.optString("msg"), Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFail(int code) {
						// A failed request also leaves postCount raised, so the current step
						// stalls in the same way and the activity stays open.
						System.out.println("----------code" + code);
						Toast.makeText(mContext, "网络较慢请重试!", Toast.LENGTH_LONG).show();
					}
				});

	}

	/**
	 * Fixed table from box index to person tag id; an index outside 0..6 returns null, and
	 * shuruqingkaung only passes indices of selected.
	 */
	private String fanhuicanshu(int index) {
		String canshu = null;
		switch (index) {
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
		default:
			break;
		}
		return canshu;
	}

	private ZhuChe zc;
	private HuiYuanXinXiTags huiyuan;

	/**
	 * Handles a click on box id (1..7). Below four marks it toggles that box: 0 to 1 paints it
	 * lvse and raises selectedCount, 1 to 0 paints it baise and lowers it, and then it returns.
	 * With four marked it shows the limit toast and clears a box instead.
	 */
	private void gaibianyans(int id) {
		if (selectedCount < 4) {
			switch (id) {
			case 1:
				System.out.println("----------+" + selectCount1);
				if (selectCount1 == 0) {
					selected[0] = true;
					selectedCount++;
					selectCount1++;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[0] = false;
					selectedCount--;
					selectCount1--;
					textView1.setBackgroundColor(getResources().getColor(
							R.color.baise));
					System.out.println("----------+" + selectCount1);
				}
				return;
			case 2:
				if (selectCount2 == 0) {
					selected[1] = true;
					selectedCount++;
					selectCount2++;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[1] = false;
					selectedCount--;
					selectCount2--;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 3:
				if (selectCount3 == 0) {
					selected[2] = true;
					selectedCount++;
					selectCount3++;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[2] = false;
					selectedCount--;
					selectCount3--;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 4:
				if (selectCount4 == 0) {
					selected[3] = true;
					selectedCount++;
					selectCount4++;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[3] = false;
					selectedCount--;
					selectCount4--;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 5:
				if (selectCount5 == 0) {
					selected[4] = true;
					selectedCount++;
					selectCount5++;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[4] = false;
					selectedCount--;
					selectCount5--;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 6:
				if (selectCount6 == 0) {
					selected[5] = true;
					selectedCount++;
					selectCount6++;
					textView6.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[5] = false;
					selectedCount--;
					selectCount6--;
					textView6.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;
			case 7:
				if (selectCount7 == 0) {
					selected[6] = true;
					selectedCount++;
					selectCount7++;
					textView7.setBackgroundColor(getResources().getColor(
							R.color.lvse));
				} else {
					selected[6] = false;
					selectedCount--;
					selectCount7--;
					textView7.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}
				return;

			default:
				break;
			}
		}
		// Reached only when four were already marked on entry, since every toggle above returns.
		if (selectedCount == 4) {
			System.out.println("--------" + selectedCount + id);
			Toast.makeText(this, "最多选择4个,最少选择一个!", Toast.LENGTH_LONG).show();

			// falls through to the following cases until one selected tag is cleared
			switch (id) {
			// For example, with boxes 1, 2, 3 and 5 marked, a click on box 4 fails case 4 and
			// falls into case 5, which clears box 5. A click on box 6 or 7 clears nothing, and
			// selectedCount stays 4.
			case 1:
				if (selectCount1 == 1) {
					selected[0] = false;
					selectedCount--;
					selectCount1--;
					System.out.println("----------+" + selectCount1);
					textView1.setBackgroundColor(getResources().getColor(
							R.color.baise));
					return;
				}
			case 2:
				if (selectCount2 == 1) {
					selected[1] = false;
					selectedCount--;
					selectCount2--;
					textView2.setBackgroundColor(getResources().getColor(
							R.color.baise));
					return;
				}
			case 3:
				if (selectCount3 == 1) {
					selected[2] = false;
					selectedCount--;
					selectCount3--;
					textView3.setBackgroundColor(getResources().getColor(
							R.color.baise));
					return;
				}
			case 4:
				if (selectCount4 == 1) {
					selected[3] = false;
					selectedCount--;
					selectCount4--;
					textView4.setBackgroundColor(getResources().getColor(
							R.color.baise));
					return;
				}
			case 5:
				if (selectCount5 == 1) {
					selected[4] = false;
					selectedCount--;
					selectCount5--;
					textView5.setBackgroundColor(getResources().getColor(
							R.color.baise));
					return;
				}
			case 6:
				if (selectCount6 == 1) {
					selected[5] = false;
					selectedCount--;
					selectCount6--;
					textView6.setBackgroundColor(getResources().getColor(
							R.color.baise));
					return;
				}
			case 7:
				if (selectCount7 == 1) {
					selected[6] = false;
					selectedCount--;
					selectCount7--;
					textView7.setBackgroundColor(getResources().getColor(
							R.color.baise));
				}

			default:
				break;
			}
		}
	}

	/**
	 * Reloads member info by GET and passes the person array under data.tags to gerenbiaoqian; a
	 * reply without data, or a failed request, leaves the activity open.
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
							JSONArray people = tags.optJSONArray("person");
							// length() >= 0 holds for any array, so an empty person array still
							// reaches gerenbiaoqian and empties the stored tags.
							if (people != null && people.length() >= 0) {
								gerenbiaoqian(people);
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
	 * Replaces the app-wide person list with the server's entries (fields id and n), which is the
	 * list shanchu deletes on the next save, then reports success and closes the activity.
	 */
	private void gerenbiaoqian(JSONArray people) {
		Myapp.getMyapp().getHuiyuan().getPerson().clear();
		for (int i = 0; i < people.length(); i++) {
			JSONObject json = people.optJSONObject(i);
			String id = json.optString("id");
			String name = json.optString("n");
			Myapp.getMyapp().getHuiyuan().getPerson()
					.add(new person(id, name));
			System.out.println("--------n+" + name);
		}
		Toast.makeText(this, "修改成功!", 500).show();
		finish();
	}

}
