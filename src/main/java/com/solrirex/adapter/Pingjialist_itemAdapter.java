/*
 * Lists reviews: for each Pingjialist_itemDemo, getView reuses or inflates a review row, keeps its
 * views in a ViewHolder tag, and fills the avatar, name, time text and content. The list passed to
 * the constructor is held by reference, so its size and contents at bind time are what the list
 * view shows.
 */
package com.solrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.Pingjialist_itemDemo;

import java.util.List;

public class Pingjialist_itemAdapter extends BaseAdapter {
	List<Pingjialist_itemDemo> list;// 这个是评价的list
	Context context;

	public Pingjialist_itemAdapter(List<Pingjialist_itemDemo> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentview, ViewGroup parent) {
		ViewHolder holdview;

		// A null view means the list view has nothing to recycle, so a new row is inflated and
		// tagged; otherwise the holder from the earlier inflation is reused.
		if (contentview == null) {
			contentview = View.inflate(context, R.layout.pingjia_xingji_item,
					null);
			holdview = new ViewHolder(contentview);
			contentview.setTag(holdview);
		} else {
			holdview = (ViewHolder) contentview.getTag();
		}
		holdview.ping_time.setText(list.get(position).getPing_time());
		holdview.pingjia_content.setText(list.get(position)
				.getPingjia_content());
		holdview.pingjia_name.setText(list.get(position).getPingjia_name());
		// getPingjia_tou supplies a drawable resource id, not a bitmap, so each item's avatar must
		// be a packaged resource.
		holdview.pingjia_tou.setImageResource(list.get(position)
				.getPingjia_tou());
		return contentview;
	}

	class ViewHolder {

		ImageView pingjia_tou;// 头像
		TextView pingjia_name;// 姓名
		TextView ping_time;// 评论天数
		RatingBar pingjia_xingxing;// 评论星星的个数
		TextView pingjia_content;// 评论内容

		public ViewHolder(View layout) {
			pingjia_tou = (ImageView) layout.findViewById(R.id.pingjia_tou);
			pingjia_name = (TextView) layout.findViewById(R.id.pingjia_name);
			ping_time = (TextView) layout.findViewById(R.id.ping_time);
			pingjia_xingxing = (RatingBar) layout
					.findViewById(R.id.pingjia_xingxing);
			pingjia_content = (TextView) layout
					.findViewById(R.id.pingjia_content);

		}
	}
}
