/*
 * Profile of the signed-in member, built from 20 strings. The seven with setters (avatar,
 * birthday, height, nicename, sex, sid, weight) can be updated on the held object in place, while
 * credit, id, mobile and point are read-only.
 */
package com.solrirex.demo;

/** 登录的会员 **/
public class H_quanmingxi {
	private String admin_mch;
	private String avatar;
	private String birthday;
	private String create_time;
	private String credit;
	private String email;
	private String freezed;
	private String id;
	private String login_num;
	private String mobile;
	private String nicename;
	private String old_login_ip;
	private String old_login_time;
	private String point;
	private String qq;
	private String realname;
	private String sex;
	private String sid;
	private String weight;
	private String height;

	/**
	 * Twenty String parameters in fixed order; swapping two still compiles and stores the values
	 * under the wrong names.
	 */
	public H_quanmingxi(String admin_mch, String avatar, String birthday, String create_time,
			String credit, String email, String freezed, String id, String login_num,
			String mobile, String nicename, String old_login_ip, String old_login_time,
			String point, String qq, String realname, String sex, String sid, String weight,
			String height) {
		this.admin_mch = admin_mch;
		this.avatar = avatar;
		this.birthday = birthday;
		this.create_time = create_time;
		this.credit = credit;
		this.email = email;
		this.freezed = freezed;
		this.id = id;
		this.login_num = login_num;
		this.mobile = mobile;
		this.nicename = nicename;
		this.old_login_ip = old_login_ip;
		this.old_login_time = old_login_time;
		this.point = point;
		this.qq = qq;
		this.realname = realname;
		this.sex = sex;
		this.sid = sid;
		this.weight = weight;
		this.height = height;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Credit and point are strings, so a TextView can show them directly without formatting.
	 */
	public String getCredit() {
		return credit;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNicename() {
		return nicename;
	}

	public void setNicename(String nicename) {
		this.nicename = nicename;
	}

	public String getPoint() {
		return point;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSid() {
		return sid;
	}

	/**
	 * sid can be replaced in place, so code holding this object sees the new value at once.
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
