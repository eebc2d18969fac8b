/*
 * Holds one fall-of-wickets row as five String properties with getters and setters that store
 * values as given, with no parsing or checks.
 */
package com.belvaria.bean;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape, so changing
 * fields breaks reading previously serialized instances.
 */
public class FallofWickets_Data implements java.io.Serializable {

	String player_id;
	String over_ball;
	String runs;
	String order;
	String player_name;
	
	
	public String getPlayer_id() {
		return player_id;
	}
	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}
	public String getOver_ball() {
		return over_ball;
	}
	public void setOver_ball(String over_ball) {
		this.over_ball = over_ball;
	}
	public String getRuns() {
		return runs;
	}
	public void setRuns(String runs) {
		this.runs = runs;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getPlayer_name() {
		return player_name;
	}
	public void setPlayer_name(String player_name) {
		this.player_name = player_name;
	}
}
