/*
 * Immutable pair of a week text and a date text, as shown by the date cells of
 * ChangguanxiangAdapter.
 */
package com.solrirex.demo;

/** 场馆详情的一天: 星期和日期 **/
public class ChuanguanXiangDemo {
	private String week;
	private String riqi;

	public ChuanguanXiangDemo(String week, String riqi) {
		this.week = week;
		this.riqi = riqi;
	}

	public String getWeek() {
		return week;
	}

	public String getRiqi() {
		return riqi;
	}

}
