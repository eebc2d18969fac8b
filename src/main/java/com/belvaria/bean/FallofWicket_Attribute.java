/*
 * Stores one fall-of-wicket entry as strings: its order, over_ball, the player_id out and the
 * runs.
 */
package com.belvaria.bean;

public class FallofWicket_Attribute   {
String order;
/**
 * over_ball is kept as a single string and is not split into over and ball here.
 */
String over_ball;
String player_id;
String runs;
public String getOrder() {
	return order;
}
public void setOrder(String order) {
	this.order = order;
}
public String getOver_ball() {
	return over_ball;
}
public void setOver_ball(String over_ball) {
	this.over_ball = over_ball;
}
public String getPlayer_id() {
	return player_id;
}
public void setPlayer_id(String player_id) {
	this.player_id = player_id;
}
public String getRuns() {
	return runs;
}
public void setRuns(String runs) {
	this.runs = runs;
}
}
