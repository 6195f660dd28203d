/*
 * Plain data holder for one int and six String values, filled either all at once through the
 * seven-argument constructor or one field at a time through setters after the empty constructor.
 * No value is checked or converted, so nulls and empty strings pass straight through to any
 * reader.
 */
package com.solrirex.demo;

//附近球馆 
public class ZuijinllDemo {
	private int qiuimgll;
	private String qiuguannamell;
	private String qiuadressll;
	private String yuanjiall;
	private String qiu_tejiall;
	private String qiu_yishoull;
	private String qiu_julill;

	public int getQiuimgll() {
		return qiuimgll;
	}

	public void setQiuimgll(int qiuimgll) {
		this.qiuimgll = qiuimgll;
	}

	public String getQiuguannamell() {
		return qiuguannamell;
	}

	public void setQiuguannamell(String qiuguannamell) {
		this.qiuguannamell = qiuguannamell;
	}

	public String getQiuadressll() {
		return qiuadressll;
	}

	public void setQiuadressll(String qiuadressll) {
		this.qiuadressll = qiuadressll;
	}

	public String getYuanjiall() {
		return yuanjiall;
	}

	public void setYuanjiall(String yuanjiall) {
		this.yuanjiall = yuanjiall;
	}

	public String getQiu_tejiall() {
		return qiu_tejiall;
	}

	public void setQiu_tejiall(String qiu_tejiall) {
		this.qiu_tejiall = qiu_tejiall;
	}

	public String getQiu_yishoull() {
		return qiu_yishoull;
	}

	public void setQiu_yishoull(String qiu_yishoull) {
		this.qiu_yishoull = qiu_yishoull;
	}

	public String getQiu_julill() {
		return qiu_julill;
	}

	public void setQiu_julill(String qiu_julill) {
		this.qiu_julill = qiu_julill;
	}
	

	/**
	 * Assigns each argument to the field of the same name in declared order. Six of the arguments
	 * share the String type, so swapping two of them still compiles and silently stores values in
	 * the wrong fields.
	 */
	public ZuijinllDemo(int qiuimgll, String qiuguannamell, String qiuadressll, String yuanjiall, String qiu_tejiall,
			String qiu_yishoull, String qiu_julill) {
		super();
		this.qiuimgll = qiuimgll;
		this.qiuguannamell = qiuguannamell;
		this.qiuadressll = qiuadressll;
		this.yuanjiall = yuanjiall;
		this.qiu_tejiall = qiu_tejiall;
		this.qiu_yishoull = qiu_yishoull;
		this.qiu_julill = qiu_julill;

	}

	/**
	 * Leaves qiuimgll at 0 and every String field at null until the matching setter runs.
	 */
	public ZuijinllDemo() {
		super();
	}

	@Override
	public String toString() {
		// Builds a debug text of all seven fields; a null String field prints as the word null
		// rather than throwing.
		return "ZuijinllDemo [qiuimgll=" + qiuimgll + ", qiuguannamell=" + qiuguannamell + ", qiuadressll=" + qiuadressll
				+ ", yuanjiall=" + yuanjiall + ", qiu_tejiall=" + qiu_tejiall + ", qiu_yishoull=" + qiu_yishoull
				+ ", qiu_julill=" + qiu_julill + "]";
	}

}
