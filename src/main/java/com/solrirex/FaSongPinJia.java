/*
 * Lets the user write a text review with a star rating for an order and posts it to the server.
 * The title bar's right-hand text acts as the submit button. A listener keeps the latest rating in
 * a field, and submitReview sends it with the order id and session id read from the shared Myapp
 * state. On success it marks the matching entry in Myapp's shared order list as evaluated and
 * closes the screen.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Util;

import org.json.JSONObject;

public class FaSongPinJia extends BaSeActivity_WenZzi {

	private EditText content;
	private RatingBar ratingBar1;
	/**
	 * Whole-star rating last chosen; stays 0 if the user never touches the bar, and 0 is then
	 * sent.
	 */
	private int rating;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.fasongpinjia;
	}

	@Override
	protected void initView() {
		putTitle("评论");
		putRightText("发表");
		initv();
	}

	private void initv() {
		content = (EditText) findViewById(R.id.content);
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar1.setMax(5);
		ratingBar1.setProgress(0);
		ratingBar1
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float ratings, boolean fromUser) {

						// The float is truncated, so a half star is dropped: 3.5 becomes 3.
						rating = (int) ratings;
						System.out.println("----rating-" + rating);

					}
				});

		getRightText().setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				String cont = content.getText().toString();
				// Only an empty string is rejected; whitespace-only text is still sent.
				if (cont.isEmpty()) {
					Util.toastMessage(FaSongPinJia.this, "内容不能为空!");
				} else {
					submitReview(cont,rating);
				}
			}
		});
	}

	private void submitReview(String cont, int rating) {
		RequestParams params = new RequestParams();
		System.out.println("-----order_id-" + Myapp.getMyapp().getOrder_id2());
		System.out.println("-----content-" + cont);
		System.out.println("-----n_service-" + rating);
		System.out.println("-----n_quality-" + rating);
		
		params.put("sid", Myapp.getMyapp().getHq().getSid());
		params.put("order_id", Myapp.getMyapp().getOrder_id2());
		params.put("content", cont);
		// The same rating is sent for both the service and the quality score.
		params.put("n_service", rating);
		params.put("n_quality", rating);

		HttpUtis.post(HttpUtis.base_shangchuanpingjia(), params,
				new HttpUtis.OnAsyncCallBack() {

					@Override
					public void onOk(JSONObject jo) {
						int code = jo.optInt("code");
						String msg = jo.optString("msg");

						// Success needs code 0 and msg exactly "ok" in lower case; any other reply
						// leaves the screen open with no message.
						if (code == 0 && msg.equals("ok")) {
							Toast.makeText(FaSongPinJia.this, "订单修改成功!", 100).show();
							System.out.println("-----"+Myapp.getMyapp().getD_D2().get(Myapp.getMyapp().getPosition2()).getEvaluation_state());
							// getPosition2 is used as an index into getD_D2, so the screen that
							// opened this one must have set both; updating the shared entry lets
							// screens reading that list see the order as reviewed.
							Myapp.getMyapp().getD_D2().get(Myapp.getMyapp().getPosition2()).setEvaluation_state("1");
							FaSongPinJia.this.finish();
							
						}
					}

					@Override
					public void onFail(int code) {
						System.out.println("--------code" + code);
					}
				});
	}

}
