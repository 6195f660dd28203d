/*
 * Immutable record of one booked item in an order: eight strings set once, three of them readable.
 */
package com.solrirex.demo;

/** 订单里预订的一个场次 **/
public class Goods {
	private String court_id;
	private String day;
	private String goods_name;
	private String goods_num;
	private String goods_price;
	private String goods_type;
	private String hour;
	private String svc;

	/**
	 * Price, count and hour stay strings, so any arithmetic on them needs parsing by the caller.
	 */
	public Goods(String court_id, String day, String goods_name, String goods_num,
			String goods_price, String goods_type, String hour, String svc) {
		this.court_id = court_id;
		this.day = day;
		this.goods_name = goods_name;
		this.goods_num = goods_num;
		this.goods_price = goods_price;
		this.goods_type = goods_type;
		this.hour = hour;
		this.svc = svc;
	}

	public String getDay() {
		return day;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

}
