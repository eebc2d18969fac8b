/*
 * Holds one record identified by id, user_id, match_id and type_id, with team, point, coin and
 * date values, each as a String with a plain getter and setter. Nothing is parsed, validated or
 * derived, so unset fields read as null. WinningXpectsData carries one of these under its data
 * field.
 */
package com.belvaria.bean;

public class WinXpects {
	String id;
	String user_id;
	String type_id;
	String match_id;
	/**
	 * points_win, points, coins_win and totalcoins are separate Strings; nothing here sums or
	 * compares them, so a caller must parse each one, as Integer.parseInt("40") gives 40, and must
	 * handle null.
	 */
	String points_win ; 
	String team_id ;
	String status ; 
	/**
	 * xpect_date and last_updated are stored as given; no date format is enforced.
	 */
	String xpect_date;
	String last_updated;
	String points ;
	String coins_win ; 
	String team_logo ; 
	String club_name;
	String totalcoins;
	public String getClub_name() {
		return club_name;
	}
	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	public String getPoints_win() {
		return points_win;
	}
	public void setPoints_win(String points_win) {
		this.points_win = points_win;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMatch_id() {
		return match_id;
	}
	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getXpect_date() {
		return xpect_date;
	}
	public void setXpect_date(String xpect_date) {
		this.xpect_date = xpect_date;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getLast_updated() {
		return last_updated;
	}
	public void setLast_updated(String last_updated) {
		this.last_updated = last_updated;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCoins_win() {
		return coins_win;
	}
	public void setCoins_win(String coins_win) {
		this.coins_win = coins_win;
	}
	public String getTeam_logo() {
		return team_logo;
	}
	public void setTeam_logo(String team_logo) {
		this.team_logo = team_logo;
	}
	public String getTotalcoins() {
		return totalcoins;
	}
	public void setTotalcoins(String totalcoins) {
		this.totalcoins = totalcoins;
	}
}
