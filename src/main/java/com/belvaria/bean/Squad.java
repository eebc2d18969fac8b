/*
 * Extends Player_Bean with a first and last name and a long run of statistics. Each figure is held
 * as a String with only a getter, so averages, rates and counts must be parsed before any
 * arithmetic or numeric sorting. A field that was never set comes back null.
 */
package com.belvaria.bean;

public class Squad extends Player_Bean {
	String first_name;
	String last_name;
	/**
	 * In field order, runs_scored through sixes_scored are batting figures and catches follows
	 * them.
	 */
	String runs_scored;
	String balls_faced;
	String mins_batted;
	String innings_batted;
	String batting_average;
	String strike_rate;
	String highest_runs_scored;
	String fifties_scored;
	String hundreds_scored;
	String fours_scored;
	String sixes_scored;
	String catches;
	/**
	 * The remaining fields, economy_rate through wickets_taken, are the bowling figures.
	 */
	String economy_rate;
	String overs_bowled;
	String runs_conceded;
	String balls_bowled;
	String bowling_average;
	String maidens_bowled;
	String wickets_taken;

	public String getFirst_name() {
		return first_name;
	}
	public String getLast_name() {
		return last_name;
	}
	public String getRuns_scored() {
		return runs_scored;
	}
	public String getBalls_faced() {
		return balls_faced;
	}
	public String getMins_batted() {
		return mins_batted;
	}
	public String getInnings_batted() {
		return innings_batted;
	}
	public String getBatting_average() {
		return batting_average;
	}
	public String getStrike_rate() {
		return strike_rate;
	}
	public String getHighest_runs_scored() {
		return highest_runs_scored;
	}
	public String getFifties_scored() {
		return fifties_scored;
	}
	public String getHundreds_scored() {
		return hundreds_scored;
	}
	public String getFours_scored() {
		return fours_scored;
	}
	public String getSixes_scored() {
		return sixes_scored;
	}
	public String getCatches() {
		return catches;
	}
	public String getEconomy_rate() {
		return economy_rate;
	}
	public String getOvers_bowled() {
		return overs_bowled;
	}
	public String getRuns_conceded() {
		return runs_conceded;
	}
	public String getBalls_bowled() {
		return balls_bowled;
	}
	public String getBowling_average() {
		return bowling_average;
	}
	public String getMaidens_bowled() {
		return maidens_bowled;
	}
	public String getWickets_taken() {
		return wickets_taken;
	}
}
