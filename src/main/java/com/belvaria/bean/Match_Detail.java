/*
 * Holds one match-list entry as thirty-eight String properties: competition, both teams with
 * names, short names and logos, timing, venue, toss and result text, and each side's score split
 * into overs, runs and wickets. Every setter stores its argument unchanged and every getter
 * returns it, so no field is derived from another and unset fields read as null. Accessors appear
 * in a different order from the fields, so adding a property means adding both the field and its
 * pair by hand.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class Match_Detail implements Serializable{

	/**
	 * Fixed version id keeps serialized instances readable after compatible changes; altering it
	 * rejects older serialized forms.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The comp_id and comp_name properties are independent; changing the id does not update the
	 * name.
	 */
	String comp_id;
	String comp_name;
	/**
	 * The away_team, away_team_name and away_shortname properties are three separate fields, so a
	 * caller filling a team must set each; the home side follows the same pattern.
	 */
	String away_team;
	String away_team_name;
	String away_shortname;
	/**
	 * Logo values are stored as given with no URL checks, alongside a separate league_logo for the
	 * competition.
	 */
	String away_team_logo;
	String home_shortname;
	String fixture_id;
	String description;
	/**
	 * The game_date, game_date_time, full_date and time properties are four independent fields;
	 * none is formatted from another, so they can disagree if only some are updated.
	 */
	String game_date;
	String game_date_time;
	String game_type_id;
	/**
	 * Offset is kept as text; no conversion of time or game_date_time is applied here.
	 */
	String gmt_offset;
	String group_name;
	String home_team;
	String home_team_name;
	String home_team_logo;
	String time;
	/**
	 * The venue, venue_id, venue_city and venue_country properties are set one by one; changing
	 * venue_id leaves the name, city and country untouched.
	 */
	String venue;
	String venue_country;
	/**
	 * A String rather than a boolean, so any live check is a text comparison and may meet null.
	 */
	String live_game;
	/**
	 * Held as text, so comparing order values as strings puts "10" before "9"; numeric ordering
	 * needs parsing first.
	 */
	String order;
	String full_date;
	/**
	 * The mom_id and mom_name properties are separate and never filled from each other.
	 */
	String mom_id;
	String mom_name;
	/**
	 * The toss_text and toss_team properties, like result_text, are free text that nothing checks
	 * against the team or score fields.
	 */
	String toss_text;
	String toss_team;
	String result_text;
	/**
	 * Each score part is its own String: for a home line of "150/4 in 20.0", runs "150", wickets
	 * "4" and overs "20.0" must each be set, and none is validated.
	 */
	String home_score_overs;
	String home_score_runs;
	String home_score_wickets;
	String away_score_overs;
	String away_score_runs;
	String away_score_wickets;
	/**
	 * Stored as given; no timestamp is set automatically when other setters run.
	 */
	String last_updated;
	String league_logo;
	String venue_id;
	String venue_city;
	public String getAway_shortname() {
		return away_shortname;
	}
	public void setAway_shortname(String away_shortname) {
		this.away_shortname = away_shortname;
	}
	public String getHome_shortname() {
		return home_shortname;
	}
	public void setHome_shortname(String home_shortname) {
		this.home_shortname = home_shortname;
	}
	public String getAway_score_overs() {
		return away_score_overs;
	}
	public void setAway_score_overs(String away_score_overs) {
		this.away_score_overs = away_score_overs;
	}
	public String getAway_score_runs() {
		return away_score_runs;
	}
	public void setAway_score_runs(String away_score_runs) {
		this.away_score_runs = away_score_runs;
	}
	public String getAway_score_wickets() {
		return away_score_wickets;
	}
	public void setAway_score_wickets(String away_score_wickets) {
		this.away_score_wickets = away_score_wickets;
	}
	public String getFixture_id() {
		return fixture_id;
	}
	public void setFixture_id(String fixture_id) {
		this.fixture_id = fixture_id;
	}
	public String getAway_team() {
		return away_team;
	}
	public void setAway_team(String away_team) {
		this.away_team = away_team;
	}
	public String getAway_team_name() {
		return away_team_name;
	}
	public void setAway_team_name(String away_team_name) {
		this.away_team_name = away_team_name;
	}
	public String getComp_id() {
		return comp_id;
	}
	public void setComp_id(String comp_id) {
		this.comp_id = comp_id;
	}
	public String getComp_name() {
		return comp_name;
	}
	public void setComp_name(String comp_name) {
		this.comp_name = comp_name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getGame_date() {
		return game_date;
	}
	public void setGame_date(String game_date) {
		this.game_date = game_date;
	}
	public String getGame_date_time() {
		return game_date_time;
	}
	public void setGame_date_time(String game_date_time) {
		this.game_date_time = game_date_time;
	}
	public String getGame_type_id() {
		return game_type_id;
	}
	public void setGame_type_id(String game_type_id) {
		this.game_type_id = game_type_id;
	}
	public String getGmt_offset() {
		return gmt_offset;
	}
	public void setGmt_offset(String gmt_offset) {
		this.gmt_offset = gmt_offset;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getHome_team() {
		return home_team;
	}
	public void setHome_team(String home_team) {
		this.home_team = home_team;
	}
	public String getHome_team_name() {
		return home_team_name;
	}
	public void setHome_team_name(String home_team_name) {
		this.home_team_name = home_team_name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getVenue() {
		return venue;
	}
	public void setVenue(String venue) {
		this.venue = venue;
	}
	public String getVenue_country() {
		return venue_country;
	}
	public void setVenue_country(String venue_country) {
		this.venue_country = venue_country;
	}
	public String getLive_game() {
		return live_game;
	}
	public void setLive_game(String live_game) {
		this.live_game = live_game;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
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
	public String getFull_date() {
		return full_date;
	}
	public void setFull_date(String full_date) {
		this.full_date = full_date;
	}
	public String getHome_score_overs() {
		return home_score_overs;
	}
	public void setHome_score_overs(String home_score_overs) {
		this.home_score_overs = home_score_overs;
	}
	public String getHome_score_runs() {
		return home_score_runs;
	}
	public void setHome_score_runs(String home_score_runs) {
		this.home_score_runs = home_score_runs;
	}
	public String getHome_score_wickets() {
		return home_score_wickets;
	}
	public void setHome_score_wickets(String home_score_wickets) {
		this.home_score_wickets = home_score_wickets;
	}
	public String getMom_id() {
		return mom_id;
	}
	public void setMom_id(String mom_id) {
		this.mom_id = mom_id;
	}
	public String getMom_name() {
		return mom_name;
	}
	public void setMom_name(String mom_name) {
		this.mom_name = mom_name;
	}
	public String getToss_text() {
		return toss_text;
	}
	public void setToss_text(String toss_text) {
		this.toss_text = toss_text;
	}
	public String getToss_team() {
		return toss_team;
	}
	public void setToss_team(String toss_team) {
		this.toss_team = toss_team;
	}
	public String getResult_text() {
		return result_text;
	}
	public void setResult_text(String result_text) {
		this.result_text = result_text;
	}
	public String getLeague_logo() {
		return league_logo;
	}
	public void setLeague_logo(String league_logo) {
		this.league_logo = league_logo;
	}
	public String getLast_updated() {
		return last_updated;
	}
	public void setLast_updated(String last_updated) {
		this.last_updated = last_updated;
	}
	public String getVenue_id() {
		return venue_id;
	}
	public void setVenue_id(String venue_id) {
		this.venue_id = venue_id;
	}
	public String getVenue_city() {
		return venue_city;
	}
	public void setVenue_city(String venue_city) {
		this.venue_city = venue_city;
	}
}
