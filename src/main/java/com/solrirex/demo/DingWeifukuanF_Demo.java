/*
 * One order as listed, built from 18 strings in the constructor, plus a goods list that starts
 * empty and is filled afterwards by addGoods. Only evaluation_state can change after construction.
 */
package com.solrirex.demo;

import java.util.ArrayList;
import java.util.List;

/** 订单列表里的一个订单 **/
public class DingWeifukuanF_Demo {
	private String add_time;
	private String courts;
	private String day;
	private String evaluation_state;
	private String goods_amount;
	private String order_amount;
	private String order_from;
	private String order_id;
	private String order_ops;
	private String order_sn;
	private String order_state;
	private String order_type;
	private String pay_state;
	private String payment_code;
	private String payment_time;
	private String refund_amount;
	private String refund_state;
	private String mch;
	/**
	 * Created empty here, not in the constructor, so an order built without addGoods reports no
	 * goods instead of null.
	 */
	private List<Goods> list = new ArrayList<Goods>();

	/**
	 * All 18 parameters are Strings in a fixed order, so swapped arguments compile and land in the
	 * wrong fields.
	 */
	public DingWeifukuanF_Demo(String add_time, String courts, String day,
			String evaluation_state, String goods_amount, String order_amount,
			String order_from, String order_id, String order_ops, String order_sn,
			String order_state, String order_type, String pay_state, String payment_code,
			String payment_time, String refund_amount, String refund_state, String mch) {
		this.add_time = add_time;
		this.courts = courts;
		this.day = day;
		this.evaluation_state = evaluation_state;
		this.goods_amount = goods_amount;
		this.order_amount = order_amount;
		this.order_from = order_from;
		this.order_id = order_id;
		this.order_ops = order_ops;
		this.order_sn = order_sn;
		this.order_state = order_state;
		this.order_type = order_type;
		this.pay_state = pay_state;
		this.payment_code = payment_code;
		this.payment_time = payment_time;
		this.refund_amount = refund_amount;
		this.refund_state = refund_state;
		this.mch = mch;
	}

	public String getCourts() {
		return courts;
	}

	public String getEvaluation_state() {
		return evaluation_state;
	}

	/**
	 * The one setter, so the evaluation state can be updated on the existing object without
	 * rebuilding the order.
	 */
	public void setEvaluation_state(String evaluation_state) {
		this.evaluation_state = evaluation_state;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	/** 场馆名 **/
	public String getMch() {
		return mch;
	}

	/**
	 * Returns the live list, so changes a caller makes to it alter this order's goods.
	 */
	public List<Goods> getList() {
		return list;
	}

	/** 追加一个预订的场次 **/
	public void addGoods(Goods goods) {
		list.add(goods);
	}

}
