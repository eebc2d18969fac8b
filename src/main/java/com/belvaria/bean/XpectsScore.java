/*
 * Holds one record keyed by id, user_id, match_id and type_id. It carries home and away values in
 * matching pairs (team, team logo, range name, and the rn, wk and ov xpect fields), plus points,
 * coins, status, area id and dates. Every value is a String stored and returned unchanged, with no
 * parsing or checks, so unset fields read as null. XpectsScoreData carries one of these under its
 * data field.
 */
package com.belvaria.bean;

public class XpectsScore {

	String id ; 
	String user_id; 
	public String getHome_range_name() {
		return home_range_name;
	}
	public void setHome_range_name(String home_range_name) {
		this.home_range_name = home_range_name;
	}
	public String getAway_range_name() {
		return away_range_name;
	}
	public void setAway_range_name(String away_range_name) {
		this.away_range_name = away_range_name;
	}
	/**
	 * Both range names are declared in one statement; Java allows fields to appear after the
	 * methods that use them, as here and again further down.
	 */
	String home_range_name,away_range_name;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMatch_id() {
		return match_id;
	}
	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}
	public String getAway_team() {
		return away_team;
	}
	public void setAway_team(String away_team) {
		this.away_team = away_team;
	}
	public String getAway_rn_xpect() {
		return away_rn_xpect;
	}
	public void setAway_rn_xpect(String away_rn_xpect) {
		this.away_rn_xpect = away_rn_xpect;
	}
	public String getHome_team() {
		return home_team;
	}
	public void setHome_team(String home_team) {
		this.home_team = home_team;
	}
	public String getHome_rn_xpect() {
		return home_rn_xpect;
	}
	public void setHome_rn_xpect(String home_rn_xpect) {
		this.home_rn_xpect = home_rn_xpect;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCreated_date() {
		return created_date;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getLocal_area_id() {
		return local_area_id;
	}
	public void setLocal_area_id(String local_area_id) {
		this.local_area_id = local_area_id;
	}
	public String getAway_wk_xpect() {
		return away_wk_xpect;
	}
	public void setAway_wk_xpect(String away_wk_xpect) {
		this.away_wk_xpect = away_wk_xpect;
	}
	public String getHome_wk_xpect() {
		return home_wk_xpect;
	}
	public void setHome_wk_xpect(String home_wk_xpect) {
		this.home_wk_xpect = home_wk_xpect;
	}
	public String getAway_ov_xpect() {
		return away_ov_xpect;
	}
	public void setAway_ov_xpect(String away_ov_xpect) {
		this.away_ov_xpect = away_ov_xpect;
	}
	public String getHome_ov_xpect() {
		return home_ov_xpect;
	}
	public void setHome_ov_xpect(String home_ov_xpect) {
		this.home_ov_xpect = home_ov_xpect;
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
	public String getCoins_win() {
		return coins_win;
	}
	public void setCoins_win(String coins_win) {
		this.coins_win = coins_win;
	}
	public String getAway_team_logo() {
		return away_team_logo;
	}
	public void setAway_team_logo(String away_team_logo) {
		this.away_team_logo = away_team_logo;
	}
	public String getHome_team_logo() {
		return home_team_logo;
	}
	public void setHome_team_logo(String home_team_logo) {
		this.home_team_logo = home_team_logo;
	}
	/**
	 * Each home field has an away twin (team, rn, wk, ov, logo), but nothing ties a pair together,
	 * so setting one side leaves the other null until it is set too.
	 */
	String match_id; 
	String away_team;  
	String away_rn_xpect; 
	String home_team ; 
	String home_rn_xpect;
	String status; 
	String created_date;
	/**
	 * points, coins_win and totalcoins are Strings and must be parsed by the caller;
	 * Integer.parseInt("75") gives 75, while null throws NumberFormatException.
	 */
	String points; 
	/**
	 * local_area_id is kept as a String id, with no lookup done here.
	 */
	String local_area_id; 
	String away_wk_xpect; 
	String home_wk_xpect;
	String away_ov_xpect;
	String home_ov_xpect;
	String type_id; 
	String last_updated; 
	String coins_win;  
	String away_team_logo;
	String home_team_logo; 
	/**
	 * This totalcoins is separate from the one on XpectsScoreData, which can hold a different
	 * value.
	 */
	String totalcoins;
	
	
	public String getTotalcoins() {
		return totalcoins;
	}
	public void setTotalcoins(String totalcoins) {
		this.totalcoins = totalcoins;
	}
	
	
}
