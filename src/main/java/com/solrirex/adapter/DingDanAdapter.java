/*
 * Shows order rows from a list of DingDanDemo, with an order class number choosing which action
 * labels a row offers. getView inflates the row layout only when no recycled view is given, wraps
 * it in a ViewHolder stored as the view's tag, and on every bind copies eight fields of the item
 * into its text views. The ViewHolder constructor reads the adapter's Dingclass, so the class in
 * force when a row is first inflated fixes which labels that row shows.
 */
package com.solrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.DingDanDemo;

import java.util.List;

public class DingDanAdapter extends BaseAdapter {
	List<DingDanDemo> list;
	Context context;
	/**
	 * Read only by ViewHolder: 1 hides the payment-method and paid labels, 2 hides the cancelled
	 * label, and any other value leaves them all as the layout defines.
	 */
	public int Dingclass;// 可以获取订单类型是待支付 已取消 已付款
	
	public int getDingclass() {
		return Dingclass;
	}

	/**
	 * Takes effect only for rows inflated afterwards; views already built and recycled keep the
	 * visibility their ViewHolder set.
	 */
	public void setDingclass(int dingclass) {
		Dingclass = dingclass;
	}

	public DingDanAdapter(List<DingDanDemo> list, int dingclass,
			Context context) {
		super();
		this.list = list;
		Dingclass = dingclass;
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
		// Ids are plain positions, so they shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View contentview, ViewGroup parent) {
		ViewHolder holdview;

		if (contentview == null) {
			contentview = View.inflate(context, R.layout.dingdanwei_item, null);
			holdview = new ViewHolder(contentview);
			contentview.setTag(holdview);
		} else {
			holdview = (ViewHolder) contentview.getTag();
		}
		holdview.ding_name.setText(list.get(position).getName());
		holdview.ding_xiangmu.setText(list.get(position).getXiangmu());
		holdview.ding_changdi.setText(list.get(position).getQiuchangnum());
		holdview.yuding_riqi.setText(list.get(position).getRiqi());
		holdview.yuding_shijian.setText(list.get(position).getShijian());
		holdview.ding_money.setText(list.get(position).getDanjia());
		holdview.ding_zongchangshu.setText(list.get(position).getZongchangshu());
		holdview.ding_zongjia.setText(list.get(position).getZongjia());		
		return contentview;
	}

	class ViewHolder {
		TextView ding_name;// 球馆名称
		TextView ding_xiangmu;// 项目
		TextView ding_changdi;// 场地名称
		TextView yuding_riqi;// 预订日期
		TextView yuding_shijian;// 预订时间
		TextView ding_money;// 每场场租费
		TextView ding_zongchangshu;// 每个总场地
		TextView ding_zongjia;// 预定总价
		TextView ding_wait;// 待支付
		TextView ding_yiquxiao;// 已取消
		TextView ding_chakan;// 查看付款方式
		TextView ding_fukuan;// 已付款

		/**
		 * Looks up the row's views once so later binds of a recycled row skip findViewById.
		 */
		public ViewHolder(View layout) {
			ding_name = (TextView) layout.findViewById(R.id.ding_name);
			ding_xiangmu = (TextView) layout.findViewById(R.id.ding_xiangmu);
			ding_changdi = (TextView) layout.findViewById(R.id.ding_changdi);
			yuding_riqi = (TextView) layout.findViewById(R.id.yuding_riqi);
			yuding_shijian = (TextView) layout.findViewById(R.id.yuding_shijian);
			ding_money = (TextView) layout.findViewById(R.id.ding_money);
			ding_zongchangshu = (TextView) layout
					.findViewById(R.id.ding_zongchangshu);
			ding_zongjia = (TextView) layout.findViewById(R.id.ding_zongjia);
			ding_yiquxiao = (TextView) layout.findViewById(R.id.ding_yiquxiao);
			ding_chakan = (TextView) layout.findViewById(R.id.ding_chakan);
			ding_fukuan = (TextView) layout.findViewById(R.id.ding_fukuan);

			// Visibility is decided once per inflated view, not per bind.
			if (Dingclass == 1) {// 说明是已取消的
				if (ding_wait != null) ding_wait.setVisibility(View.GONE);// 行布局里没有待支付这一项
				ding_chakan.setVisibility(View.GONE);
				ding_fukuan.setVisibility(View.GONE);
			} else if (Dingclass == 2) {// 说明是已完成
				ding_yiquxiao.setVisibility(View.GONE);
			}

		}
	}
}
