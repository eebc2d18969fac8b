/*
 * Holds process-wide static state and configuration for the app: user session fields, fixed codes,
 * a read-only table of result names, two shared lists, and the REST endpoint addresses. Each
 * endpoint string is built once, when the class is initialized, from BASE_URL, the endpoint name
 * and AUTH_CODE. Each therefore ends in a query string that callers extend with further
 * "&name=value" pairs. BASE_URL takes the base.url system property only if it is set before the
 * class first loads, and later changes to BASE_URL or AUTH_CODE do not reach strings already
 * built. Only RESULTS is final, so any code can reassign every other field.
 */
package com.belvaria.ui.utils;

import com.belvaria.bean.TimeLine_Post;
import com.belvaria.bean.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Constants {

	/**
	 * These session fields start as null and stay null until other code assigns them, so readers
	 * must allow for null.
	 */
	public static String AREA_ID;
	public static String USER_NAME;
	public static String USER_TYPE;
	public static String USER_ID;
	public static String USER_SHORT_NAME;
	public static String PROFILE_PICTURE;

	/**
	 * This address is a fixed literal that does not use BASE_URL, so the base.url property does
	 * not change it.
	 */
	public static String TERMSNCONDITION = "https://app.example/termsncondition.html";

	public static String TAG;

	public static String TWITTER_TAG = "tw";
	public static String FACEBOOK = "fb";
	public static String GOOGLE = "gl";
	public static int FULLSCORE_CARD = 23;
	public static int PostDetailsTag = 24;
	public static int PLAYER_DETAILS = 25;
	public static int TEAM_DETAILS_ACTIVITY = 6;
	/**
	 * Created when the class loads, so it is non-null from the start unless reassigned, and one
	 * profile object is shared by the whole process.
	 */
	public static UserProfile GLOBAL_PROFILE = new UserProfile();

	/**
	 * Starts as an empty string rather than null, unlike the user fields above, so string methods
	 * can be called on it before it is set.
	 */
	public static String USER_CREDIT = "";

	public static int PROFILE_UPDATE = 1234;

	/**
	 * One-letter status codes held in non-final String fields, so compare them with equals rather
	 * than ==.
	 */
	public static String FIXTURE = "F";
	public static String LIVE = "L";
	public static String RESULT = "R";

	public static boolean isDataAvilable;

	/**
	 * Created when the class loads; every caller reads and changes the same list instances.
	 */
	public static ArrayList<TimeLine_Post> reminderData = new ArrayList<>();

	public static ArrayList<String> strPostId = new ArrayList<String>();

	/**
	 * Maps result codes 0 to 6 to display text; get returns null for any other code, for example
	 * 7.
	 */
	public static final Map<Integer, String> RESULTS;
	static {
		// The local map is never exposed, so the wrapper below holds the only reference and the
		// contents cannot change after initialization.
		Map<Integer, String> tempMap = new HashMap<Integer, String>();
		tempMap.put(0, "No Result");
		tempMap.put(1, "Home Win");
		tempMap.put(2, "Draw");
		tempMap.put(3, "Away Win");
		tempMap.put(4, "Tied");
		tempMap.put(5, "Level Score Draw");
		tempMap.put(6, "Abandoned");

		// Through this wrapper, put or remove throws UnsupportedOperationException.
		RESULTS = Collections.unmodifiableMap(tempMap);
	}

	/**
	 * Both start with a slash, so joining them to a path that already ends in a slash gives a
	 * double slash.
	 */
	public static String strProfilePic = "/profile_pic.png";
	public static String strCoverPic = "/cover_pic.png";
	public static int FOLLOWERS = 0;
	public static int FOLLOWING = 1;

	
	public static String FEED_URL = "https://feed.example/app/datafeed/";
	/**
	 * System.getProperty returns the default when base.url is unset; it is read only once, while
	 * the class initializes, and every derived endpoint below uses that value.
	 */
	public static String BASE_URL = System.getProperty("base.url", "https://app.example/crick/rest/");
	
	/**
	 * Placed right after the '?' of each endpoint, so it becomes the first query parameter; it
	 * must be declared above its users because static fields initialize in the order they appear.
	 */
	public static String AUTH_CODE = "auth=YOUR_AUTH_CODE";
	/**
	 * Each endpoint below follows the same pattern: the base, then the endpoint name, then "/?",
	 * then the AUTH_CODE text; here that gives checkUsername/?auth=..., and callers append
	 * "&param=value".
	 */
	public static String CHECK_USERNAME = BASE_URL + "checkUsername/?"
			+ AUTH_CODE;

	public static String EDIT_FAV_LEAGUE = BASE_URL
			+ "editFavouriteLeagues/?" + AUTH_CODE;

	public static String EDIT_FAV_TEAM = BASE_URL + "editFanTeams/?"
			+ AUTH_CODE;
	public static String EDITPROFILE = BASE_URL + "editProfile/?"
			+ AUTH_CODE;
	public static String REGISTRATION_URL = BASE_URL + "registration/?"
			+ AUTH_CODE;
	public static String LOGIN_URL = BASE_URL + "login/?" + AUTH_CODE;
	
	public static String FORGOT_PASSWORD_SHORTCODE_URL = BASE_URL + "forgotPassShortcode/?"
			+ AUTH_CODE;
	public static String RESET_PASSWORD = BASE_URL + "ResetPassword/?"
			+ AUTH_CODE;
	
	public static String DELETE_ACCOUNT = BASE_URL + "deleteAccount/?"
			+ AUTH_CODE;

	/**
	 * Has no slash before '?', giving getUser?auth=..., while most other endpoints put "/?" after
	 * the name.
	 */
	public static String GET_USER_URL = BASE_URL + "getUser?" + AUTH_CODE;
	public static String GET_FOLLOWERS = BASE_URL + "getFollowers/?" + AUTH_CODE;
	public static String GET_FOLLOWING = BASE_URL + "getFollowing/?" + AUTH_CODE;
	public static String GET_FOLLOWING_ACTIVITY = BASE_URL + "getNotificationFollowers/?" + AUTH_CODE;

	
	/**
	 * Builds exactly the same string as GET_SQUAD below.
	 */
	public static String TEAM_SQUAD = BASE_URL + "getSquads/?" + AUTH_CODE; 


	public static String BEST_EXPECTATOR_URL = BASE_URL
			+ "getBestXpecters/?" + AUTH_CODE;

	public static String TOP_STATS = BASE_URL + "getTopStats/?" + AUTH_CODE;

	public static String GET_XPECT_WIN = BASE_URL + "getXpectWin/?" + AUTH_CODE;

	public static String GET_XPECT_CENTURY = BASE_URL + "getXpectCentury/?"
			+ AUTH_CODE;

	public static String GET_XPECT_SCORE = BASE_URL + "getXpectScore/?"
			+ AUTH_CODE;

	public static String GET_MATCH_COMMENTRY = BASE_URL
			+ "getMatchCommentary/?" + AUTH_CODE;

	public static String SUBMIT_XPECTS_WIN = BASE_URL + "submitXpectWin/?"
			+ AUTH_CODE;

	public static String GET_SQUAD = BASE_URL + "getSquads/?" + AUTH_CODE;

	// get List of Teams
	public static String GET_TEAM = BASE_URL + "getTeam/?" + AUTH_CODE;

	public static String BASE_GET_SCORE_CARD = BASE_URL
			+ "getScorecard/?" + AUTH_CODE;

	public static String GET_STANDINGS_GAME = BASE_URL
			+ "getTable/?" + AUTH_CODE;

	public static String SUBMIT_XPECT_CENT = BASE_URL
			+ "submitXpectCentury/?" + AUTH_CODE;

	public static String SUBMIT_XPECT_SCORE = BASE_URL
			+ "submitXpectScore/?" + AUTH_CODE;

	public static String GET_RESULT = BASE_URL + "getResults/?" + AUTH_CODE;

	public static String GET_LIVE_RESULT = BASE_URL + "getLive/?" + AUTH_CODE;

	public static String GET_SCORE_PREDICTION = BASE_URL
			+ "getScoreRange/?" + AUTH_CODE;

	public static String GET_QUICK_SCORE = BASE_URL + "getQuickScorecard/?"
			+ AUTH_CODE;

	public static String GET_COMPTETION_SEASON = BASE_URL
			+ "getJNCompetitionSeason/?" + AUTH_CODE;

	/**
	 * Already carries a fixed competition_id after the auth parameter, so callers append only
	 * other parameters.
	 */
	public static String GET_TEAM_BY_SEASON = BASE_URL
			+ "getJNTeamBySeason/?" + AUTH_CODE + "&competition_id=9641";

	// **Here Status can be playing, played, Fixture**//

	public static String GET_MATCH_INFO = BASE_URL + "getMatchInfo/?"
			+ AUTH_CODE;

	public static String GET_MATCH_INFO_TEST = BASE_URL + "getMatchInfo1/?"
			+ AUTH_CODE;
	
	public static String GET_FIXTURE = BASE_URL + "getFixtures/?" + AUTH_CODE;

	/**
	 * These five endpoints fix the status parameter after the auth code: getMatchDetails with
	 * Fixture, playing or played, and getMatchDefault with Fixture or played.
	 */
	public static String GET_MATCH_DETAILS = BASE_URL + "getMatchDetails/?"
			+ AUTH_CODE + "&status=Fixture";
	
	public static String GET_MATCH_DETAILS_DEFAULT = BASE_URL + "getMatchDefault/?"
			+ AUTH_CODE + "&status=Fixture";

	public static String GET_MATCH_LIVE_SCORE = BASE_URL + "getMatchDetails/?"
			+ AUTH_CODE + "&status=playing";

	public static String GET_MATCH_RESULTS = BASE_URL + "getMatchDetails/?"
			+ AUTH_CODE + "&status=played";
	
	public static String GET_MATCH_RESULTS_DEFAULT = BASE_URL + "getMatchDefault/?"
			+ AUTH_CODE + "&status=played";

	public static String TODAY_XPECTS_URL = BASE_URL + "getTodaysXpect/?"
			+ AUTH_CODE;

	public static String GET_TEAM_DEFAULT = BASE_URL + "getTableDefault/?"
			+ AUTH_CODE;

	public static String JSON_COUNTRY_LIST = BASE_URL + "getArea/?"
			+ AUTH_CODE;

	/**
	 * Builds the same string as GET_TEAM above.
	 */
	public static String TEAM_LEAGUES_LIST = BASE_URL + "getTeam/?" + AUTH_CODE;

	public static String JSON_TIMELINE_GET = BASE_URL + "getPost/?" + AUTH_CODE;
	public static String JSON_TIMELINE_GET_MY = BASE_URL + "getMyPost/?"
			+ AUTH_CODE;
	public static String JSON_TIMELINE_GET_MY_FAV = BASE_URL
			+ "getMyFavourite/?" + AUTH_CODE;
	public static String JSON_TIMELINE_POST_DETAIL = BASE_URL + "getPostDet/?"
			+ AUTH_CODE;
	public static String JSON_TIMELINE_POST_REMINDER = BASE_URL
			+ "getReminderPost/?" + AUTH_CODE;
	public static String JSON_NOTIFICATION_URL = BASE_URL
			+ "getNotificationReply/?" + AUTH_CODE;

	public static String SUBMIT_XPECTS = BASE_URL + "submitXpect/?" + AUTH_CODE;
	/**
	 * These two fixed literals bypass both BASE_URL and AUTH_CODE.
	 */
	public static String BEST_EXPECTATOR_URL_Test = "http://demo.example/justnow/2.html";

	public static String GET_TIMELINES = "http://demo.example/justnow/1.html";

	// get friend suggestions
	public static String GET_FRIENDS = BASE_URL + "getFriendSuggestion/?"
			+ AUTH_CODE;

	// get Profile
	public static String GET_PROFILE_URL = BASE_URL + "getUser/?" + AUTH_CODE
			+ "&id=";

	// submit a Timeline Post
	public static String SUBMIT_POST_URL = BASE_URL + "submitPost/?"
			+ AUTH_CODE;

	// get Channel
	public static String GET_CHANNEL = BASE_URL + "getChannelSuggestion/?"
			+ AUTH_CODE;

	// Follow a User
	public static String USER_FOLLOW_POST = BASE_URL + "followUser/?"
			+ AUTH_CODE;

	// get channel posts
	public static String GET_CHANNEL_LIST = BASE_URL + "getChannelPost/?"
			+ AUTH_CODE;
	public static String POST_TIMELINE_ACTIVITY = BASE_URL
			+ "submitPostActivity/?" + AUTH_CODE;
	/**
	 * GET MY XPECTS URL
	 */
	public static String GET_XPECTS_URL = BASE_URL + "getXpect/?" + AUTH_CODE;

	/**
	 * The message and group endpoints use the same base, name and AUTH_CODE pattern with no preset
	 * parameters.
	 */
	public static String GET_MESSAGE = BASE_URL + "getMessage/?" + AUTH_CODE;
	public static String SUBMIT_MESSAGE = BASE_URL + "submitMessage/?" + AUTH_CODE;
	public static String SUBMIT_MESSAGE_ACTIVITY = BASE_URL + "submitMessageActivity/?" + AUTH_CODE;
	public static String DELETE_MESSAGE = BASE_URL + "deleteMessage/?" + AUTH_CODE;
	public static String DELEATE_POST = BASE_URL + "deletePost/?" + AUTH_CODE;
	
	public static String CREATE_GROUP = BASE_URL + "createGroup/?" + AUTH_CODE;
	public static String EDIT_GROUP = BASE_URL + "editGroup/?" + AUTH_CODE;
	public static String GET_GROUPS = BASE_URL + "getGroups/?" + AUTH_CODE;
	public static String GET_GROUP_USERS = BASE_URL + "getGroupUsers/?" + AUTH_CODE;
	public static String EDIT_GROUP_USERS = BASE_URL + "editGroupUsers/?" + AUTH_CODE;
	public static String DELETE_GROUP = BASE_URL + "deleteGroup/?" + AUTH_CODE;
	public static String GROUP_USERS = BASE_URL + "addGroupUsers/?" + AUTH_CODE;

}
