/*
 * Holds a player id and runs scored as strings. runs_scored must be parsed before any arithmetic.
 */
package com.belvaria.bean;

public class Session_player_attr 
{
String id;
String runs_scored;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getRuns_scored() {
	return runs_scored;
}
public void setRuns_scored(String runs_scored) {
	this.runs_scored = runs_scored;
}
}
