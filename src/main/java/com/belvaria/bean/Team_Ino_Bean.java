/*
 * Holds one team's profile as strings, covering ids, names, location, staff, type, status,
 * timestamps and logo, together with a selected flag. The class implements Serializable, so
 * instances can be written with Java serialization. The only non-string state is selected, a
 * boolean that starts false and is not tied to any other field. No accessor validates or derives
 * anything.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class Team_Ino_Bean implements Serializable	
{
	/**
	 * Fixed at 1, so streams stay readable only while field changes are ones serialization
	 * tolerates. A newly added field, for example, reads back as null from older streams.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id, raw_id, team_id, ow_team_id, competition_id and comp_id are all separate fields, and
	 * none is copied into another. Callers must read the one their data source filled.
	 */
	String id;
	String raw_id;
	String area_id;
	String team_id;
	String type;
	String country;
	String competition_id;
	String short_name;
	String official_name;
	String tla_name;
	String city;
	String owner;
	String coach_name;
	String captain_name;
	String teamtype;
	String club_name;
	String founded;
	String status;
	String active;
	String last_updated;
	String url;
	String logo_image;
	String ow_team_id;
	/**
	 * Private, unlike the package-private string fields, so even code in the same package must go
	 * through isSelected and setSelected.
	 */
	private boolean selected;
	String comp_id;

	public String getCoach_name() {
		return coach_name;
	}
	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}
	public String getCaptain_name() {
		return captain_name;
	}
	public void setCaptain_name(String captain_name) {
		this.captain_name = captain_name;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getComp_id() {
		return comp_id;
	}
	public void setComp_id(String comp_id) {
		this.comp_id = comp_id;
	}
	/**
	 * From here the getters and setters are grouped by kind rather than by field. Each still just
	 * returns or overwrites one field and accepts null.
	 */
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
	public boolean isSelected() {
		return selected;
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
	public void setSelected(boolean selected) {
		this.selected = selected;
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
}
