/*
 * Mutable record of seven String fields set together by its only constructor, which takes them in
 * declaration order; there is no empty constructor, so every instance needs all seven values up
 * front.
 */
package com.solrirex.demo;

public class GaoDeDiTuDome {
	private String mid;
	private String _location;
	private String _name;
	private String _address;
	private String _caretetime;
	private String _updatetime;
	/**
	 * _distance is kept as text, so any numeric sort or comparison must parse it first.
	 */
	private String _distance;
	/**
	 * Arguments are assigned by position to the same-named fields; passing two Strings in swapped
	 * order compiles and silently swaps them.
	 */
	public GaoDeDiTuDome(String mid, String _location, String _name,
			String _address, String _caretetime, String _updatetime,
			String _distance) {
		super();
		this.mid = mid;
		this._location = _location;
		this._name = _name;
		this._address = _address;
		this._caretetime = _caretetime;
		this._updatetime = _updatetime;
		this._distance = _distance;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String get_location() {
		return _location;
	}
	public void set_location(String _location) {
		this._location = _location;
	}
	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
	public String get_address() {
		return _address;
	}
	public void set_address(String _address) {
		this._address = _address;
	}
	public String get_caretetime() {
		return _caretetime;
	}
	public void set_caretetime(String _caretetime) {
		this._caretetime = _caretetime;
	}
	public String get_updatetime() {
		return _updatetime;
	}
	public void set_updatetime(String _updatetime) {
		this._updatetime = _updatetime;
	}
	public String get_distance() {
		return _distance;
	}
	public void set_distance(String _distance) {
		this._distance = _distance;
	}
	
	
}
