/*
 * Holds two fixed strings and a flag apo that the constructor may set and setApo can flip later.
 */
package com.solrirex.demo;

/** 场次格子: 价格 p, 状态 s, 是否选中 apo **/
public class FanHuiZhuangTai {
	private String p;
	private String s;
	private boolean apo;

	/**
	 * apo starts false with this constructor.
	 */
	public FanHuiZhuangTai(String p, String s) {
		this.p = p;
		this.s = s;
	}

	public FanHuiZhuangTai(String p, String s, boolean apo) {
		this.p = p;
		this.s = s;
		this.apo = apo;
	}

	public String getP() {
		return p;
	}

	public String getS() {
		return s;
	}

	public boolean isApo() {
		return apo;
	}

	public void setApo(boolean apo) {
		this.apo = apo;
	}

}
