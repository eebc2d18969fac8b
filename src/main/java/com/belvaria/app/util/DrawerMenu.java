/*
 * Integer codes 0 to 7 for drawer menu entries, a string key for a section number, and a separate
 * code 11 for a non-menu item.
 */
package com.belvaria.app.util;

public class DrawerMenu {
	
	public static final String ARG_SECTION_NUMBER = "section_number";
	public static final int HOME = 0;
	public static final int TIMELINE = 1;
	public static final int FRIENDS = 2;
	public static final int LEADERBOARD = 3;
	public static final int SPORTS = 4;
	public static final int MY_CREDITS = 5;
	public static final int ABOUT = 6;
	public static final int SETTINGS = 7;
	
	public static final String TAG = null;

	/* Non menu items */
	public static final int PROFILE_OTHER_USER = 11;
}
