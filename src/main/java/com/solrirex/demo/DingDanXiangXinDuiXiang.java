/*
 * Immutable order-detail record of seven strings; four have getters, and coordinates and amount
 * stay as text.
 */
package com.solrirex.demo;

/** 订单详情 **/
public class DingDanXiangXinDuiXiang {
	private String addr;
	private String mch;
	private String order_amount;
	private String order_sn;
	private String lat;
	private String lng;
	private String order_state;

	/**
	 * All seven parameters are Strings, so argument order is the only thing tying each value to
	 * its field.
	 */
	public DingDanXiangXinDuiXiang(String addr, String mch, String order_amount,
			String order_sn, String lat, String lng, String order_state) {
		this.addr = addr;
		this.mch = mch;
		this.order_amount = order_amount;
		this.order_sn = order_sn;
		this.lat = lat;
		this.lng = lng;
		this.order_state = order_state;
	}

	public String getAddr() {
		return addr;
	}

	public String getMch() {
		return mch;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getOrder_state() {
		return order_state;
	}

}
