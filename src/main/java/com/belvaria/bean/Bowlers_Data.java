/*
 * Holds one bowler row: player id and name plus order, overs and balls bowled, dot balls, maidens,
 * no-balls, wides, runs conceded and wickets taken, all as strings.
 */
package com.belvaria.bean;

/**
 * Serializable with no serialVersionUID, so the JVM computes one from the class layout; any field
 * change breaks reading instances serialised before it.
 */
public class Bowlers_Data implements java.io.Serializable {
	/**
	 * Unlike Bowler_Attribute, this row keys on player_id, adds player_name and carries no strike
	 * fields.
	 */
	String player_id;
	String balls_bowled;
	String dot_balls;
	String maidens_bowled;
	String no_balls;
	String order;
	String overs_bowled;
	String runs_conceded;
	/**
	 * Values are kept as text, so parse them before doing arithmetic, and expect null for any
	 * field that was never set.
	 */
	String wickets_taken;
	String wides;
	String player_name;
	public String getPlayer_id() {
		return player_id;
	}
	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}
	public String getBalls_bowled() {
		return balls_bowled;
	}
	public void setBalls_bowled(String balls_bowled) {
		this.balls_bowled = balls_bowled;
	}
	public String getDot_balls() {
		return dot_balls;
	}
	public void setDot_balls(String dot_balls) {
		this.dot_balls = dot_balls;
	}
	public String getMaidens_bowled() {
		return maidens_bowled;
	}
	public void setMaidens_bowled(String maidens_bowled) {
		this.maidens_bowled = maidens_bowled;
	}
	public String getNo_balls() {
		return no_balls;
	}
	public void setNo_balls(String no_balls) {
		this.no_balls = no_balls;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOvers_bowled() {
		return overs_bowled;
	}
	public void setOvers_bowled(String overs_bowled) {
		this.overs_bowled = overs_bowled;
	}
	public String getRuns_conceded() {
		return runs_conceded;
	}
	public void setRuns_conceded(String runs_conceded) {
		this.runs_conceded = runs_conceded;
	}
	public String getWickets_taken() {
		return wickets_taken;
	}
	public void setWickets_taken(String wickets_taken) {
		this.wickets_taken = wickets_taken;
	}
	public String getWides() {
		return wides;
	}
	public void setWides(String wides) {
		this.wides = wides;
	}
	public String getPlayer_name() {
		return player_name;
	}
	public void setPlayer_name(String player_name) {
		this.player_name = player_name;
	}
}
