/*
 * Extends WinXpects with a player's name and image and a century_type, each a string with a
 * getter.
 */
package com.belvaria.bean;

public class XpectCentury extends WinXpects {
	String player_name;
	String century_type;
	String player_image;

	public String getPlayer_name() {
		return player_name;
	}
	public String getCentury_type() {
		return century_type;
	}
	public String getPlayer_image() {
		return player_image;
	}
}
