/*
 * Stores one competition record as strings: its id, competition_id and ow_competition_id, name,
 * status, last_updated and countycode, plus the area id and name it belongs to.
 */
package com.belvaria.bean;

public class Competition {
	/**
	 * area_id and area_name are separate strings with no link to an Area object, so nothing keeps
	 * them matching the Area that lists this competition.
	 */
	String area_id;
	String area_name;
	String competition_id;
	String countycode;
	/**
	 * id, competition_id and ow_competition_id are three separate keys, and nothing here relates
	 * them to one another.
	 */
	String id;
	String last_updated;
	String name;
	String ow_competition_id;
	String status;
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

}
