/*
 * Mutable record of ten String fields and one double, all set by its only constructor; there is no
 * empty constructor, so callers must supply every value, and setters change them afterwards.
 */
package com.solrirex.demo;

public class GuanJianZiShouSuo {
	private String addr;
	/**
	 * lat and lng are held as Strings, so any distance work needs them parsed to numbers first.
	 */
	private String lat;
	private String lng;
	private String mch_tag;
	private String mid;
	private String svc_tag;
	private String title;
	private String alistprice;
	private String aprice;
	private String thumb;
	/**
	 * juli is the only numeric field, a primitive double that cannot be null, so lists can be
	 * sorted on it directly without parsing.
	 */
	private double juli;
	/**
	 * Parameters follow field declaration order, with thumb and the double juli last; the ten
	 * String arguments are matched by position only.
	 */
	public GuanJianZiShouSuo(String addr, String lat, String lng,
			String mch_tag, String mid, String svc_tag, String title,
			String alistprice, String aprice,String thumb,double juli) {
		super();
		this.addr = addr;
		this.lat = lat;
		this.lng = lng;
		this.mch_tag = mch_tag;
		this.mid = mid;
		this.svc_tag = svc_tag;
		this.title = title;
		this.alistprice = alistprice;
		this.aprice = aprice;
		this.thumb = thumb;
		this.juli=juli;
	}
	public double getJuli() {
		return juli;
	}
	public void setJuli(double juli) {
		this.juli = juli;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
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



	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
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
	public String getMch_tag() {
		return mch_tag;
	}
	public void setMch_tag(String mch_tag) {
		this.mch_tag = mch_tag;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getSvc_tag() {
		return svc_tag;
	}
	public void setSvc_tag(String svc_tag) {
		this.svc_tag = svc_tag;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
