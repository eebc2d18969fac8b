/*
 * Holds a favorite-team record as twenty-two String properties, all getters listed first and then
 * all setters. Each setter stores its argument unchanged, so numbers, flags and dates are kept as
 * text and unset properties read as null. Fields have package access, so classes in the same
 * package can bypass the accessors.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class Favorite_Team implements Serializable {

	/**
	 * Fixed version id keeps serialized instances readable after compatible field changes;
	 * altering it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as a String rather than a boolean, so any test on it is a text comparison and a null
	 * value is possible.
	 */
	String active;
	String area_id;
	String city;
	String club_name;
	String competition_id;
	String country;
	String created_date;
	/**
	 * Kept as text, so no numeric range or year format is checked; any string, including an empty
	 * one, is accepted.
	 */
	String founded;
	/**
	 * The id, raw_id, team_id and ow_team_id properties are four independent fields; setting one
	 * never updates the others, so callers must fill each they need.
	 */
	String id;
	String last_updated;
	/**
	 * Stored as given; no URL or path validation is done here, and logo_image and url are separate
	 * values.
	 */
	String logo_image;
	String official_name;
	String ow_team_id;
	String raw_id;
	String short_name;
	String status;
	String team_id;
	/**
	 * The teamtype and type properties are distinct fields with distinct accessors; writing one
	 * leaves the other untouched.
	 */
	String teamtype;
	/**
	 * The name tla_name is used as it stands; short_name, club_name and official_name are further
	 * independent name fields.
	 */
	String tla_name;
	String type;
	String url;
	String user_id;
	public String getActive() {
		return active;
	}
	public String getArea_id() {
		return area_id;
	}
	public String getCity() {
		return city;
	}
	public String getClub_name() {
		return club_name;
	}
	public String getCompetition_id() {
		return competition_id;
	}
	public String getCountry() {
		return country;
	}
	public String getCreated_date() {
		return created_date;
	}
	public String getFounded() {
		return founded;
	}
	public String getId() {
		return id;
	}
	public String getLast_updated() {
		return last_updated;
	}
	public String getLogo_image() {
		return logo_image;
	}
	public String getOfficial_name() {
		return official_name;
	}
	public String getOw_team_id() {
		return ow_team_id;
	}
	public String getRaw_id() {
		return raw_id;
	}
	public String getShort_name() {
		return short_name;
	}
	public String getStatus() {
		return status;
	}
	public String getTeam_id() {
		return team_id;
	}
	public String getTeamtype() {
		return teamtype;
	}
	public String getTla_name() {
		return tla_name;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setActive(String active) {
		this.active = active;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	public void setCompetition_id(String competition_id) {
		this.competition_id = competition_id;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public void setFounded(String founded) {
		this.founded = founded;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLast_updated(String last_updated) {
		this.last_updated = last_updated;
	}
	public void setLogo_image(String logo_image) {
		this.logo_image = logo_image;
	}
	public void setOfficial_name(String official_name) {
		this.official_name = official_name;
	}
	public void setOw_team_id(String ow_team_id) {
		this.ow_team_id = ow_team_id;
	}
	public void setRaw_id(String raw_id) {
		this.raw_id = raw_id;
	}
	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public void setTeamtype(String teamtype) {
		this.teamtype = teamtype;
	}
	public void setTla_name(String tla_name) {
		this.tla_name = tla_name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
