/*
 * Groups a match's attribute set, venue and officials in package-access fields with no accessors.
 */
package com.belvaria.bean;

public class MatchDetail_Data {

	MatchDetail_D_Attr attributes;
	Venue_Data Venue;
	Officials_Data Officials;
	
}
