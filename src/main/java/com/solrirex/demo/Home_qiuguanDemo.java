/*
 * Mutable record of seven String fields, built by a seven-argument constructor in declaration
 * order or left empty and filled by setters; toString prints every field.
 */
package com.solrirex.demo;

public class Home_qiuguanDemo {
	/**
	 * qiuimg is a String here, unlike the int of the same name in QiuchangDemo, so the two classes
	 * cannot share image-binding code without conversion.
	 */
	private String qiuimg;
	private String qiuguanname;
	private String qiuadress;
	private String yuanjia;
	private String qiu_tejia;
	private String qiu_yishou;
	private String qiu_juli;

	public String getQiuimg() {
		return qiuimg;
	}

	public void setQiuimg(String qiuimg) {
		this.qiuimg = qiuimg;
	}

	public String getQiuguanname() {
		return qiuguanname;
	}

	public void setQiuguanname(String qiuguanname) {
		this.qiuguanname = qiuguanname;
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

	/**
	 * All seven parameters are Strings assigned by position, so swapped arguments compile and land
	 * in the wrong fields.
	 */
	public Home_qiuguanDemo(String qiuimg, String qiuguanname,
			String qiuadress, String yuanjia, String qiu_tejia,
			String qiu_yishou, String qiu_juli) {
		super();
		this.qiuimg = qiuimg;
		this.qiuguanname = qiuguanname;
		this.qiuadress = qiuadress;
		this.yuanjia = yuanjia;
		this.qiu_tejia = qiu_tejia;
		this.qiu_yishou = qiu_yishou;
		this.qiu_juli = qiu_juli;
	}

	/**
	 * Leaves every field null; toString then prints the word null for each one.
	 */
	public Home_qiuguanDemo() {
		super();
	}

	@Override
	public String toString() {
		return "Home_qiuguanDemo [qiuimg=" + qiuimg + ", qiuguanname="
				+ qiuguanname + ", qiuadress=" + qiuadress + ", yuanjia="
				+ yuanjia + ", qiu_tejia=" + qiu_tejia + ", qiu_yishou="
				+ qiu_yishou + ", qiu_juli=" + qiu_juli + "]";
	}

}
