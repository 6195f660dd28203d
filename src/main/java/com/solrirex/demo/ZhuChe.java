/*
 * Mutable form that collects sign-up data step by step. Scalar fields start null and are filled
 * through setters, while the four lists are created empty and filled through their getters, since
 * they have no setters.
 */
package com.solrirex.demo;

import java.util.ArrayList;
import java.util.List;

/** 注册时收集的资料 **/
public class ZhuChe {
	private String name;
	private String sex;
	private String avatar;
	private String passwd;
	private String t;
	private String code;
	private String mobile;
	private String qiu;
	private String realname;
	/**
	 * age, height and weight are strings, so numeric input is kept as typed.
	 */
	private String age;
	private String height;
	private String weight;
	/** 地区id, 地区名字, 场上位置, 个人标签 **/
	private List<String> diqu;
	private List<String> duquwenzi;
	private List<String> weizi1;
	private List<String> biaoqian1;

	/**
	 * Creating the lists here means getDiqu and the other list getters never return null, even
	 * before any step has run.
	 */
	public ZhuChe() {
		diqu = new ArrayList<String>();
		duquwenzi = new ArrayList<String>();
		weizi1 = new ArrayList<String>();
		biaoqian1 = new ArrayList<String>();
	}

	public String getName() {
		return name;
	}

	/**
	 * Each setter overwrites the previous value, so calling it again in a later step replaces what
	 * an earlier step stored.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getQiu() {
		return qiu;
	}

	public void setQiu(String qiu) {
		this.qiu = qiu;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Returns the live list; items the caller adds go straight into this object.
	 */
	public List<String> getDiqu() {
		return diqu;
	}

	public List<String> getDuquwenzi() {
		return duquwenzi;
	}

	public List<String> getWeizi1() {
		return weizi1;
	}

	public List<String> getBiaoqian1() {
		return biaoqian1;
	}

}
