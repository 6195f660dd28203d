/*
 * Holds one venue's detail record as 22 strings fixed in the constructor and read through eight
 * getters.
 */
package com.solrirex.demo;

/** 场馆详情 **/
public class ChangGuanXiangQing {
	private String addr;
	private String busroute;
	private String city;
	private String community;
	private String ctime;
	private String district;
	private String follow;
	private String hits;
	private String id;
	private String keywords;
	private String lat;
	private String like;
	private String lng;
	private String merchant_tag;
	private String metro;
	private String phone;
	private String content;
	private String province;
	private String shorts;
	private String thumb;
	private String title;
	private String liu;

	/**
	 * Every parameter is a String, so the compiler cannot catch two arguments passed in swapped
	 * order; callers must follow this exact order, from addr through liu.
	 */
	public ChangGuanXiangQing(String addr, String busroute, String city, String community,
			String ctime, String district, String follow, String hits, String id,
			String keywords, String lat, String like, String lng, String merchant_tag,
			String metro, String phone, String content, String province, String shorts,
			String thumb, String title, String liu) {
		// Nothing is checked, so a null argument simply leaves that field null.
		this.addr = addr;
		this.busroute = busroute;
		this.city = city;
		this.community = community;
		this.ctime = ctime;
		this.district = district;
		this.follow = follow;
		this.hits = hits;
		this.id = id;
		this.keywords = keywords;
		// lat and lng are kept as text, with no parsing here.
		this.lat = lat;
		this.like = like;
		this.lng = lng;
		this.merchant_tag = merchant_tag;
		this.metro = metro;
		this.phone = phone;
		this.content = content;
		this.province = province;
		this.shorts = shorts;
		this.thumb = thumb;
		this.title = title;
		this.liu = liu;
	}

	public String getAddr() {
		return addr;
	}

	public String getBusroute() {
		return busroute;
	}

	public String getMerchant_tag() {
		return merchant_tag;
	}

	public String getMetro() {
		return metro;
	}

	public String getPhone() {
		return phone;
	}

	public String getShorts() {
		return shorts;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

}
