/*
 * String constants, one per fragment screen, whose values are all distinct so no two screens share
 * a name; the class has no behavior and only exposes static fields.
 */
package com.belvaria.app.util;

public class FragmentNames {
	public static final String FRAGMENT_SIGNON = "fragment_signon";
	public static final String FRAGMENT_HOME = "fragment_home";
	public static final String FRAGMENT_TIMELINE = "fragment_timeline";
	public static final String FRAGMENT_FRIENDS = "fragment_friends";
	public static final String FRAGMENT_LEADER_BOARD = "fragment_leaderboard";
	public static final String FRAGMENT_SPORTS = "fragment_sports";
	public static final String FRAGMENT_SPORTS_LANDING = "fragment_sports_landing";
	public static final String FRAGMENT_TOP_STAT = "fragment_top_stat";
	public static final String FRAGMENT_NOTIFICATION = "fragment_notification";
	public static final String FRAGMENT_POST_DETAIL = "fragment_post_detail";
	
	public static final String FRAGMENT_SETTINGS = "fragment_settings";
	
	public static final String FRAGMENT_FOLLOWERS = "fragment_followers";
	public static final String FRAGMENT_FOLLOWINGS = "fragment_followings";
	
	/**
	 * The one integer here; 100 lies outside the drawer codes 0 to 7 and 11.
	 */
	public static final int SPORTS_LIVE_RESULTS = 100;
}
