/*
 * Keeps overs, runs scored and wickets as three strings with plain accessors; any arithmetic on
 * them needs parsing first.
 */
package com.belvaria.bean;

public class Total_Attribute {
	
	String overs;
	String runs_scored;
	String wickets;
	public String getOvers() {
		return overs;
	}
	public void setOvers(String overs) {
		this.overs = overs;
	}
	public String getRuns_scored() {
		return runs_scored;
	}
	public void setRuns_scored(String runs_scored) {
		this.runs_scored = runs_scored;
	}
	public String getWickets() {
		return wickets;
	}
	public void setWickets(String wickets) {
		this.wickets = wickets;
	}

}
