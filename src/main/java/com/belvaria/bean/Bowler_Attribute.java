/*
 * Stores one bowler's figures keyed by id: balls and overs bowled, dot balls, maidens, no-balls,
 * wides, runs conceded, wickets taken, order and strike flags. All of them are strings.
 */
package com.belvaria.bean;

public class Bowler_Attribute {
/**
 * The fields are package-private, so code in this package can bypass the setters.
 */
String id;
String balls_bowled;
String dot_balls;
String maidens_bowled;
String no_balls;
String non_strike;
String on_strike;
String order;
/**
 * overs_bowled and balls_bowled are stored separately and nothing here derives one from the other,
 * so the two can disagree.
 */
String overs_bowled;
/**
 * Numeric figures are Strings, so parse them before computing rates; compared as text, "10" sorts
 * before "9".
 */
String runs_conceded;
String wickets_taken;
String wides;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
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
public String getNon_strike() {
	return non_strike;
}
public void setNon_strike(String non_strike) {
	this.non_strike = non_strike;
}
public String getOn_strike() {
	return on_strike;
}
public void setOn_strike(String on_strike) {
	this.on_strike = on_strike;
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
}
