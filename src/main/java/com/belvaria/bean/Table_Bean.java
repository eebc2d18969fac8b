/*
 * Holds one standings-table row as strings, covering team and group ids, match counts, points,
 * goals, rank and logo fields. It also has three display fields: strLogo, strMatchTotal and a
 * Bitmap team image. None of the accessors computes anything, so the display fields never follow
 * the raw ones. Setting logo_image does not fill strLogo or bitTeam_Image, and setting
 * matches_total does not fill strMatchTotal. Code that shows a row must set both sides itself.
 */
package com.belvaria.bean;

import android.graphics.Bitmap;

public class Table_Bean {
	
	String id;
	String group_id;
	String team_id;
	/**
	 * The match counts are strings, and no check ties matches_total to won plus drawn plus lost. A
	 * row with total "10" and counts 6, 2 and 1 is stored exactly as given.
	 */
	String matches_total;
	String matches_won;
	String matches_draw;
	String matches_lost;
	String club_name;
	String created_date;
	String points;
	/**
	 * goals_pro and goals_against are stored separately. Any difference between them must be
	 * computed by the caller after parsing both.
	 */
	String goals_pro;
	String goals_against;
	String status;
	String area_id;
	String season_id;
	String competition_id;
	/**
	 * rank and last_rank are strings, so sorting by them as text puts "10" ahead of "2". Parse
	 * them before ordering rows or comparing rank movement.
	 */
	String rank;
	String zone_start;
	String area_name;
	String round_id;
	String ow_team_id;
	String name;
	String last_rank;
	String logo_image;
	String countrycode;
 
	 /**
	  * strLogo is public, so code in any package can write it directly as well as through
	  * setStrLogo; both paths change the same field.
	  */
	 public String strLogo;
	 String strMatchTotal;
	 /**
	  * Unlike the string fields, this holds a decoded image in memory. Code outside this package
	  * can reach it only through its accessors.
	  */
	 Bitmap bitTeam_Image;
	 
	 
	
	public String getStrMatchTotal() {
	return strMatchTotal;
}
public void setStrMatchTotal(String strMatchTotal) {
	this.strMatchTotal = strMatchTotal;
}
	public Bitmap getBitTeam_Image() {
		return bitTeam_Image;
	}
	public void setBitTeam_Image(Bitmap bitTeam_Image) {
		this.bitTeam_Image = bitTeam_Image;
	}
	public String getStrLogo() {
		return strLogo;
	}
	public void setStrLogo(String strLogo) {
		this.strLogo = strLogo;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getMatches_total() {
		return matches_total;
	}
	public void setMatches_total(String matches_total) {
		this.matches_total = matches_total;
	}
	public String getMatches_won() {
		return matches_won;
	}
	public void setMatches_won(String matches_won) {
		this.matches_won = matches_won;
	}
	public String getMatches_draw() {
		return matches_draw;
	}
	public void setMatches_draw(String matches_draw) {
		this.matches_draw = matches_draw;
	}
	public String getMatches_lost() {
		return matches_lost;
	}
	public void setMatches_lost(String matches_lost) {
		this.matches_lost = matches_lost;
	}
	public String getClub_name() {
		return club_name;
	}
	public void setClub_name(String club_name) {
		this.club_name = club_name;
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
	public String getGoals_pro() {
		return goals_pro;
	}
	public void setGoals_pro(String goals_pro) {
		this.goals_pro = goals_pro;
	}
	public String getGoals_against() {
		return goals_against;
	}
	public void setGoals_against(String goals_against) {
		this.goals_against = goals_against;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public String getSeason_id() {
		return season_id;
	}
	public void setSeason_id(String season_id) {
		this.season_id = season_id;
	}
	public String getCompetition_id() {
		return competition_id;
	}
	public void setCompetition_id(String competition_id) {
		this.competition_id = competition_id;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getZone_start() {
		return zone_start;
	}
	public void setZone_start(String zone_start) {
		this.zone_start = zone_start;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getRound_id() {
		return round_id;
	}
	public void setRound_id(String round_id) {
		this.round_id = round_id;
	}
	public String getOw_team_id() {
		return ow_team_id;
	}
	public void setOw_team_id(String ow_team_id) {
		this.ow_team_id = ow_team_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLast_rank() {
		return last_rank;
	}
	public void setLast_rank(String last_rank) {
		this.last_rank = last_rank;
	}
	public String getLogo_image() {
		return logo_image;
	}
	public void setLogo_image(String logo_image) {
		this.logo_image = logo_image;
	}
	public String getCountrycode() {
		return countrycode;
	}
	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	 
	 

}
