/*
 * Immutable pair of an id string and a second string n, both fixed in the constructor.
 */
package com.solrirex.demo;

/** 标签/地区: id 和名字 **/
public class DiQu {
	private String id;
	private String n;

	public DiQu(String id, String n) {
		this.id = id;
		this.n = n;
	}

	public String getId() {
		return id;
	}

	public String getN() {
		return n;
	}

}
