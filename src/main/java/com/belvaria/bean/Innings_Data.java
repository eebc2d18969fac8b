/*
 * Holds one innings: batting-team labels, extras, the score line, and lists of bowlers,
 * fall-of-wickets rows and batsmen. Scalar values are Strings stored as passed, and list setters
 * keep the caller's list reference. Nothing here computes one value from another, so callers must
 * keep totals and lists consistent themselves.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Innings_Data implements Serializable{
	
	/**
	 * Fixed version id keeps serialized instances readable across compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	String id;
	/**
	 * The batting_team, club_name and short_name properties are independent text fields; none is
	 * derived from another.
	 */
	String batting_team;
	String club_name;
	String short_name;
	/**
	 * Each extras type is its own text field and total_extras is not recomputed from them: setting
	 * byes to "2" and wides to "3" leaves total_extras at whatever was last set, or null.
	 */
	String byes;
	String leg_byes;
	String no_balls;
	String penalties;
	String wides;
	String total_extras;
	/**
	 * Score values are plain text, so "12.3" overs or "150" runs are stored verbatim and never
	 * checked against the bowler or batsman lists.
	 */
	String overs;
	String runs_scored;
	String wickets; 
	/**
	 * Java serialization of an instance also writes these lists, which needs every element type to
	 * be Serializable; otherwise writeObject throws NotSerializableException.
	 */
	ArrayList<Bowlers_Data> bowlers;
	ArrayList<FallofWickets_Data> fow;
	/**
	 * The name ytb is used as it stands; like logo it is an unvalidated String.
	 */
	String ytb;
	String logo;
	ArrayList<Batsman_Info> batsmen;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBatting_team() {
		return batting_team;
	}
	public void setBatting_team(String batting_team) {
		this.batting_team = batting_team;
	}
	public String getClub_name() {
		return club_name;
	}
	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	public String getShort_name() {
		return short_name;
	}
	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}
	public String getByes() {
		return byes;
	}
	public void setByes(String byes) {
		this.byes = byes;
	}
	public String getLeg_byes() {
		return leg_byes;
	}
	public void setLeg_byes(String leg_byes) {
		this.leg_byes = leg_byes;
	}
	public String getNo_balls() {
		return no_balls;
	}
	public void setNo_balls(String no_balls) {
		this.no_balls = no_balls;
	}
	public String getPenalties() {
		return penalties;
	}
	public void setPenalties(String penalties) {
		this.penalties = penalties;
	}
	public String getWides() {
		return wides;
	}
	public void setWides(String wides) {
		this.wides = wides;
	}
	public String getTotal_extras() {
		return total_extras;
	}
	public void setTotal_extras(String total_extras) {
		this.total_extras = total_extras;
	}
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
	public ArrayList<Bowlers_Data> getBowlers() {
		return bowlers;
	}
	/**
	 * Stores the caller's list reference, so adding bowlers to that list afterwards changes what
	 * getBowlers returns.
	 */
	public void setBowlers(ArrayList<Bowlers_Data> bowlers) {
		this.bowlers = bowlers;
	}
	public ArrayList<FallofWickets_Data> getFow() {
		return fow;
	}
	public void setFow(ArrayList<FallofWickets_Data> fow) {
		this.fow = fow;
	}
	public String getYtb() {
		return ytb;
	}
	public void setYtb(String ytb) {
		this.ytb = ytb;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public ArrayList<Batsman_Info> getBatsmen() {
		return batsmen;
	}
	public void setBatsmen(ArrayList<Batsman_Info> batsmen) {
		this.batsmen = batsmen;
	}

}
