/*
 * Holds one batsman row: player id and name, balls faced, runs, fours, sixes, order, minutes and
 * how out, all as strings behind getters and setters.
 */
package com.belvaria.bean;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape;
 * adding or renaming a field makes instances serialised earlier unreadable.
 */
public class Batsman_Info implements java.io.Serializable {
	String player_id;
	String balls_faced;
	/**
	 * Six fields share this one declaration, and all of them start as null.
	 */
	String fours_scored,sixes_scored,runs_scored,order,minutes,how_out;
	String player_name;

	public String getPlayer_id() {
		return player_id;
	}
	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}
	public String getBalls_faced() {
		return balls_faced;
	}
	public void setBalls_faced(String balls_faced) {
		this.balls_faced = balls_faced;
	}
	public String getFours_scored() {
		return fours_scored;
	}
	public void setFours_scored(String fours_scored) {
		this.fours_scored = fours_scored;
	}
	public String getSixes_scored() {
		return sixes_scored;
	}
	public void setSixes_scored(String sixes_scored) {
		this.sixes_scored = sixes_scored;
	}
	public String getRuns_scored() {
		return runs_scored;
	}
	public void setRuns_scored(String runs_scored) {
		this.runs_scored = runs_scored;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public String getHow_out() {
		return how_out;
	}
	public void setHow_out(String how_out) {
		this.how_out = how_out;
	}
	public String getPlayer_name() {
		return player_name;
	}
	public void setPlayer_name(String player_name) {
		this.player_name = player_name;
	}
}
