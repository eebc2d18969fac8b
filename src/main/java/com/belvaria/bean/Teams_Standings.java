/*
 * One row of a standings table: team id, rank, logo, short name, match totals, nrr and points. All
 * are strings with getters only, so rank and points must be parsed before they can be ordered by
 * number.
 */
package com.belvaria.bean;

public class Teams_Standings {
	String team_id;
	String rank;
	String logo_image;
	String short_name;
	String matches_total;
	String matches_won;
	String matches_lost;
	String nrr;
	String points;

	public String getTeam_id() {
		return team_id;
	}
	public String getRank() {
		return rank;
	}
	public String getLogo_image() {
		return logo_image;
	}
	public String getShort_name() {
		return short_name;
	}
	public String getMatches_total() {
		return matches_total;
	}
	public String getMatches_won() {
		return matches_won;
	}
	public String getMatches_lost() {
		return matches_lost;
	}
	public String getNrr() {
		return nrr;
	}
	public String getPoints() {
		return points;
	}
}
