/*
 * Mutable record of one int and four Strings with two filling constructors and an empty one;
 * toString prints all five fields.
 */
package com.solrirex.demo;

public class Pingjialist_itemDemo {
	/**
	 * pingjia_tou is a primitive int, so it reads 0 when only the empty constructor has run.
	 */
	private int pingjia_tou;
	private String pingjia_name;
	private String ping_time;
	private String pingjia_content;
	private String pingjia_xingxing;
	public int getPingjia_tou() {
		return pingjia_tou;
	}
	public void setPingjia_tou(int pingjia_tou) {
		this.pingjia_tou = pingjia_tou;
	}
	public String getPingjia_name() {
		return pingjia_name;
	}
	public void setPingjia_name(String pingjia_name) {
		this.pingjia_name = pingjia_name;
	}
	public String getPing_time() {
		return ping_time;
	}
	public void setPing_time(String ping_time) {
		this.ping_time = ping_time;
	}
	public String getPingjia_xingxing() {
		return pingjia_xingxing;
	}
	public void setPingjia_xingxing(String pingjia_xingxing) {
		this.pingjia_xingxing = pingjia_xingxing;
	}
	public String getPingjia_content() {
		return pingjia_content;
	}
	public void setPingjia_content(String pingjia_content) {
		this.pingjia_content = pingjia_content;
	}
	/**
	 * The parameter order puts pingjia_xingxing before pingjia_content, unlike the field order;
	 * both are Strings matched by position, so a swap compiles without error.
	 */
	public Pingjialist_itemDemo(int pingjia_tou, String pingjia_name,
			String ping_time, String pingjia_xingxing, String pingjia_content) {
		super();
		this.pingjia_tou = pingjia_tou;
		this.pingjia_name = pingjia_name;
		this.ping_time = ping_time;
		this.pingjia_xingxing = pingjia_xingxing;
		this.pingjia_content = pingjia_content;
	}
	public Pingjialist_itemDemo() {
		super();
	}
	/**
	 * Fields print in constructor order, not declaration order.
	 */
	@Override
	public String toString() {
		return "Pingjialist_itemDemo [pingjia_tou=" + pingjia_tou
				+ ", pingjia_name=" + pingjia_name + ", ping_time="
				+ ping_time + ", pingjia_xingxing=" + pingjia_xingxing
				+ ", pingjia_content=" + pingjia_content + "]";
	}
	/**
	 * Same as the five-argument form minus pingjia_xingxing, which stays null and prints as null
	 * in toString.
	 */
	public Pingjialist_itemDemo(int pingjia_tou, String pingjia_name,
			String ping_time, String pingjia_content) {
		super();
		this.pingjia_tou = pingjia_tou;
		this.pingjia_name = pingjia_name;
		this.ping_time = ping_time;
		this.pingjia_content = pingjia_content;
	}
}
