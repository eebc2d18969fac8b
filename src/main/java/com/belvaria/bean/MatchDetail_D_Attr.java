/*
 * Holds thirty-two String properties describing one match, each with a getter and setter that
 * store and return the value unchanged. Related values such as a team name and its id, a result
 * and its id, or a date and its time are independent fields, so nothing keeps them in step. Unlike
 * Match_Detail, this class is not Serializable; MatchDetail_Data holds an instance as its
 * attributes field.
 */
package com.belvaria.bean;

public class MatchDetail_D_Attr {

	/**
	 * Declared apart from the other fields but handled the same way; order of declaration does not
	 * affect the accessors.
	 */
	String away_team_id;
	String competition_id;

	/**
	 * Batting and bowling bonuses are separate text fields per side, with no numeric parsing, so
	 * "1" and "01" are stored as different strings.
	 */
	String away_batting_bonus;
    String away_bowling_bonus;
    /**
     * The away_team and away_team_id properties are set separately: changing away_team leaves
     * away_team_id as it was, and the same holds for the home pair.
     */
    String away_team;
    String competition_name;
    String description;
    /**
     * The name dl is used as it stands; it is an unchecked String like every other property here.
     */
    String dl;
    /**
     * The game_date, game_time and game_date_time properties are three independent fields;
     * game_date_time is not built from the other two, so each must be set on its own.
     */
    String game_date;
    String game_date_time;
    String game_id;
    String game_time;
    String game_type_id;
    /**
     * Kept as text, so no time-zone arithmetic happens here; applying the offset to game_time is
     * left to the caller.
     */
    String gmt_offset;
    String home_batting_bonus;
    String home_bowling_bonus;
    String home_team;
    String home_team_id; 
    /**
     * The id and the name for the first award are two fields; setting one never fills the other.
     */
    String man_of_the_match_1;
    String man_of_the_match_name_1;
    String match_day;
    /**
     * Stored as a String, so a value such as "5" is never checked against match_day or the date
     * fields.
     */
    String number_days;
    /**
     * The result text and result_id are independent; updating result_id does not rewrite result.
     */
    String result;
    String result_id;
    String status_id;
    String toss;
    /**
     * The toss, toss_decision and toss_team_id properties are separate strings; nothing checks
     * that toss_team_id matches home_team_id or away_team_id.
     */
    String toss_decision;
    String toss_team_id;
    /**
     * Text only, so "20" and "20.0" are different values and no limit on overs is enforced.
     */
    String total_overs;
    String venue_id;
    /**
     * The win margin and win type id are stored separately; reading a margin such as "5" without
     * win_type_id gives no unit.
     */
    String win_margin;
    String win_type_id;
	public String getAway_batting_bonus() {
		return away_batting_bonus;
	}
	public void setAway_batting_bonus(String away_batting_bonus) {
		this.away_batting_bonus = away_batting_bonus;
	}
	public String getAway_bowling_bonus() {
		return away_bowling_bonus;
	}
	public void setAway_bowling_bonus(String away_bowling_bonus) {
		this.away_bowling_bonus = away_bowling_bonus;
	}
	public String getAway_team() {
		return away_team;
	}
	public void setAway_team(String away_team) {
		this.away_team = away_team;
	}
	public String getAway_team_id() {
		return away_team_id;
	}
	public void setAway_team_id(String away_team_id) {
		this.away_team_id = away_team_id;
	}
	public String getCompetition_id() {
		return competition_id;
	}
	public void setCompetition_id(String competition_id) {
		this.competition_id = competition_id;
	}
	public String getCompetition_name() {
		return competition_name;
	}
	public void setCompetition_name(String competition_name) {
		this.competition_name = competition_name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDl() {
		return dl;
	}
	public void setDl(String dl) {
		this.dl = dl;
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
	public String getGame_id() {
		return game_id;
	}
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	public String getGame_time() {
		return game_time;
	}
	public void setGame_time(String game_time) {
		this.game_time = game_time;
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
	public String getHome_batting_bonus() {
		return home_batting_bonus;
	}
	public void setHome_batting_bonus(String home_batting_bonus) {
		this.home_batting_bonus = home_batting_bonus;
	}
	public String getHome_bowling_bonus() {
		return home_bowling_bonus;
	}
	public void setHome_bowling_bonus(String home_bowling_bonus) {
		this.home_bowling_bonus = home_bowling_bonus;
	}
	public String getHome_team() {
		return home_team;
	}
	public void setHome_team(String home_team) {
		this.home_team = home_team;
	}
	public String getHome_team_id() {
		return home_team_id;
	}
	public void setHome_team_id(String home_team_id) {
		this.home_team_id = home_team_id;
	}
	public String getMan_of_the_match_1() {
		return man_of_the_match_1;
	}
	public void setMan_of_the_match_1(String man_of_the_match_1) {
		this.man_of_the_match_1 = man_of_the_match_1;
	}
	public String getMan_of_the_match_name_1() {
		return man_of_the_match_name_1;
	}
	public void setMan_of_the_match_name_1(String man_of_the_match_name_1) {
		this.man_of_the_match_name_1 = man_of_the_match_name_1;
	}
	public String getMatch_day() {
		return match_day;
	}
	public void setMatch_day(String match_day) {
		this.match_day = match_day;
	}
	public String getNumber_days() {
		return number_days;
	}
	public void setNumber_days(String number_days) {
		this.number_days = number_days;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getResult_id() {
		return result_id;
	}
	public void setResult_id(String result_id) {
		this.result_id = result_id;
	}
	public String getStatus_id() {
		return status_id;
	}
	public void setStatus_id(String status_id) {
		this.status_id = status_id;
	}
	public String getToss() {
		return toss;
	}
	public void setToss(String toss) {
		this.toss = toss;
	}
	public String getToss_decision() {
		return toss_decision;
	}
	public void setToss_decision(String toss_decision) {
		this.toss_decision = toss_decision;
	}
	public String getToss_team_id() {
		return toss_team_id;
	}
	public void setToss_team_id(String toss_team_id) {
		this.toss_team_id = toss_team_id;
	}
	public String getTotal_overs() {
		return total_overs;
	}
	public void setTotal_overs(String total_overs) {
		this.total_overs = total_overs;
	}
	public String getVenue_id() {
		return venue_id;
	}
	public void setVenue_id(String venue_id) {
		this.venue_id = venue_id;
	}
	public String getWin_margin() {
		return win_margin;
	}
	public void setWin_margin(String win_margin) {
		this.win_margin = win_margin;
	}
	public String getWin_type_id() {
		return win_type_id;
	}
	public void setWin_type_id(String win_type_id) {
		this.win_type_id = win_type_id;
	}
}
