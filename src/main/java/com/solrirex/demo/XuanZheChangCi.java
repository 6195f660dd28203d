/*
 * Mutable record of seven String fields, all set at once by its only constructor in declaration
 * order; there is no empty constructor, and setters replace values afterwards.
 */
package com.solrirex.demo;

public class XuanZheChangCi {
	/** 场次选择 **/
	private String alistprice;
	private String aprice;
	/**
	 * Even id and the price fields are Strings, so callers compare or total them only after
	 * parsing.
	 */
	private String id;
	private String indoor;
	private String n;
	private String pprice;
	private String plistprice;
	/**
	 * Seven String parameters are matched by position, so swapped arguments compile without error.
	 */
	public XuanZheChangCi(String alistprice, String aprice, String id,
			String indoor, String n, String pprice, String plistprice) {
		super();
		this.alistprice = alistprice;
		this.aprice = aprice;
		this.id = id;
		this.indoor = indoor;
		this.n = n;
		this.pprice = pprice;
		this.plistprice = plistprice;
	}
	public String getAlistprice() {
		return alistprice;
	}
	public void setAlistprice(String alistprice) {
		this.alistprice = alistprice;
	}
	public String getAprice() {
		return aprice;
	}
	public void setAprice(String aprice) {
		this.aprice = aprice;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIndoor() {
		return indoor;
	}
	public void setIndoor(String indoor) {
		this.indoor = indoor;
	}
	public String getN() {
		return n;
	}
	public void setN(String n) {
		this.n = n;
	}
	public String getPprice() {
		return pprice;
	}
	public void setPprice(String pprice) {
		this.pprice = pprice;
	}
	public String getPlistprice() {
		return plistprice;
	}
	public void setPlistprice(String plistprice) {
		this.plistprice = plistprice;
	}
	
}
