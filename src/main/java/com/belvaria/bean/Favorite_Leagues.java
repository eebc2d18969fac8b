/*
 * Holds a favorite-league record as eleven String properties, each read through a getter and
 * written through a setter. Values are stored exactly as passed, with no conversion, trimming or
 * validation, so ids and dates stay text and any property not yet set reads as null.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class Favorite_Leagues implements Serializable {

	/**
	 * Fixed version id keeps serialized instances readable after compatible field changes; change
	 * it only when older stored forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Package access lets other classes in com.belvaria.bean read or write these fields directly,
	 * bypassing the setters.
	 */
	String area_id;
	String area_name;
	String competition_id;
	/**
	 * Kept under the name countycode as spelled, with getCountycode and setCountycode matching it,
	 * so renaming one side alone splits the property.
	 */
	String countycode;
	String created_date;
	String id;
	String last_updated;
	String name;
	/**
	 * Separate from competition_id; nothing here ties the two, so setting one leaves the other
	 * unchanged.
	 */
	String ow_competition_id;
	String status;
	String user_id;
	
	public String getArea_id() {
		return area_id;
	}
	public String getArea_name() {
		return area_name;
	}
	public String getCompetition_id() {
		return competition_id;
	}
	public String getCountycode() {
		return countycode;
	}
	public String getCreated_date() {
		return created_date;
	}
	public String getId() {
		return id;
	}
	public String getLast_updated() {
		return last_updated;
	}
	public String getName() {
		return name;
	}
	public String getOw_competition_id() {
		return ow_competition_id;
	}
	public String getStatus() {
		return status;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public void setCompetition_id(String competition_id) {
		this.competition_id = competition_id;
	}
	public void setCountycode(String countycode) {
		this.countycode = countycode;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLast_updated(String last_updated) {
		this.last_updated = last_updated;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOw_competition_id(String ow_competition_id) {
		this.ow_competition_id = ow_competition_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	}
