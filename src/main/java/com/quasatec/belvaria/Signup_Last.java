/*
 * Lets a user pick up to three favourite teams and then either finish registration or save an
 * edited team list. onCreate reads the country, leagues and mode from the launching intent,
 * fetches every team with Volley, and narrows the list to one league when SectionDemoActivity
 * returns a choice. Selected team ids collect in the static fanSelect list, which the row and
 * checkbox click handlers share and the upload tasks read. In registration mode UploadTask posts
 * the stored profile, teams and favLeagues as a multipart form; in "Edit" mode UploadTaskEdit
 * posts a JSON id and team list and returns RESULT_OK to the caller.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.adapter.League_Adapter;
import com.belvaria.bean.Team_Ino_Bean;
import com.belvaria.bean.Team_List;
import com.belvaria.bean.UserProfile;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.MultipartDataImage;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works in two modes chosen by the "comingFrom" extra. "Edit" updates an existing user's teams;
 * any other value runs the last registration step.
 */
public class Signup_Last extends ActionBarActivity implements OnClickListener {

	/**
	 * Static so the nested listeners can reach it through the class name; it always shows "You
	 * have Selected n/3 Fan" with n taken from count.
	 */
	public static TextView txt_league_select_status;
	public static ArrayList<Integer> reminderCount;
	/**
	 * League ids from the launching intent; UploadTask posts them as indexed competition_id
	 * fields.
	 */
	public static ArrayList<String> favLeagues;
	public static ArrayList<UserProfile> league_FanSelected;
	/**
	 * The teams currently listed after a league was chosen; item clicks look up beans here by list
	 * position, so it must be the same list, in the same order, as the adapter's.
	 */
	public static ArrayList<Team_Ino_Bean> filtered_team_Lists;
	/**
	 * Team ids the user has picked; the click handlers never add a fourth id, and both upload
	 * paths read it.
	 */
	public static ArrayList<String> fanSelect;
	/**
	 * Static, so its value outlives a single screen; it is set from fanSelect in Edit mode and
	 * after every click.
	 */
	public static int count = 0;
	NetworkImageView imgLogo;
	Button action_home;
	TextView skip;
	ListView lv;
	CheckBox chk;
	UserProfile profile;
	ProgressDialog progressDialog;
	byte[] imageByte;
	/**
	 * strContryId is posted as country_id; strLeagueIds is read from the extras but not sent by
	 * the code here.
	 */
	String strContryId, strLeagueIds;
	/**
	 * Compared with "Edit" ignoring case in several places, so the launching intent must always
	 * supply it.
	 */
	String strComingFrom;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	ViewStub emptyView;
	private View mCustomView;
	/**
	 * Multipart body, rebuilt from scratch by each upload before it is sent.
	 */
	MultipartEntity mEntity;
	/**
	 * Full team list from the server and the source that filterAdapter narrows; replaced on every
	 * successful fetch.
	 */
	ArrayList<Team_Ino_Bean> team_Lists;
	ActionBar actionBar;
	Team_Ino_Bean bean;
	ImageLoader imageLoader;
	/**
	 * Payload for UploadTaskEdit, which reads this field on its background thread, so it must be
	 * set before that task is executed.
	 */
	JSONObject json;
	TextView tvLeague;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_league_new);
		team_Lists = new ArrayList<Team_Ino_Bean>();

		sharedpreferences = getSharedPreferences(
				"MyPreference", Context.MODE_PRIVATE);

		// getExtras() is dereferenced with no check, so this screen must be started with extras.
		strContryId = getIntent().getExtras().getString("country_id");
		strLeagueIds = getIntent().getExtras().getString("strLeagues");
		sharedpreferences.getString("userName", "");
		editor = sharedpreferences.edit();
		profile = Constants.GLOBAL_PROFILE;
		fanSelect = new ArrayList<String>();
		filtered_team_Lists = new ArrayList<Team_Ino_Bean>();
		favLeagues = new ArrayList<String>();
		String strLogo = "";
		TextView txt_team_count = (TextView) findViewById(R.id.txt_league_count_new);
		TextView txt_team_total_count = (TextView) findViewById(R.id.txt_league_total_count_new);
		// Replaces the empty list created above with the list passed in by the caller.
		favLeagues = getIntent().getExtras().getStringArrayList("favLeagues");

		strComingFrom = getIntent().getExtras().getString("comingFrom");
		skip = (TextView) findViewById(R.id.skip);
		// Edit mode hides skip and the counters and preloads the user's saved teams, so
		// prepareListData can mark them as selected.
		if (strComingFrom.equalsIgnoreCase("Edit")) {
			skip.setVisibility(View.GONE);
			fanSelect = getIntent().getExtras().getStringArrayList("fav_Teams");
			txt_team_count.setVisibility(View.GONE);
			txt_team_total_count.setVisibility(View.GONE);
			if (fanSelect != null) {
				// With two saved teams, for example, count becomes 2 and the label reads "You have
				// Selected 2/3 Fan".
				count = fanSelect.size();
			}
		}

		txt_league_select_status = (TextView) findViewById(R.id.txt_league_select_status_team);

		// Outside Edit mode count is not reset here, so the label shows whatever value the static
		// field last held.
		txt_league_select_status
				.setText("You have Selected " + count + "/3 Fan");

		imgLogo = (NetworkImageView) findViewById(R.id.img_country_flag);
		lv = (ListView) findViewById(R.id.custom_list_item_team);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// chk and bean are fields, not locals; the checkbox listener below takes its own
				// row's box and bean instead.
				chk = (CheckBox) view.findViewById(R.id.img_select_league);

				bean = filtered_team_Lists.get(position);

				// Toggle rules: with three teams picked, a picked team can still be removed but an
				// unpicked one only gets a toast; below three, a tap flips the team. With two
				// picked, tapping a third adds it and makes the size 3.
				if (Signup_Last.fanSelect.size() >= 3) {
					if (bean.isSelected()) {
						bean.setSelected(false);
						chk.setChecked(false);
						// Drops the tapped team's id from the selection by matching its team_id,
						// ignoring case.
						for (int j = 0; j < Signup_Last.fanSelect.size(); j++) {
							if (Signup_Last.fanSelect.get(j).equalsIgnoreCase(
									bean.getTeam_id())) {
								Signup_Last.fanSelect.remove(j);
							}
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"You can select only three teams !!!",
								Toast.LENGTH_LONG).show();
					}

				} else {

					if (bean.isSelected()) {
						bean.setSelected(false);
						chk.setChecked(false);
						for (int j = 0; j < Signup_Last.fanSelect.size(); j++) {
							if (Signup_Last.fanSelect.get(j).equalsIgnoreCase(
									bean.getTeam_id())) {
								Signup_Last.fanSelect.remove(j);
							}
						}
					} else {
						bean.setSelected(true);
						chk.setChecked(true);
						Signup_Last.fanSelect.add(bean.getTeam_id());

					}

				}
				// The same toggle rules are attached to the row's checkbox so that tapping the box
				// itself follows the three-team limit, and refreshes count and the status label.
				chk.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The box has already toggled itself (and its bean, through the adapter);
						// that is undone so the rules below decide, as for a row click.
						CheckBox chk = (CheckBox) arg0;
						chk.setChecked(!chk.isChecked());
						// Expects the box's tag to hold an Integer position into
						// filtered_team_Lists; any other tag type throws ClassCastException.
						Team_Ino_Bean bean = filtered_team_Lists.get((Integer) chk.getTag());
						if (Signup_Last.fanSelect.size() >= 3) {
							if (bean.isSelected()) {
								bean.setSelected(false);
								chk.setChecked(false);
								for (int j = 0; j < Signup_Last.fanSelect
										.size(); j++) {
									if (Signup_Last.fanSelect.get(j)
											.equalsIgnoreCase(bean.getTeam_id())) {
										Signup_Last.fanSelect.remove(j);
									}
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"You can select only three teams !!!",
										Toast.LENGTH_LONG).show();
							}

						} else {

							if (bean.isSelected()) {
								bean.setSelected(false);
								chk.setChecked(false);
								for (int j = 0; j < Signup_Last.fanSelect
										.size(); j++) {
									if (Signup_Last.fanSelect.get(j)
											.equalsIgnoreCase(bean.getTeam_id())) {
										Signup_Last.fanSelect.remove(j);
									}
								}
							} else {
								bean.setSelected(true);
								chk.setChecked(true);
								Signup_Last.fanSelect.add(bean.getTeam_id());

							}

						}
						// Recomputed from the list rather than counted up or down, so the label
						// always matches fanSelect.
						Signup_Last.count = Signup_Last.fanSelect.size();
						Signup_Last.txt_league_select_status
						.setText("You have Selected "
								+ Signup_Last.count + "/3 Fan");
					}
				});
				// Row clicks refresh the counter the same way the checkbox listener does.
				Signup_Last.count = Signup_Last.fanSelect.size();
				Signup_Last.txt_league_select_status
				.setText("You have Selected "
						+ Signup_Last.count + "/3 Fan");
				
			}

		});
		// The dialog opened here is closed by prepareListData on success or by errorListenerTeam
		// on failure.
		if (Helper.isConnectingToInternet(this)) {
			showProgressDialog("Loading...");
			doNetworkingJob();

		} else {
			Helper.showPopUp(this, "Oops..!! No Internet");
		}
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#424564")));
		actionBar.setHomeButtonEnabled(false);
		mCustomView = mInflater.inflate(R.layout.custom_actionbar_signup, null);
		action_home = (Button) mCustomView.findViewById(R.id.action_home);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		if (strLogo != null) {
			imgLogo.setImageUrl(strLogo, imageLoader);
		}
		// Builds PNG bytes of the bundled default picture; PNG is lossless, so the quality
		// argument 60 has no effect.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_dp);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
		imageByte = stream.toByteArray();

		RelativeLayout relative_league = (RelativeLayout) findViewById(R.id.relative_league);
		relative_league.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Signup_Last.this,
						SectionDemoActivity.class);
				i.putExtra("comingFrom", "registration");
				// Request code 101 is the one onActivityResult checks before filtering by the
				// chosen league.
				startActivityForResult(i, 101);
			}
		});

		skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Skip registers with no teams: fanSelect is swapped for a new empty list, so
				// UploadTask adds no team_id fields but still sends the favLeagues ids.
				json = new JSONObject();
				fanSelect = new ArrayList<String>();
				try {
					json.put("id", Constants.USER_ID);
				} catch (JSONException e) {

					e.printStackTrace();
				}

				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					// Connectivity found
					UploadTask task = new UploadTask(
							Constants.REGISTRATION_URL);
					task.execute();
				} else {
					Helper.showToast(getApplicationContext(),
							"Opps !!! No Connectivity", 3,
							8);
				}

			}
		});
		
		tvLeague=(TextView) findViewById(R.id.spinner_signup_league);
		Button btn_continue = (Button) findViewById(R.id.btn_continue);
		btn_continue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Helper.isConnectingToInternet(Signup_Last.this)) {
					// At least one team is required; with an empty selection only a toast is shown
					// and nothing is sent.
					if (fanSelect.size() > 0) {
						if (strComingFrom.equalsIgnoreCase("Edit")) {
							// Request for API
							json = new JSONObject();

							// For two picks the payload is built as {"id": USER_ID, "team_id":
							// ["12", "40"]}.
							JSONArray array = new JSONArray();
							if (fanSelect != null) {
								for (String s : fanSelect) {
									array.put(s);
								}
							}

							try {
								json.put("id", Constants.USER_ID);
								json.put("team_id", array);

							} catch (JSONException e) {
								e.printStackTrace();
							}

							String strData = json.toString();
							Log.e("SignUp Last", "--->" + strData);
							ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
							NetworkInfo networkInfo = connMgr
									.getActiveNetworkInfo();
							if (networkInfo != null && networkInfo.isConnected()) {
								// Connectivity found
								UploadTaskEdit task = new UploadTaskEdit(
										Constants.EDIT_FAV_TEAM);
								task.execute();
							} else {
								Helper.showToast(getApplicationContext(),
										"Opps !!! No Connectivity", 3,
										8);
							}

						} else {
							// Request for API
							UploadTask task = new UploadTask(
									Constants.REGISTRATION_URL);
							task.execute();
						}
					} else {
						Helper.showToast(getApplicationContext(),
								"Please select at least one Team", 1,
								80);
					}

				} else {
					Helper.showPopUp(Signup_Last.this, "Oops..!! No Internet");
				}

			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; any result for request 101 that carries an Intent filters the
		// list.
		if (requestCode == 101 && data != null) {
			String getId = data.getStringExtra("id");
			String getName = data.getStringExtra("lName");
			filterAdapter(getId, getName);
		}
	}

	/**
	 * Shows only the teams whose competition_id matches the chosen league, ignoring case, sorted
	 * by club name. If none match, a toast is shown and the league label, the adapter and
	 * filtered_team_Lists keep their previous values.
	 */
	private void filterAdapter(String getId,String getName) {
		ArrayList<Team_Ino_Bean> filtered = new ArrayList<Team_Ino_Bean>();
		// getId must not be null, since equalsIgnoreCase is called on it for each team.
		for (int i = 0; i < team_Lists.size(); i++) {
			Team_Ino_Bean alChild = team_Lists.get(i);
			if (getId.equalsIgnoreCase(alChild.getCompetition_id())) {
				filtered.add(alChild);
			}
		}
		Log.e("Fitered Array List  :->", "  Array List ---> " + getId);

		if (filtered.size() > 0) {
			tvLeague.setText(Html.fromHtml(getName));
			// Kept in the static list so that item clicks resolve against the shown teams
			filtered_team_Lists = filtered;
			// String.compareTo is case-sensitive, so upper-case names sort before lower-case ones:
			// "Zeta" comes before "alpha".
			Collections.sort(filtered_team_Lists,
					new Comparator<Team_Ino_Bean>() {
						@Override
						public int compare(Team_Ino_Bean lhs,
								Team_Ino_Bean rhs) {
							return lhs.getClub_name().compareTo(
									rhs.getClub_name());
						}
					});
			League_Adapter adapterLeague = new League_Adapter(
					getBaseContext(), filtered_team_Lists);
			lv.setAdapter(adapterLeague);
			adapterLeague.notifyDataSetChanged();
		} else {
			Helper.showToast(getApplicationContext(), "No Records Available",
					2,
					128);
		}
	}
	
	/**
	 * Success callback for the Volley request built in dataPost: shows the raw response, closes
	 * the dialog and moves on to Home_Activity.
	 */
	private Listener<JSONObject> myListener = new Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			Log.d("TEST", response.toString());
			Helper.showToast(getApplicationContext(), "" + response, 10,
					17);
			dismissProgressDialog();
			Intent intent = new Intent(getApplicationContext(),
					Home_Activity.class);
			startActivity(intent);
			finish();

		}
	};

	private ErrorListener myErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgressDialog();
			Log.e("TEST", error.getMessage());

		}
	};
	/**
	 * Lets submitData run dataPost on a new thread rather than the caller's.
	 */
	private Runnable entityRunnable = new Runnable() {
		@Override
		public void run() {
			dataPost();
		}
	};

	public void submitData() {
		Thread thread = new Thread(entityRunnable);
		thread.start();

	}

	/**
	 * Registration over Volley: the same profile fields as UploadTask, but the competition and
	 * team ids are fixed literals instead of favLeagues and fanSelect.
	 */
	private void dataPost() {
		showProgressDialog("Posting Data...");
		RequestQueue queue = VolleyHandler.getRequestQueue();
		MultipartDataImage myRequest = new MultipartDataImage(
				Constants.REGISTRATION_URL, myListener, myErrorListener);
		mEntity = new MultipartEntity();
		if (profile != null) {

			// Unlike UploadTask, the profile picture is added whenever profile is non-null,
			// without checking that its bytes are present.
			mEntity.addPart("profile_picture", new ByteArrayBody(profile
					.getProfile_image(), "image/png", profile.getUser_name()
					+ "_profile_pic.png"));

			byte[] cover_Pic = profile.getCover_image();

			if (cover_Pic != null) {
				mEntity.addPart("profile_cover_picture", new ByteArrayBody(
						cover_Pic, "image/png", profile.getUser_name()
								+ "_cover_pic" + ".png"));
			}

		}
		try {
			// Each optional text field is added only when it is non-null and non-empty; user_name,
			// status and country_id are always added.
			if (profile.getAbout_Me() != null
					&& !profile.getAbout_Me().equals("")) {
				mEntity.addPart("about_me", new StringBody(
						profile.getAbout_Me(), Charset.forName("UTF-8")));
			}
			if (profile.getProfession() != null
					&& !profile.getProfession().equals("")) {
				mEntity.addPart("profession", new StringBody(
						profile.getProfession(), Charset.forName("UTF-8")));
			}
			if (profile.getFirst_name() != null
					&& !profile.getFirst_name().equals("")) {
				mEntity.addPart("first_name", new StringBody(
						profile.getFirst_name(), Charset.forName("UTF-8")));
			}

			if (profile.getLast_name() != null
					&& !profile.getLast_name().equals("")) {
				mEntity.addPart("last_name", new StringBody(
						profile.getLast_name(), Charset.forName("UTF-8")));
			}
			if (profile.getPassword() != null
					&& !profile.getPassword().equals("")) {
				mEntity.addPart("password", new StringBody(
						profile.getPassword(), Charset.forName("UTF-8")));
			}
			if (profile.getEmail() != null && !profile.getEmail().equals("")) {
				mEntity.addPart("email", new StringBody(profile.getEmail(),
						Charset.forName("UTF-8")));
			}
			if (profile.getContact_no() != null
					&& !profile.getContact_no().equals("")) {
				mEntity.addPart("contact_no", new StringBody(profile
						.getContact_no(), Charset.forName("UTF-8")));
			}
			if (profile.getLast_name() != null
					&& !profile.getLast_name().equals("")) {
			}
			mEntity.addPart("user_name", new StringBody(
					profile.getUser_name(), Charset.forName("UTF-8")));
			mEntity.addPart("status",
					new StringBody("1", Charset.forName("UTF-8")));

			if (strContryId != null && !strContryId.equals("")) {
			}
			mEntity.addPart("country_id", new StringBody(strContryId, Charset
					.forName("UTF-8")));
			mEntity.addPart("competition_id[0]", new StringBody("24", Charset
					.forName("UTF-8")));
			mEntity.addPart("team_id[0]", new StringBody("2037", Charset
					.forName("UTF-8")));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The entity goes to the request itself; the tag lets Volley cancel this request by tag
		// through the queue.
		myRequest.setParams(mEntity);
		myRequest.setTag("dataPost");
		queue.add(myRequest);
	}

	public void onClick(View v) {

	}

	/**
	 * Registration upload with Apache HttpClient: onPreExecute shows the dialog, doInBackground
	 * builds and posts the multipart form, and onPostExecute routes the user by the server's
	 * "code".
	 */
	private class UploadTask extends AsyncTask<String, Void, String> {

		String strUrl;
		/**
		 * Stays null when execute throws, and doInBackground then returns an empty string.
		 */
		HttpResponse response = null;
		StringBuilder stringBuilder = new StringBuilder();

		public UploadTask(String strUrl) {
			this.strUrl = strUrl;
		}

		@Override
		protected String doInBackground(String... url) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(strUrl);

			mEntity = new MultipartEntity();
			if (profile != null) {
				// The cover picture is considered only when a profile picture exists, so a cover
				// with no profile picture is never sent.
				if (profile.getProfile_image() != null) {

					mEntity.addPart("profile_picture", new ByteArrayBody(
							profile.getProfile_image(), "image/png", profile
									.getUser_name()
									+ "_profile_pic.png"));

					byte[] cover_Pic = profile.getCover_image();

					if (cover_Pic != null) {
						mEntity.addPart("profile_cover_picture",
								new ByteArrayBody(cover_Pic, "image/png",
										profile.getUser_name() + "_cover_pic"
												+ ".png"));
					}
				}
			}

			try {
				if (profile.getAbout_Me() != null
						&& !profile.getAbout_Me().equals("")) {
					mEntity.addPart("about_me", new StringBody(profile
							.getAbout_Me(), Charset.forName("UTF-8")));
				}
				if (profile.getProfession() != null
						&& !profile.getProfession().equals("")) {
					mEntity.addPart("profession", new StringBody(profile
							.getProfession(), Charset.forName("UTF-8")));
				}
				if (profile.getFirst_name() != null
						&& !profile.getFirst_name().equals("")) {
					mEntity
							.addPart("first_name", new StringBody(profile
									.getFirst_name(), Charset.forName("UTF-8")));
				}

				if (profile.getLast_name() != null
						&& !profile.getLast_name().equals("")) {
					mEntity
							.addPart("last_name", new StringBody(profile
									.getLast_name(), Charset.forName("UTF-8")));
				}
				if (profile.getPassword() != null
						&& !profile.getPassword().equals("")) {
					mEntity.addPart("password", new StringBody(profile
							.getPassword(), Charset.forName("UTF-8")));
				}
				if (profile.getEmail() != null && !profile.getEmail().equals("")) {
					mEntity.addPart("email", new StringBody(profile.getEmail(),
							Charset.forName("UTF-8")));
				}
				if (profile.getContact_no() != null
						&& !profile.getContact_no().equals("")) {
					// The phone number goes under contact_number on this path, while dataPost uses
					// contact_no.
					mEntity.addPart("contact_number", new StringBody(profile
							.getContact_no(), Charset.forName("UTF-8")));
				}
				if (profile.getUser_name() != null
						&& !profile.getUser_name().equals("")) {
					mEntity.addPart("user_name", new StringBody(profile
							.getUser_name(), Charset.forName("UTF-8")));
				}
				mEntity.addPart("status", new StringBody("1", Charset
						.forName("UTF-8")));

				if (strContryId != null && !strContryId.equals("")) {
					mEntity.addPart("country_id", new StringBody(strContryId,
							Charset.forName("UTF-8")));
				}

				// Indexed keys: with fanSelect ["12", "40"] the parts become team_id[0]=12 and
				// team_id[1]=40; competition_id below is built the same way from favLeagues.
				if (fanSelect.size() != 0) {
					for (int i = 0; i < fanSelect.size(); i++) {
						mEntity.addPart("team_id[" + i + "]", new StringBody(
								fanSelect.get(i), Charset
										.forName("UTF-8")));
					}
				}
				if (favLeagues.size() != 0) {
					for (int i = 0; i < favLeagues.size(); i++) {
						mEntity.addPart("competition_id[" + i + "]",
								new StringBody(favLeagues.get(i), Charset
										.forName("UTF-8")));
					}
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// The request is blocking, which is fine here because doInBackground runs on a worker
			// thread.
			httppost.setEntity(mEntity);
			Log.i("Sinup_Last", "request "
					+ String.valueOf(httppost.getRequestLine()));

			try {
				response = httpclient.execute(httppost);
				Log.i("Sinup_Last", "response "
						+ response.getStatusLine().toString());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			InputStream inputStream;
			try {
				// With no response the builder stays empty, and onPostExecute then gets "".
				if (response != null) {
					Log.i("Sinup_Last",
							"response " + response.getStatusLine().toString()
									+ "   " + response.toString());
					inputStream = response.getEntity().getContent();

					InputStreamReader inputStreamReader = new InputStreamReader(
							inputStream);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					// Lines are appended without separators, so a multi-line body reaches the JSON
					// parser as one line.
					stringBuilder = new StringBuilder();

					String bufferedStrChunk = null;

					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						stringBuilder.append(bufferedStrChunk);
					}
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return stringBuilder.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("Data Sent", "" + result);
			dismissProgressDialog();
			try {
				JSONObject jsonObj = new JSONObject(result);
				String response = jsonObj.getString("code");
				String message = jsonObj.getString("message");

				// The server's code is read as a string, so "200" and "500" are compared as text.
				if (response.equalsIgnoreCase("200")) {
					// The new id goes to both SharedPreferences and Constants.USER_ID; just_reg
					// marks a fresh registration.
					String user_id = jsonObj.getString("user_id");
					editor.putString("user_id", user_id);
					editor.putString("just_reg", "true");
					Constants.USER_ID = user_id;
					editor.commit();
					Helper.showToast(getApplicationContext(),
							"Congratulations !!! Registered Successfully ...",
							2, 128);
					Log.e("Response.....................", "/" + user_id);
					Intent i = new Intent(Signup_Last.this,
							MainActivity.class);
					// NEW_TASK with CLEAR_TASK empties the back stack, so Back from MainActivity
					// cannot return to the signup screens.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
					finish();

				} else if (response.equalsIgnoreCase("500")) {
					Constants.GLOBAL_PROFILE = null;
					Helper.showToast(Signup_Last.this, message, 5,
							128);
					Intent i = new Intent(Signup_Last.this, Sign_up.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				} else {
					Constants.GLOBAL_PROFILE = null;
					Helper.showToast(Signup_Last.this,
							"Problem in Signup ! Please Try again...", 5,
							128);
					Intent i = new Intent(Signup_Last.this, Sign_up.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("Posting Data...");
			super.onPreExecute();
		}
	}

	/**
	 * Each call creates a new dialog and overwrites the field, so dismissProgressDialog closes
	 * only the newest one; being cancelable, Back can also close it.
	 */
	public void showProgressDialog(String msg) {
		progressDialog = new ProgressDialog(Signup_Last.this);
		progressDialog.getLayoutInflater();
		progressDialog.setCancelable(true);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * Needs showProgressDialog to have run first, since progressDialog starts as null.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * Fetches every team once; the 30-second timeout applies to each attempt, and Volley's default
	 * retry count and backoff multiplier apply on top of it.
	 */
	public void doNetworkingJob() {
		// retrieves the queue from the Singleton class
		RequestQueue queue = VolleyHandler.getRequestQueue();

		// create our custom request to retrieve an Android object graph
		// from JSON
		// (using a GsonRequest)
		GsonRequest<Team_List> myReq = new GsonRequest<Team_List>(
				Method.GET, Constants.TEAM_LEAGUES_LIST, Team_List.class,
				successListenerTeam(), errorListenerTeam());
		int socketTimeout = 30000; // 30 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		myReq.setRetryPolicy(policy);

		// adds the request to the queue
		queue.add(myReq);

	}

	private Listener<Team_List> successListenerTeam() {
		return new Listener<Team_List>() {

			@Override
			public void onResponse(final Team_List response) {
				prepareListData(response);
			}
		};

	}

	/**
	 * On failure only the dialog is closed; the list stays empty until the screen is opened again.
	 */
	private ErrorListener errorListenerTeam() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("Error", error.toString());
				dismissProgressDialog();
			}
		};
	}

	/**
	 * Turns the server reply into the full sorted team list and shows it. In Edit mode each team's
	 * selected flag is set from fanSelect; otherwise flags are left as parsed. filtered_team_Lists
	 * is not updated here.
	 */
	private void prepareListData(Team_List response) {
		team_Lists = new ArrayList<Team_Ino_Bean>();
		team_Lists.clear();
		ArrayList<Team_Ino_Bean> teams = response.getData();
		for (Team_Ino_Bean b : teams) {

			if (strComingFrom.equalsIgnoreCase("Edit")) {
				if (fanSelect.contains(b.getTeam_id())) {
					b.setSelected(true);
				} else {
					b.setSelected(false);
				}
			}
			team_Lists.add(b);
		}

		Collections.sort(team_Lists, new Comparator<Team_Ino_Bean>() {
			@Override
			public int compare(Team_Ino_Bean lhs, Team_Ino_Bean rhs) {
				return lhs.getClub_name().compareTo(rhs.getClub_name());
			}
		});
		League_Adapter adapterLeague = new League_Adapter(
				getBaseContext(), team_Lists);
		lv.setAdapter(adapterLeague);
		adapterLeague.notifyDataSetChanged();

		dismissProgressDialog();
	}
	/**
	 * Edit upload: posts json as one form field and reports the outcome to the activity that
	 * started this screen.
	 */
	private class UploadTaskEdit extends AsyncTask<String, Void, String> {

		StringBuilder stringBuilder;
		String strUrl, strData;

		public UploadTaskEdit(String strUrl) {
			this.strUrl = strUrl;
		}

		@Override
		protected String doInBackground(String... url) {

			HttpClient httpClient = new DefaultHttpClient();
			// In a POST request, we don't pass the values in the URL.
			// Therefore we use only the web page URL as the parameter of the
			// HttpPost argument
			HttpPost httpPost = new HttpPost(strUrl);
			stringBuilder = new StringBuilder();
			// The JSON payload is sent as a single "data" form field.
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
			// Reads the json field set by the continue handler just before this task was started.
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));
			// Encoding the request.
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}

			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);

				Log.d("Http Response:", httpResponse.toString());
				InputStream inputStream = httpResponse.getEntity().getContent();

				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);

				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);

				String bufferedStrChunk = null;

				while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
					stringBuilder.append(bufferedStrChunk);
				}
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			// An empty body is replaced by a fixed message, which is not JSON, so onPostExecute
			// logs a JSONException and stays on this screen.
			if (stringBuilder.length() > 0) {
			} else {
				stringBuilder.append("Server not Responding, Try again..!!!");
			}
			return stringBuilder.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("Data Sent", "" + result);
			dismissProgressDialog();
			try {
				JSONObject jsonObj = new JSONObject(result);
				String response = jsonObj.getString("code");
				String message = jsonObj.getString("message");

				// Success returns RESULT_OK with the server code in the "code" extra to the
				// caller.
				if (response.equalsIgnoreCase("200")) {
					Helper.showToast(getApplicationContext(), message,
							2, 128);
					Intent intent = new Intent();
					intent.putExtra("code", response);
					setResult(Activity.RESULT_OK, intent);
					finish();

				} else if (response.equalsIgnoreCase("500")) {
					Constants.GLOBAL_PROFILE = null;
					Helper.showToast(Signup_Last.this, message, 5,
							128);
					finish();
				} else {
					Constants.GLOBAL_PROFILE = null;
					Helper.showToast(Signup_Last.this,
							"Problem in Signup ! Please Try again...", 5,
							128);
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("Posting Data...");
			super.onPreExecute();
		}
	}

	
}
