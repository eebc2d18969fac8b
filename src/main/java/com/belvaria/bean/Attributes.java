/*
 * Stores a flat set of string values keyed by an id: batting and bowling team ids, the declared,
 * follow_on and forfeited values, and overnight runs and wickets, all read and written through
 * getters and setters.
 */
package com.belvaria.bean;

public class Attributes {
/**
 * These fields have no access modifier, so any class in this package can read or write them
 * directly and bypass the setters.
 */
String id;
String batting_team_id;
String bowling_team_id;
String declared;
String follow_on;
String forfeited;
/**
 * Runs and wickets are kept as String, so a caller must parse them before doing arithmetic.
 */
String overnight_runs;
String overnight_wickets;

public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}

public String getBatting_team_id() {
	return batting_team_id;
}
public void setBatting_team_id(String batting_team_id) {
	this.batting_team_id = batting_team_id;
}
public String getBowling_team_id() {
	return bowling_team_id;
}
public void setBowling_team_id(String bowling_team_id) {
	this.bowling_team_id = bowling_team_id;
}
public String getDeclared() {
	return declared;
}
public void setDeclared(String declared) {
	this.declared = declared;
}
public String getFollow_on() {
	return follow_on;
}
public void setFollow_on(String follow_on) {
	this.follow_on = follow_on;
}
public String getForfeited() {
	return forfeited;
}
public void setForfeited(String forfeited) {
	this.forfeited = forfeited;
}
public String getOvernight_runs() {
	return overnight_runs;
}
public void setOvernight_runs(String overnight_runs) {
	this.overnight_runs = overnight_runs;
}
public String getOvernight_wickets() {
	return overnight_wickets;
}
public void setOvernight_wickets(String overnight_wickets) {
	this.overnight_wickets = overnight_wickets;
}

}
