/*
 * Feeds a list of QiuchangDemo items to an AdapterView, inflating one zuijinliulan_item row when
 * no recycled row is offered and copying each item's image and seven text values into it. The
 * inner ViewHolder caches the row's child views in the row's tag, so recycled rows skip
 * findViewById. The list reference is kept, not copied, so every count and row reflects its
 * current contents.
 */
package com.solrirex.demo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.R;

import java.util.List;

public class QiuGuanAdapter extends BaseAdapter {
	List<QiuchangDemo> list;
	Context context;

	public QiuGuanAdapter(List<QiuchangDemo> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Throws if the list passed to the constructor was null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View contentview, ViewGroup parent) {
		ViewHolder holder = null;
		if (contentview == null) {
			// A null parent means the root layout params of the row layout are not applied here.
			contentview = View.inflate(context, R.layout.zuijinliulan_item,null);
			holder = new ViewHolder(contentview); // 初始化控件视图引用
			// 这里设置一个标签作为返回给开发人员自己使用的对象
			contentview.setTag(holder);
		} else { // 如果布局文件有缓存，直接从缓存里面取视图对象
			holder = (ViewHolder) contentview.getTag();
		}
		// 设置相关属性
		holder.liulanqiu_img.setImageResource(list.get(position).getQiuimg());// 图片
		holder.home_tejia.setText(list.get(position).getQiu_tejia());// 价格
		holder.liulan_cu.setText(list.get(position).getQiucu());//促销标
		holder.liulan_qiu_name.setText(list.get(position)
				.getQiuguanname());// 名字
		holder.qiu_address.setText(list.get(position)
				.getQiuadress());// 地址
		holder.qiu_juli.setText(list.get(position).getQiu_juli());// 距离
		holder.qiu_yishou.setText(list.get(position).getQiu_yishou());// 已售
		holder.qiu_yuanjia.setText(list.get(position).getYuanjia());// 原价

		return contentview;
	}

	class ViewHolder { // 控件视图引用容器，封装控件引用，方便后面调用
		ImageView liulanqiu_img;
		TextView liulan_qiu_name, qiu_address,liulan_cu;
		TextView home_tejia, qiu_yuanjia, qiu_yishou, qiu_juli;// 价格,原价,已售,距离

		public ViewHolder(View layout) {
			liulanqiu_img = (ImageView) layout.findViewById(R.id.liulanqiu_img);
			liulan_qiu_name = (TextView) layout
					.findViewById(R.id.liulan_qiu_name);
			qiu_address = (TextView) layout.findViewById(R.id.qiu_address);
			liulan_cu = (TextView) layout.findViewById(R.id.liulan_cu);
			home_tejia = (TextView) layout.findViewById(R.id.home_tejia);
			qiu_yuanjia = (TextView) layout.findViewById(R.id.qiu_yuanjia);
			qiu_yishou = (TextView) layout.findViewById(R.id.qiu_yishou);
			qiu_juli = (TextView) layout.findViewById(R.id.qiu_juli);
		}
	}

}
