/*
 * Mutable holder for one int and one String, filled either by the two-argument constructor or by
 * the empty constructor followed by both setters.
 */
package com.solrirex.demo;

public class DaoHanglistDemo {
	private int img;
	private String imaname;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getImaname() {
		return imaname;
	}

	public void setImaname(String imaname) {
		this.imaname = imaname;
	}

	public DaoHanglistDemo(int img, String imaname) {
		super();
		this.img = img;
		this.imaname = imaname;
	}

	public DaoHanglistDemo() {
		super();
	}

	
	
}
