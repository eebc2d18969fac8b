/*
 * Holds one country record as eight String fields, each with a getter and setter; nothing is
 * parsed or checked, so unset fields read as null. It is serializable and is held by
 * UserProfile_Live through getCountry and setCountry.
 */
package com.belvaria.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape, and changing its
 * members makes copies serialized earlier fail to read with InvalidClassException.
 */
public class User_Country implements Serializable {

	String id;
	String name;
	String created_date;
	String status;
	String parent_id;
	String area_id;
	String countrycode;
	String logo_image;

	
	
	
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
