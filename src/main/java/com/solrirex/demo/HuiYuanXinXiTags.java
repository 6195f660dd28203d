/*
 * Container for three tag lists, each created empty in the constructor and filled by callers
 * through the returned live lists.
 */
package com.solrirex.demo;

import java.util.ArrayList;
import java.util.List;

/** 会员标签 **/
public class HuiYuanXinXiTags {
	private List<area> area;
	private List<person> person;
	private List<position> position;

	public HuiYuanXinXiTags() {
		area = new ArrayList<area>();
		person = new ArrayList<person>();
		position = new ArrayList<position>();
	}

	public List<area> getArea() {
		return area;
	}

	public List<person> getPerson() {
		return person;
	}

	public List<position> getPosition() {
		return position;
	}

}
