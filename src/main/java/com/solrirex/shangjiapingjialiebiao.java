/*
 * Immutable row of a merchant review list: eight strings set at construction, four of them
 * readable through getters.
 */
package com.solrirex;

/** 商家评价列表的一条 **/
public class shangjiapingjialiebiao {
	private String content;
	private String createtime;
	private String full_name;
	private String n_quality;
	private String n_service;
	private String parentid;
	private String to_uid;
	private String uid;

	/**
	 * All eight parameters are Strings, so the call must follow this order exactly; a swap
	 * compiles and misfiles values.
	 */
	public shangjiapingjialiebiao(String content, String createtime, String full_name,
			String n_quality, String n_service, String parentid, String to_uid, String uid) {
		this.content = content;
		this.createtime = createtime;
		this.full_name = full_name;
		this.n_quality = n_quality;
		this.n_service = n_service;
		this.parentid = parentid;
		this.to_uid = to_uid;
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getFull_name() {
		return full_name;
	}

	public String getN_service() {
		return n_service;
	}

}
