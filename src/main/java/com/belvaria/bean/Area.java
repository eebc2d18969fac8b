/*
 * Holds one area: its id, name, logo image string and list of Competition entries, read and
 * written through plain getters and setters.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Area {
	String area_id;
	String area_name;
	/**
	 * setCompetition keeps the caller's list itself, so later changes to that list show here; it
	 * stays null until set.
	 */
	ArrayList<Competition> competition;
	String logo_image;
	public String getArea_id() {
		return area_id;
	}
	public String getArea_name() {
		return area_name;
	}
	public ArrayList<Competition> getCompetition() {
		return competition;
	}
	public String getLogo_image() {
		return logo_image;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public void setCompetition(ArrayList<Competition> competition) {
		this.competition = competition;
	}
	public void setLogo_image(String logo_image) {
		this.logo_image = logo_image;
	}

}
