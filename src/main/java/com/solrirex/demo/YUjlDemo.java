/*
 * Immutable balance-record row; all three values, including money, are kept as strings and
 * returned exactly as given.
 */
package com.solrirex.demo;

/** 余额记录: 日期, 类型, 金额 **/
public class YUjlDemo {
	private String riqi;
	private String type;
	private String money;

	public YUjlDemo(String riqi, String type, String money) {
		this.riqi = riqi;
		this.type = type;
		this.money = money;
	}

	public String getRiqi() {
		return riqi;
	}

	public String getType() {
		return type;
	}

	public String getMoney() {
		return money;
	}

}
