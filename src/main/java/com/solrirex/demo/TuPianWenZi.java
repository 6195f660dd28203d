/*
 * Immutable pair of a picture string and a link string, each fixed at construction and read back
 * unchanged.
 */
package com.solrirex.demo;

/** 活动图片和链接 **/
public class TuPianWenZi {
	private String slide_pic;
	private String slide_url;

	public TuPianWenZi(String slide_pic, String slide_url) {
		this.slide_pic = slide_pic;
		this.slide_url = slide_url;
	}

	public String getSlide_pic() {
		return slide_pic;
	}

	public String getSlide_url() {
		return slide_url;
	}

}
