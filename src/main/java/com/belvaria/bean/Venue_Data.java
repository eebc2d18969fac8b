/*
 * Holds a Venue_D_Attr under attributes with no accessors, so only code in this package or
 * reflection can reach it.
 */
package com.belvaria.bean;

public class Venue_Data {
 
	Venue_D_Attr attributes;

}
