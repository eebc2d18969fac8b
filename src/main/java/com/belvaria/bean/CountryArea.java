/*
 * Stores one country or area record as strings: id, area_id, parent_id, country code, name, logo
 * image, status and created date. It is Serializable with an explicit serialVersionUID.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class CountryArea implements Serializable{
	/**
	 * A fixed UID keeps instances serialised earlier readable after compatible field changes; it
	 * must be changed when a change is incompatible.
	 */
	private static final long serialVersionUID = 1L;

	String area_id;
	String countrycode;
	String created_date;
	String id;
	String logo_image;
	String name;
	/**
	 * parent_id is only a string, and nothing here resolves it or checks it against another
	 * record.
	 */
	String parent_id;
	String status;
	public String getArea_id() {
		return area_id;
	}
	public String getCountrycode() {
		return countrycode;
	}
	public String getCreated_date() {
		return created_date;
	}
	public String getId() {
		return id;
	}
	public String getLogo_image() {
		return logo_image;
	}
	public String getName() {
		return name;
	}
	public String getParent_id() {
		return parent_id;
	}
	public String getStatus() {
		return status;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogo_image(String logo_image) {
		this.logo_image = logo_image;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
