/*
 * Holds four String values. The three-argument constructor leaves shijianduan2 null, so code
 * reading getShijianduan2 on such an object must allow for that until setShijianduan2 is called.
 */
package com.solrirex.demo;

public class duixiang {
	private String id;
	private String n;
	private String shijianduan;
	private String shijianduan2;

	public duixiang(String id, String n, String shijianduan, String shijianduan2) {
		this.id = id;
		this.n = n;
		this.shijianduan = shijianduan;
		this.shijianduan2 = shijianduan2;
	}

	/**
	 * Omits shijianduan2, which stays null here.
	 */
	public duixiang(String id, String n, String shijianduan) {
		this.id = id;
		this.n = n;
		this.shijianduan = shijianduan;
	}

	public String getShijianduan2() {
		return shijianduan2;
	}

	public void setShijianduan2(String shijianduan2) {
		this.shijianduan2 = shijianduan2;
	}

	public String getShijianduan() {
		return shijianduan;
	}

	public void setShijianduan(String shijianduan) {
		this.shijianduan = shijianduan;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

}
