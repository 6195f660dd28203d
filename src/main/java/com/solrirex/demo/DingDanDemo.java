/*
 * Mutable record of nine String fields with getters and setters, built by an eight- or
 * nine-argument constructor or left empty and filled by setters; toString prints every field for
 * logging.
 */
package com.solrirex.demo;

public class DingDanDemo {
	private String name;
	private String xiangmu;
	private String qiuchangnum;
	private String riqi;
	private String shijian;
	private String danjia;
	private String zongchangshu;
	private String zongjia;
	/**
	 * shengyutime is the one field the eight-argument constructor does not set, so it stays null
	 * unless the nine-argument constructor or setShengyutime supplies it.
	 */
	private String shengyutime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShengyutime() {
		return shengyutime;
	}

	public void setShengyutime(String shengyutime) {
		this.shengyutime = shengyutime;
	}

	public String getXiangmu() {
		return xiangmu;
	}

	public void setXiangmu(String xiangmu) {
		this.xiangmu = xiangmu;
	}

	public String getQiuchangnum() {
		return qiuchangnum;
	}

	public void setQiuchangnum(String qiuchangnum) {
		this.qiuchangnum = qiuchangnum;
	}

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getShijian() {
		return shijian;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}

	public String getDanjia() {
		return danjia;
	}

	public void setDanjia(String danjia) {
		this.danjia = danjia;
	}

	public String getZongchangshu() {
		return zongchangshu;
	}

	public void setZongchangshu(String zongchangshu) {
		this.zongchangshu = zongchangshu;
	}

	public String getZongjia() {
		return zongjia;
	}

	public void setZongjia(String zongjia) {
		this.zongjia = zongjia;
	}

	/**
	 * All parameters are Strings, so Java picks this overload or the next one by argument count
	 * alone; here shengyutime is left null.
	 */
	public DingDanDemo(String name, String xiangmu, String qiuchangnum,
			String riqi, String shijian, String danjia, String zongchangshu,
			String zongjia) {
		super();
		this.name = name;
		this.xiangmu = xiangmu;
		this.qiuchangnum = qiuchangnum;
		this.riqi = riqi;
		this.shijian = shijian;
		this.danjia = danjia;
		this.zongchangshu = zongchangshu;
		this.zongjia = zongjia;
	}

	/**
	 * shengyutime is the second parameter here, between name and xiangmu, so a caller moving from
	 * the eight-argument form must shift every later argument by one place, or values land in the
	 * wrong fields with no compile error.
	 */
	public DingDanDemo(String name, String shengyutime, String xiangmu,
			String qiuchangnum, String riqi, String shijian, String danjia,
			String zongchangshu, String zongjia) {
		super();
		this.name = name;
		this.shengyutime = shengyutime;
		this.xiangmu = xiangmu;
		this.qiuchangnum = qiuchangnum;
		this.riqi = riqi;
		this.shijian = shijian;
		this.danjia = danjia;
		this.zongchangshu = zongchangshu;
		this.zongjia = zongjia;
	}

	/**
	 * Leaves every field null until setters run.
	 */
	public DingDanDemo() {
		super();
	}

	@Override
	public String toString() {
		return "DingDanDemo [name=" + name + ", shengyutime=" + shengyutime
				+ ", xiangmu=" + xiangmu + ", qiuchangnum=" + qiuchangnum
				+ ", riqi=" + riqi + ", shijian=" + shijian + ", danjia="
				+ danjia + ", zongchangshu=" + zongchangshu + ", zongjia="
				+ zongjia + "]";
	}

}
