/*
 * Stores one batsman's figures keyed by id: balls faced, runs, fours and sixes, minutes, order,
 * strike flags and dismissal details such as bowler, catcher and how out. All of them are strings
 * behind getters and setters.
 */
package com.belvaria.bean;

public class Batsman_Attribute {
/**
 * The fields are package-private, so classes in com.belvaria.bean can set values without the
 * setters, and the setters are not the only write path.
 */
String id;
String balls_faced;
String bowled_by;
String caught_by;
String day;
String dismissal_id;
String fours_scored;
/**
 * Dismissal data is split across how_out, dismissal_id, bowled_by and caught_by. Nothing here
 * keeps them consistent, so a reader must handle any of them being null.
 */
String how_out;
String minutes;
String non_strike;
String on_strike;
String order;
/**
 * Counts such as runs_scored are Strings and must be parsed before they are summed or compared as
 * numbers; compared as text, "10" sorts before "9".
 */
String runs_scored;
String sixes_scored;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getBalls_faced() {
	return balls_faced;
}
public void setBalls_faced(String balls_faced) {
	this.balls_faced = balls_faced;
}
public String getBowled_by() {
	return bowled_by;
}
public void setBowled_by(String bowled_by) {
	this.bowled_by = bowled_by;
}
public String getCaught_by() {
	return caught_by;
}
public void setCaught_by(String caught_by) {
	this.caught_by = caught_by;
}
public String getDay() {
	return day;
}
public void setDay(String day) {
	this.day = day;
}
public String getDismissal_id() {
	return dismissal_id;
}
public void setDismissal_id(String dismissal_id) {
	this.dismissal_id = dismissal_id;
}
public String getFours_scored() {
	return fours_scored;
}
public void setFours_scored(String fours_scored) {
	this.fours_scored = fours_scored;
}
public String getHow_out() {
	return how_out;
}
public void setHow_out(String how_out) {
	this.how_out = how_out;
}
public String getMinutes() {
	return minutes;
}
public void setMinutes(String minutes) {
	this.minutes = minutes;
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
public String getRuns_scored() {
	return runs_scored;
}
public void setRuns_scored(String runs_scored) {
	this.runs_scored = runs_scored;
}
public String getSixes_scored() {
	return sixes_scored;
}
public void setSixes_scored(String sixes_scored) {
	this.sixes_scored = sixes_scored;
}

}
