/*
 * Mutable record of one int and three Strings, built by a four-argument constructor in declaration
 * order or left empty and filled by setters.
 */
package com.solrirex.demo;

public class WangyoupinglunDemo {
	/**
	 * Primitive int, so it reads 0 until set, while the three String fields stay null.
	 */
	private int wangtou;
	private String name;
	private String pinglun;
	private String pingtime;
	public int getWangtou() {
		return wangtou;
	}
	public void setWangtou(int wangtou) {
		this.wangtou = wangtou;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPinglun() {
		return pinglun;
	}
	public void setPinglun(String pinglun) {
		this.pinglun = pinglun;
	}
	public String getPingtime() {
		return pingtime;
	}
	public void setPingtime(String pingtime) {
		this.pingtime = pingtime;
	}
	public WangyoupinglunDemo(int wangtou, String name, String pinglun,
			String pingtime) {
		super();
		this.wangtou = wangtou;
		this.name = name;
		this.pinglun = pinglun;
		this.pingtime = pingtime;
	}
	public WangyoupinglunDemo() {
		super();
	}
	
	
}
