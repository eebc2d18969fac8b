/*
 * Stores an extras breakdown as strings: byes, leg byes, no-balls, wides and penalties, plus
 * total_extras.
 */
package com.belvaria.bean;

public class Extra_attributes {
String byes;
String leg_byes;
String no_balls;
String penalties;
/**
 * total_extras is set on its own and is never computed from the other fields here, so it may not
 * equal their sum.
 */
String total_extras;
String wides;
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
public String getTotal_extras() {
	return total_extras;
}
public void setTotal_extras(String total_extras) {
	this.total_extras = total_extras;
}
public String getWides() {
	return wides;
}
public void setWides(String wides) {
	this.wides = wides;
}
}
