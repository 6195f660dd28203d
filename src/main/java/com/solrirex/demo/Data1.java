/*
 * Wraps a single string, fixed at construction and read through getData1.
 */
package com.solrirex.demo;

/** 弹窗里的一行文字 **/
public class Data1 {
	private String data1;

	public Data1(String data1) {
		this.data1 = data1;
	}

	public String getData1() {
		return data1;
	}

}
