/*
 * Mutable record of one int and seven Strings, built by an eight-argument constructor in
 * declaration order or left empty and filled by setters; QiuGuanAdapter reads every field to fill
 * a list row.
 */
package com.solrirex.demo;

public class QiuchangDemo {
	/**
	 * QiuGuanAdapter passes qiuimg to setImageResource, so it holds a drawable resource id; as a
	 * primitive it reads 0 after the empty constructor.
	 */
	private int qiuimg;
	private String qiuguanname;
	private String qiucu;
	private String qiuadress;
	private String yuanjia;
	private String qiu_tejia;
	private String qiu_yishou;
	private String qiu_juli;

	public int getQiuimg() {
		return qiuimg;
	}

	public void setQiuimg(int qiuimg) {
		this.qiuimg = qiuimg;
	}

	public String getQiuguanname() {
		return qiuguanname;
	}

	public void setQiuguanname(String qiuguanname) {
		this.qiuguanname = qiuguanname;
	}

	public String getQiucu() {
		return qiucu;
	}

	public void setQiucu(String qiucu) {
		this.qiucu = qiucu;
	}

	public String getQiuadress() {
		return qiuadress;
	}

	public void setQiuadress(String qiuadress) {
		this.qiuadress = qiuadress;
	}

	public String getYuanjia() {
		return yuanjia;
	}

	public void setYuanjia(String yuanjia) {
		this.yuanjia = yuanjia;
	}

	public String getQiu_tejia() {
		return qiu_tejia;
	}

	public void setQiu_tejia(String qiu_tejia) {
		this.qiu_tejia = qiu_tejia;
	}

	public String getQiu_yishou() {
		return qiu_yishou;
	}

	public void setQiu_yishou(String qiu_yishou) {
		this.qiu_yishou = qiu_yishou;
	}

	public String getQiu_juli() {
		return qiu_juli;
	}

	public void setQiu_juli(String qiu_juli) {
		this.qiu_juli = qiu_juli;
	}

	public QiuchangDemo() {
		super();
	}

	/**
	 * Seven String parameters are matched by position only, so swapping two compiles and misplaces
	 * values shown in the list row.
	 */
	public QiuchangDemo(int qiuimg, String qiuguanname, String qiucu,
			String qiuadress, String yuanjia, String qiu_tejia,
			String qiu_yishou, String qiu_juli) {
		super();
		this.qiuimg = qiuimg;
		this.qiuguanname = qiuguanname;
		this.qiucu = qiucu;
		this.qiuadress = qiuadress;
		this.yuanjia = yuanjia;
		this.qiu_tejia = qiu_tejia;
		this.qiu_yishou = qiu_yishou;
		this.qiu_juli = qiu_juli;
	}

	/**
	 * yuanjia is printed under the label jiage, so log searches must use that label.
	 */
	@Override
	public String toString() {
		return "QiuchangDemo [qiuimg=" + qiuimg + ", qiuguanname="
				+ qiuguanname + ", qiucu=" + qiucu + ", qiuadress=" + qiuadress
				+ ", jiage=" + yuanjia + ", qiu_tejia=" + qiu_tejia
				+ ", qiu_yishou=" + qiu_yishou + ", qiu_juli=" + qiu_juli + "]";
	}

}
