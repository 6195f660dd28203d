/*
 * Mutable record of ten String fields plus a boolean flag, built by one of two constructors that
 * differ only in whether that flag is given; setters change any field afterwards.
 */
package com.solrirex.demo;

public class GuanZhuQiuGuanliebiao {
	private String alistprice;
	private String aprice;
	private String area;
	private String contract;
	/**
	 * lat and lng are Strings; convert them before any numeric use.
	 */
	private String lat;
	private String lng;
	private String merchant_id;
	private String phone;
	private String title;
	private String thumb;
	/**
	 * Primitive boolean, so it is false whenever the ten-argument constructor is used.
	 */
	private boolean isCheck;

	/**
	 * Ten Strings assigned by position in the same order as the fields; isCheck is not touched and
	 * stays false.
	 */
	public GuanZhuQiuGuanliebiao(String alistprice, String aprice, String area,
			String contract, String lat, String lng, String merchant_id,
			String phone, String title,String thumb) {
		super();
		this.alistprice = alistprice;
		this.aprice = aprice;
		this.area = area;
		this.contract = contract;
		this.lat = lat;
		this.lng = lng;
		this.merchant_id = merchant_id;
		this.phone = phone;
		this.title = title;
		this.thumb = thumb;
	}

	/**
	 * Same assignments as the ten-argument constructor, plus the initial value of isCheck.
	 */
	public GuanZhuQiuGuanliebiao(String alistprice, String aprice, String area,
			String contract, String lat, String lng, String merchant_id,
			String phone, String title, String thumb, boolean isCheck) {
		super();
		this.alistprice = alistprice;
		this.aprice = aprice;
		this.area = area;
		this.contract = contract;
		this.lat = lat;
		this.lng = lng;
		this.merchant_id = merchant_id;
		this.phone = phone;
		this.title = title;
		this.thumb = thumb;
		this.isCheck = isCheck;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * The accessors for isCheck are named isCheck and setCheck, the JavaBeans form for a boolean
	 * property called check, not getIsCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
