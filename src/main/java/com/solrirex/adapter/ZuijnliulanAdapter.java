/*
 * Shows recently browsed venues from a ZuijinllDemo list, with an isqingkong flag deciding whether
 * extra price and transit details appear. getView inflates a row only when none is recycled,
 * builds a ViewHolder that looks up all ten views and applies the flag, and stores it as the tag;
 * every bind then sets the image and six text fields from the item. Because the flag is read in
 * the ViewHolder constructor, a change through setIsqingkong reaches only rows inflated after it.
 */
package com.solrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.ZuijinllDemo;

import java.util.List;

public class ZuijnliulanAdapter extends BaseAdapter {
	Context context;// 传入上下文参数
	List<ZuijinllDemo> list;// 传入列表
	/**
	 * A value of 1 hides four views in each newly built row; any other value leaves the layout's
	 * own visibility.
	 */
	int isqingkong;// 确定显示信息和隐藏的标记

	public int getIsqingkong() {
		return isqingkong;
	}

	public void setIsqingkong(int isqingkong) {
		this.isqingkong = isqingkong;
	}

	public ZuijnliulanAdapter(Context context, List<ZuijinllDemo> list,
			int isqingkong) {
		super();
		this.context = context;
		this.list = list;
		this.isqingkong = isqingkong;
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
		ViewHolder holder;
		if (contentview == null) {
			contentview = View.inflate(context, R.layout.zuijinliulan_item,
					null);
			holder = new ViewHolder(contentview);
			contentview.setTag(holder);
		} else {
			holder = (ViewHolder) contentview.getTag();
		}
		// The image comes from a drawable resource id; qiu_yuanjia is still given text even when
		// isqingkong 1 has hidden it, which shows nothing while it is GONE.
		holder.liulanqiu_img.setImageResource(list.get(position).getQiuimgll());
		holder.liulan_qiu_name.setText(list.get(position).getQiuguannamell());
		holder.qiu_address.setText(list.get(position).getQiuadressll());
		holder.home_tejia.setText(list.get(position).getQiu_tejiall());
		holder.qiu_yuanjia.setText(list.get(position).getYuanjiall());
		holder.qiu_yishou.setText(list.get(position).getQiu_yishoull());
		holder.qiu_juli.setText(list.get(position).getQiu_julill());
		return contentview;
	}

	class ViewHolder {
		ImageView liulanqiu_img;// 球馆图片
		ImageView ll_ditie_tubiao;
		TextView liulan_qiu_name;// 球馆名称
		TextView qiu_address;// 地址
		TextView home_tejia;// 促销信息；
		TextView liulan_cu;// 文本

		TextView qiu_yuanjia;// 原价
		TextView qiu_yishou;// 已售数量
		TextView qiu_juli;// 距离
		TextView ll_textView;

		public ViewHolder(View layout) {
			liulanqiu_img = (ImageView) layout.findViewById(R.id.liulanqiu_img);// 找到控件
			ll_ditie_tubiao = (ImageView) layout
					.findViewById(R.id.ll_ditie_tubiao);
			liulan_qiu_name = (TextView) layout
					.findViewById(R.id.liulan_qiu_name);// 找到控件
			liulan_cu = (TextView) layout.findViewById(R.id.liulan_cu);// 找到控件
			// The field name differs from its id: ll_textView is bound to R.id.ll_textView1.
			ll_textView = (TextView) layout.findViewById(R.id.ll_textView1);// 找到控件
			qiu_address = (TextView) layout.findViewById(R.id.qiu_address);// 找到控件
			home_tejia = (TextView) layout.findViewById(R.id.home_tejia);// 找到控件
			qiu_yuanjia = (TextView) layout.findViewById(R.id.qiu_yuanjia);// 找到控件
			qiu_yishou = (TextView) layout.findViewById(R.id.qiu_yishou);// 找到控件
			qiu_juli = (TextView) layout.findViewById(R.id.qiu_juli);// 找到控件
			// Checked once when the holder is built, not on each bind.
			if (isqingkong == 1) {// 说明清空了浏览记录列表，那么设置不需的参数的可见性
				liulan_cu.setVisibility(View.GONE);
				ll_textView.setVisibility(View.GONE);
				qiu_yuanjia.setVisibility(View.GONE);
				ll_ditie_tubiao.setVisibility(View.GONE);

			}
		}
	}
}
