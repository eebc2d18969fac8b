/*
 * Shows one user's profile and lets the viewer follow or unfollow that user, or edit their own
 * profile. onCreate picks the shown user's id, initView binds the views and their click handlers,
 * init prepares the Volley queue and the query suffix, and doNetworkingJob fetches the profile.
 * The success listener keeps one user from the response, and setData fills the screen, starts a
 * LoadBackground task for each picture and wires the settings button. Following runs block()
 * through FollowAscyTask on a background thread, and a "success" reply reloads the profile.
 * Returning from the edit screen with data also reloads it.
 */
package com.quasatec.belvaria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.bean.ComposerNew;
import com.belvaria.bean.Favorite_Team;
import com.belvaria.bean.Player_Bean;
import com.belvaria.bean.Team_Ino_Bean;
import com.belvaria.bean.UserProfileDetails;
import com.belvaria.bean.UserProfile_Live;
import com.belvaria.bean.User_Country;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileFragmentActivity extends ActionBarActivity {
	/**
	 * Set only by the edit-profile click handler, to the last favourite team in the list, and
	 * handed to Signon.
	 */
	Team_Ino_Bean team;
	ArrayList<Player_Bean> players;
	CircledNetworkImageView fans_player1, fans_player2, fans_player3;
	/**
	 * Assigned in setData only when the favourite team list is non-empty; the team-logo click
	 * handler returns while it is still null.
	 */
	ArrayList<Favorite_Team> teams;
	RequestQueue queue;
	ProgressDialog progressDialog; // Progress Dialog
	/**
	 * Starts as an empty bean from init and is replaced by the last user of each response; setData
	 * and the click handlers read whatever it holds when they run.
	 */
	UserProfile_Live userProfileBean;
	Context ctx;
	String Other_UserName;
	ImageLoader imageLoader;
	View view;
	public static FragmentManager fragmentManager;
	Intent intent;
	RelativeLayout layout_profileCoverPic;
	TextView userFname, userLname, following, followers, media,
			ranking, total_points, txtAccuracy, correct_xpect, aboutme;
	NetworkImageView myteam;
	ImageView profileSettings;

	SharedPreferences sharedpreferences;

	static ImageView profile_pic;
	static ImageView backgroundcover_pic;
	/**
	 * Consulted only when the starting intent has no extras; an empty string falls back to
	 * Constants.USER_ID.
	 */
	public static String userIdForExchange="";

	/**
	 * Created by FollowAscyTask.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog progress;
	public String statusType;
	public String passId;
	/**
	 * Written by block() on the background thread and read afterwards by
	 * FollowAscyTask.onPostExecute.
	 */
	public String statusFlagMessage;
	LinearLayout followerstab, followingtab;

	/**
	 * strAppender is appended to GET_PROFILE_URL as the target id, then "&lid=", then the
	 * logged-in id; e.g. target "42" and logged-in "7" give "42&lid=7".
	 */
	String strUserId = "", strAppender, strCoverPic, strProfilePic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);

		// ** Setting Action bar
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.toolbar);
		Toolbar toolbar = (Toolbar) mainLayout.findViewById(R.id.tool);
		setSupportActionBar(toolbar);

		// The back arrow drawable is tinted white so it matches the white toolbar title.
		final Drawable upArrow = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		upArrow.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		toolbar.setTitle("Profile");
		toolbar.setTitleTextColor(Color.WHITE);

		// Tapping the toolbar arrow acts the same as the system back button.
		toolbar.setNavigationOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Any extras bundle takes priority, so the static exchange id and the logged-in id are
		// used only for an intent that has no extras at all.
		Bundle b = getIntent().getExtras();

		if (b != null) {
			strUserId = b.getString("user_id");
			Other_UserName = b.getString("user_name");
		} else if (!userIdForExchange.equalsIgnoreCase("")) {
			strUserId = userIdForExchange;
		} else {
			strUserId = Constants.USER_ID;
		}
		// Order matters: doNetworkingJob needs the queue and strAppender set by init, and the
		// response's setData writes into the views bound by initView.
		initView();
		init();
		doNetworkingJob();
	}

	private void init() {

		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		if (queue == null) {
			queue = VolleyHandler.getRequestQueue();
		}
		// The window context is used later for dialogs, toasts and the intents started from click
		// handlers.
		ctx = this.getWindow().getContext();
		userProfileBean = new UserProfile_Live();
		sharedpreferences = ctx.getSharedPreferences("MyPreference",
				Context.MODE_PRIVATE);

		// An empty id falls back to the "user_id" stored in "MyPreference"; if that is absent too,
		// strUserId stays "".
		if (strUserId.equalsIgnoreCase("")) {
			strUserId = sharedpreferences.getString("user_id", "");
		}

		// Both branches build the same suffix, so strAppender is always the target id plus "&lid="
		// plus the logged-in id.
		if (!strUserId.equalsIgnoreCase(Constants.USER_ID)) {

			strAppender = strUserId + "&lid=" + Constants.USER_ID;

		} else if (strUserId.equalsIgnoreCase(Constants.USER_ID)) {

			strAppender = strUserId + "&lid=" + Constants.USER_ID;

		}

	}

	// Binds the views of the profile screen
	private void initView() {

		// ** Findviewbyid from xml

		layout_profileCoverPic = (RelativeLayout) findViewById(R.id.layout_profileCoverPic);
		profileSettings = (ImageView) findViewById(R.id.imgSettings);
		profile_pic = (ImageView) findViewById(R.id.imgProfilePic_up);

		userFname = (TextView) findViewById(R.id.txtfirstname);
		userLname = (TextView) findViewById(R.id.txtlastname);
		txtAccuracy = (TextView) findViewById(R.id.txtAccuracy);
		following = (TextView) findViewById(R.id.txtFollowingCount);
		followers = (TextView) findViewById(R.id.txtFollowersCount);
		media = (TextView) findViewById(R.id.txtMediaCount);
		aboutme = (TextView) findViewById(R.id.txtAboutMe);
		ranking = (TextView) findViewById(R.id.txtRankingCount);
		total_points = (TextView) findViewById(R.id.txtTotalPoints_count);
		followerstab = (LinearLayout) findViewById(R.id.followerstab);
		followingtab = (LinearLayout) findViewById(R.id.layout_following);
		correct_xpect = (TextView) findViewById(R.id.txtCorrectXpectsCount);

		fans_player1 = (CircledNetworkImageView) findViewById(R.id.imgPlayer1_profile);
		fans_player2 = (CircledNetworkImageView) findViewById(R.id.imgPlayer2_profile);
		fans_player3 = (CircledNetworkImageView) findViewById(R.id.imgPlayer3_profile);
		myteam = (NetworkImageView) findViewById(R.id.imgTeam);

		// Opens the details of the first favourite team; teams is non-null only after setData saw
		// a non-empty list, so get(0) has an element.
		myteam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// teams is set only from a profile with favourite teams.
				if (teams == null) {
					return;
				}
				Intent intent = new Intent(ctx, BaseFragmentContainer.class);
				Bundle bundle4 = new Bundle();
				bundle4.putInt(Constants.TAG, Constants.TEAM_DETAILS_ACTIVITY);
				bundle4.putString("team_id", teams.get(0).getTeam_id());
				bundle4.putString("comingFrom", "userprofile_Team");
				intent.putExtras(bundle4);
				startActivity(intent);
			}
		});

		// Passes the shown user's id, not the logged-in one; CLEAR_TOP closes the activities above
		// an existing instance of the target in the task.
		followerstab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle bs = new Bundle();
				bs.putString("user_id", strUserId);
				Intent i = new Intent(ctx, FollowersFragmentActivity.class);
				i.putExtras(bs);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctx.startActivity(i);

			}
		});

		// Same pattern as the followers tab, but it opens the list of users this profile follows.
		followingtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle bfs = new Bundle();
				bfs.putString("user_id", strUserId);
				Intent i = new Intent(ctx, FollowingsFragmentActivity.class);
				i.putExtras(bfs);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctx.startActivity(i);

			}
		});

		Log.e("Initilization", "Init views Initilization");
	}

	/**
	 * Precondition: showProgressDialog has run, because progressDialog is null before the first
	 * request; both Volley listeners call this only after doNetworkingJob created it.
	 */
	public void dismissProgressDialog() {

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	/**
	 * Requests the profile details of the shown user.
	 */
	public void doNetworkingJob() {
		// Volley runs the request off the main thread and delivers the response or the error to
		// the listeners later, so this method returns before any data arrives.
		synchronized (this) {
			// A fresh dialog is created on every call; the listeners dismiss whichever dialog the
			// field holds when they run.
			showProgressDialog();
			// GsonRequest parses the JSON reply into UserProfileDetails before successListener
			// receives it.
			GsonRequest<UserProfileDetails> myReq = new GsonRequest<UserProfileDetails>(
					Method.GET, Constants.GET_PROFILE_URL + strAppender,
					UserProfileDetails.class, successListener(),
					errorListener());
			queue.add(myReq);
			Log.e("DoNetworkingJob", "DoNetworkingJob Method Call");
			Log.e("SetData", "Call Api" + myReq);
		}
	}

	/**
	 * On an error only the dialog is closed; setData is not called, so the views keep their
	 * previous values.
	 */
	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
			}
		};
	}

	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this.getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	private Response.Listener<UserProfileDetails> successListener() {
		return new Response.Listener<UserProfileDetails>() {
			@Override
			public void onResponse(UserProfileDetails response) {

				ArrayList<UserProfile_Live> model = response.getUser();

				if (model != null) {

					// Only the last element survives the loop; an empty list leaves the previous
					// bean in place, the blank one from init on first load.
					for (UserProfile_Live m : model) {
						userProfileBean = m;
					}

					strCoverPic = userProfileBean.getProfile_cover_picture();
					strProfilePic = userProfileBean.getProfile_picture();
					Log.e("successListener", "successListener Recond Found"
							+ model);
				} else {

					// A null list still reaches setData below, which then draws the previous or
					// blank bean.
					Helper.showToast(ctx, "No Records Found !", 5L, 128);

					Log.e("successListener", "successListener No Recond Found");
				}

				dismissProgressDialog();
				setData();
			}
		};
	}

	/**
	 * Copies the current bean into the views, then sets up the follow button, the team and player
	 * images, both pictures and the own-profile edit action.
	 */
	private void setData() {

		Log.e("SetData", "SetData Method Call");

		userFname.setText(userProfileBean.getFirst_name());
		userLname.setText(userProfileBean.getLast_name());
		following.setText(userProfileBean.getFollowing());
		followers.setText(userProfileBean.getFollowers());
		media.setText(userProfileBean.getImage_posted());
		aboutme.setText(userProfileBean.getAbout_me());
		Log.e("SetData", "About me");
		txtAccuracy.setText(userProfileBean.getXpect_accuracy());
		ranking.setText(userProfileBean.getGlobalRanking());

		correct_xpect.setText(userProfileBean.getGlobal_pulse());
		total_points.setText(userProfileBean.getTot_points());

		// The follow button is set up only on another user's profile. isFollower "0" offers Follow
		// and "1" offers UnFollow. Any other value, or none (a blank bean), leaves the button untouched.
		if (!strUserId.equalsIgnoreCase(Constants.USER_ID)) {

			if ("0".equalsIgnoreCase(userProfileBean.getIsFollower())) {
				profileSettings.setImageResource(R.drawable.add_user);
				profileSettings.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						processFollow(userProfileBean.getUser_id(), "Follow",
								profileSettings);

					}
				});

			} else if ("1".equalsIgnoreCase(userProfileBean.getIsFollower())) {
				profileSettings.setImageResource(R.drawable.added_user);
				profileSettings.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						processFollow(userProfileBean.getUser_id(),
								"UnFollow", profileSettings);

					}
				});

			}

		}

		// The shown logo is always the first team's, set again for each team whose logo is
		// non-empty.
		if (userProfileBean.getFav_team() != null) {
			if (userProfileBean.getFav_team() != null
					&& userProfileBean.getFav_team().size() != 0) {
				teams = userProfileBean.getFav_team();
				ArrayList<String> strUrls = new ArrayList<String>();
				for (int i = 0; i < teams.size(); i++) {
					if (teams.get(i).getLogo_image() != null
							&& !teams.get(i).getLogo_image()
									.equalsIgnoreCase("")) {

						strUrls.add(teams.get(i).getLogo_image());
						myteam.setImageUrl(teams.get(0).getLogo_image(),
								imageLoader);
					}
				}

			}
		}

		Log.e("SetData", "Call player image");
		if (userProfileBean.getFav_player() != null) {
			Log.e("SetData", "Call player image if not null");
			if (userProfileBean.getFav_player() != null
					&& userProfileBean.getFav_player().size() != 0) {

				players = userProfileBean.getFav_player();

				// Index 0 and 1 go to the first two slots, and every later index falls to
				// fans_player3; with four players, index 3 overwrites what index 2 set there.
				for (int i = 0; i < players.size(); i++) {

					String strUrl = players.get(i).getLogo_image();
					// Each slot gets its own final player id and its own intent, so each listener
					// opens the player that was in that slot.
					final String strPlayer_id;
					final Intent intent = new Intent(ctx,
							BaseFragmentContainer.class);

					Log.e("SetData", "Call player image bean");
					if (strUrl != null && !strUrl.equalsIgnoreCase("")) {

						if (i == 0) {
							fans_player1.setImageUrl(strUrl, imageLoader);
							strPlayer_id = players.get(i).getPerson_id();
							fans_player1.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									Bundle bundle4 = new Bundle();
									bundle4.putInt(Constants.TAG,
											Constants.PLAYER_DETAILS);
									bundle4.putString("fplayer_id",
											strPlayer_id);
									bundle4.putString("comingFrom",
											"userprofile");
									intent.putExtras(bundle4);
									startActivity(intent);
								}
							});

							Log.e("SetData", "Call player image 1");
						} else if (i == 1) {
							fans_player2.setImageUrl(strUrl, imageLoader);
							strPlayer_id = players.get(i).getPerson_id();
							fans_player2.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									Bundle bundle4 = new Bundle();
									bundle4.putInt(Constants.TAG,
											Constants.PLAYER_DETAILS);
									bundle4.putString("fplayer_id",
											strPlayer_id);
									bundle4.putString("comingFrom",
											"userprofile");
									intent.putExtras(bundle4);
									startActivity(intent);
								}
							});
						} else {
							fans_player3.setImageUrl(strUrl, imageLoader);
							strPlayer_id = players.get(i).getPerson_id();
							fans_player3.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									Bundle bundle4 = new Bundle();
									bundle4.putInt(Constants.TAG,
											Constants.PLAYER_DETAILS);
									bundle4.putString("fplayer_id",
											strPlayer_id);
									bundle4.putString("comingFrom",
											"userprofile");
									intent.putExtras(bundle4);
									startActivity(intent);
								}
							});
						}

					} else {

						// A player without a logo gets only the default image, and this pass adds
						// no click listener to its slot.
						if (i == 0) {
							fans_player1.setDefaultImageResId(R.drawable.default_dp);

							Log.e("SetData", "Default Call player image");
						} else if (i == 1) {
							fans_player2.setDefaultImageResId(R.drawable.default_dp);
						} else {
							fans_player3.setDefaultImageResId(R.drawable.default_dp);

						}
					}
				}
			}
		}

		// Both pictures are downloaded on each setData, each in its own task: "cp" goes to the
		// cover layout's background and "pp" to the profile image.
		strCoverPic = userProfileBean.getProfile_cover_picture();
		strProfilePic = userProfileBean.getProfile_picture();
		new LoadBackground(strCoverPic, "cp", layout_profileCoverPic)
				.execute();
		new LoadBackground(strProfilePic, "pp", profile_pic).execute();

		// On the user's own profile the settings button opens Signon in edit mode with a profile
		// built from the bean.
		if (strUserId.equalsIgnoreCase(Constants.USER_ID)) {

			profileSettings.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (strUserId.equalsIgnoreCase(Constants.USER_ID)) {

						/** Bundle for Edit profile */
						Bundle b = new Bundle();
						com.belvaria.bean.UserProfile user = new com.belvaria.bean.UserProfile();

						if (userProfileBean != null) {

							user.setUser_name(userProfileBean.getUser_name());
							user.setFirst_name(userProfileBean.getFirst_name());
							user.setLast_name(userProfileBean.getLast_name());
							user.setStrProfilePic(userProfileBean
									.getProfile_picture());
							user.setStrProfileCoverPic(userProfileBean
									.getProfile_cover_picture());
							user.setEmail(userProfileBean.getEmail());
							user.setAbout_Me(userProfileBean.getAbout_me());
							user.setId(Integer.valueOf(userProfileBean.getId()));

							// add the favourite players into the list
							ArrayList<Player_Bean> beans = userProfileBean
									.getFav_player();
							// Favourite players are copied into ComposerNew entries with their id,
							// logo and name; a null list gives an empty one.
							ArrayList<ComposerNew> pla = new ArrayList<ComposerNew>();
							if (beans != null) {

								for (Player_Bean p : beans) {
									ComposerNew c = new ComposerNew();
									c.setId(p.getPerson_id());
									c.setLogo(p.getLogo_image());
									c.setName(p.getName());
									pla.add(c);
								}
							}
							user.setPlayers(pla);

							ArrayList<Favorite_Team> teams = userProfileBean
									.getFav_team();

							// Each pass overwrites the team field, so only the last favourite team
							// reaches setTeam; with no teams, the field keeps any earlier value,
							// null at first.
							if (teams != null) {

								for (Favorite_Team t : teams) {
									team = new Team_Ino_Bean();
									team.setTeam_id(t.getTeam_id());
									team.setLogo_image(t.getLogo_image());
									team.setShort_name(t.getShort_name());

								}

							}

							User_Country country = userProfileBean.getCountry();

							if (country != null) {

								// The country's name is carried in the profile's auth-key field.
								user.setAuthKey(country.getName());
							}

							user.setTeam(team);
							b.putString("comingFrom", "Edit");
							b.putSerializable("profile", user);
							Intent i = new Intent(ctx, Signon.class);
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.putExtras(b);
							// The PROFILE_UPDATE request code routes Signon's return to
							// onActivityResult, which reloads the profile.
							startActivityForResult(i, Constants.PROFILE_UPDATE);

						}

					}

					else {

						Log.e("Follow Friend", "It's the Time to follow");
					}
				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The profile is reloaded whenever Signon returns with data; resultCode is not checked and
		// the "code" extra is only logged.
		if (requestCode == Constants.PROFILE_UPDATE && data != null) {
			String getId = data.getStringExtra("code");
			Log.e("OnActivity Result in User Profile", " --->" + getId);
			doNetworkingJob();
			
		}
	}

	/**
	 * When offline, a popup is shown and nothing is sent; when online, FollowAscyTask posts the
	 * target id and the action type.
	 */
	public void processFollow(String strUserId, String type, ImageView imgAdd) {

		if (Helper.isConnectingToInternet(ctx)) {
			// call AsynTask to perform network operation on separate thread
			FollowAscyTask flstask = new FollowAscyTask(strUserId, type,
					imgAdd);
			flstask.execute();

		} else {
			Helper.showPopUp(ctx,
					"Opps !!! No Connectivity");
		}
	}

	/**
	 * This posts the form field "data" holding JSON with user_id (the target), follower_id (the
	 * logged-in user) and status. Status is 1 for Follow or Unblock, 0 for Unfollow or Block, and
	 * 2 for any other type. It returns the server's "message" value, or null when the request fails.
	 */
	public String block(String realid, String strType) {
		// Reset first, so a failed request returns null rather than an earlier message.
		statusFlagMessage = null;
		HttpClient httpclient = new DefaultHttpClient();
		String URL = Constants.USER_FOLLOW_POST;
		System.out.println("prepaired URL PRINT : " + URL);
		HttpPost httppost = new HttpPost(URL);
		try {
			System.out.println("TRY BOLCK");
			JSONObject json = new JSONObject();
			try {

				json.put("user_id", realid);
				json.put("follower_id", Constants.USER_ID);

				// Matching ignores case, so the "UnFollow" passed from setData matches "Unfollow"
				// and sends status 0.
				if (strType.equalsIgnoreCase("Follow")) {
					json.put("status", "1");
				} else if (strType.equalsIgnoreCase("Unfollow")) {
					json.put("status", "0");
				} else if (strType.equalsIgnoreCase("Block")) {
					json.put("status", "0");
				} else if (strType.equalsIgnoreCase("Unblock")) {
					json.put("status", "1");
				} else {

					json.put("status", "2");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The whole JSON object travels as the one form field named "data".
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));

			// Encoding the request.
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// This blocks the calling thread, so it runs only from FollowAscyTask.doInBackground
			// and never on the main thread.
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity resEntityGet = response.getEntity();

			// With a null entity this call throws, and the outer catch makes block return null.
			System.out.println(resEntityGet.toString());

			if (resEntityGet != null) {
				String result = EntityUtils.toString(resEntityGet);
				Log.e("response from server: ", result);
				JSONObject jResult = new JSONObject(result);

				// A reply without a "message" key throws JSONException here and also ends with
				// null.
				statusFlagMessage = jResult.getString("message");
				
				
			}
		} catch (Exception e) {
			// Network, parse and missing-key failures all end here, leaving statusFlagMessage null
			// so no icon change or reload happens.
			System.out.println("inside CATCH");
		}
		return statusFlagMessage;
	}

	/**
	 * Shows a "Processing..." dialog, runs block() in the background, then updates the follow icon
	 * on the main thread.
	 */
	private class FollowAscyTask extends AsyncTask<String, Void, String> {
		String strType;
		String strUserId;
		ImageView iv;

		FollowAscyTask(String userId, String type, ImageView imageView) {
			strUserId = userId;
			strType = type;
			iv = imageView;
		}

		@Override
		protected String doInBackground(String... urls) {

			// This strUserId is the task's own field, the target user's id, which hides the
			// activity's field of the same name.
			return block(strUserId, strType);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// progress was created in onPreExecute on the main thread before doInBackground
			// started, so it is set here.
			if (progress.isShowing()) {
				progress.dismiss();
				progress.cancel();
			}

			// This reads the shared field, which holds the same value block() returned. Only a
			// "success" message changes the icon and reloads the profile, whose setData() sets the
			// button's next action and the counts.
			if ("success".equalsIgnoreCase(statusFlagMessage)) {
				// "Follow" switches the icon to added_user and "UnFollow" to add_user; the reload
				// then installs a listener for the opposite action.
				if (strType.equalsIgnoreCase("Follow")) {
					iv.setImageResource(R.drawable.added_user);
				}

				if (strType.equalsIgnoreCase("UnFollow")) {
					iv.setImageResource(R.drawable.add_user);
				}
				doNetworkingJob();
			}

		}

		@Override
		protected void onPreExecute() {
			System.out.println("IN PRI EXE");
			// The dialog appears at once and its window is sized to wrap its content.
			progress = ProgressDialog.show(ctx, "",
					"Processing...");
			progress.setIndeterminate(false);
			progress.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			super.onPreExecute();

		}
	}

	/**
	 * Downloads one image and applies it on the main thread. Each constructor sets one target, so
	 * "cp" must be paired with the RelativeLayout constructor and "pp" with the ImageView one; the
	 * other target stays null.
	 */
	public class LoadBackground extends AsyncTask<String, Void, Bitmap> {
		private String imageUrl, imageName;
		Bitmap bitmap, savebitmap;
		String strTag;
		RelativeLayout rlLayout;
		ImageView imgImage;

		public LoadBackground(String url, String tag, RelativeLayout rl) {
			this.imageUrl = url;
			this.strTag = tag;
			this.rlLayout = rl;
		}

		public LoadBackground(String url, String tag, ImageView iv) {
			this.imageUrl = url;
			this.strTag = tag;
			this.imgImage = iv;
		}

		@Override
		protected Bitmap doInBackground(String... arg0) {

			// On the logged-in user's own profile an empty or missing URL skips the download. For
			// other users the URL is used as it is.
			if (strTag.equalsIgnoreCase("cp")) {

				// The activity's strUserId decides the case; on another user's profile even a null
				// URL is attempted, and download_Image then returns null.
				if (!strUserId.equalsIgnoreCase(Constants.USER_ID)) {
					bitmap = download_Image(imageUrl);

				} else {

					if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
						bitmap = download_Image(imageUrl);
					} else {

						Log.e("Server Image", "CoverImage not download");
					}
				}
			} else if (strTag.equalsIgnoreCase("pp")) {

				if (!strUserId.equalsIgnoreCase(Constants.USER_ID)) {
					bitmap = download_Image(imageUrl);

				} else {

					if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
						bitmap = download_Image(imageUrl);
					} else {

						Log.e("Server Image", "Image not download");
					}
				}
			}
			// bitmap stays null when the download is skipped or fails, and onPostExecute then
			// leaves the view unchanged.
			return bitmap;
		}

		/**
		 * Opens the URL, decodes the stream with BitmapFactory and closes the streams; a null or
		 * malformed URL raises MalformedURLException, an IOException, so the result is null, as it
		 * is for data that cannot be decoded.
		 */
		private Bitmap download_Image(String url) {
			Bitmap bm = null;
			try {
				URL aURL = new URL(url);
				URLConnection conn = aURL.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				bm = BitmapFactory.decodeStream(bis);

				bis.close();
				is.close();
			} catch (IOException e) {
				Log.e("Hub", "Error getting the image from server : "
						+ e.getMessage().toString());
			}
			return bm;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			if (result != null) {

				// The drawable is built for every result but used only for the cover background.
				BitmapDrawable background = new BitmapDrawable(result);

				if (strTag.equalsIgnoreCase("pp")) {

					// The profile picture is cropped to a circle by BitmapHelper before it is
					// shown.
					imgImage.setImageBitmap(BitmapHelper.getCircleBitmap(result));
				} else if (strTag.equalsIgnoreCase("cp")) {
					rlLayout.setBackgroundDrawable(background);
				}

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

}
