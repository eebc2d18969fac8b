/*
 * Runs the social sign-in screen: Google+, Twitter and Facebook buttons, plus a link to email
 * sign-in. A Facebook login goes through authorize, LoginDialogListener, FbLoginTask (reading the
 * Graph "me" object), checkSocialAuthorization and LoginPost. A Twitter login is picked up in
 * onResume once TwiiterLoginActivity reports an active session, and then takes the same
 * checkSocialAuthorization and LoginPost path. The user and json fields are filled just before
 * LoginPost runs, and LoginPost reads them. On a reply with code "200" the account goes into the
 * "MyPreference" preferences and the static Constants fields, and Home_Activity opens; any other
 * code sends the profile to Signon.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasatec.belvaria.interfc.OnLocationDetectectionListener;
import com.quasatec.belvaria.util.android.CustomProgress;
import com.quasatec.belvaria.util.android.Helper;
import com.quasatec.belvaria.util.android.SessionEvents;
import com.quasatec.belvaria.util.facebook.SessionStore;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.belvaria.app.util.MyLocationManager;
import com.belvaria.bean.UserProfile;
import com.belvaria.ui.utils.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivitySocial extends Activity implements
		OnClickListener, OnLocationDetectectionListener  {

	/**
	 * Request code given to facebook.authorize; it comes back through onActivityResult, where
	 * every code except 101 is forwarded to authorizeCallback.
	 */
	private static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 1001;
	Context context;
	private Facebook facebook;
	private final SessionListener mSessionListener = new SessionListener();
	LinearLayout layoutTwitter, layoutGooglePlus, layoutFacebook;
	/**
	 * Facebook permissions requested at login; FbLoginTask later reads the "email" field, which
	 * depends on the first of these.
	 */
	private String[] permissions = { "email", "user_birthday", "public_profile" };

	TextView tv1, signin_withemail;
	/**
	 * Profile of the current login attempt, replaced by onResume (Twitter) or FbLoginTask
	 * (Facebook) and passed to Signon when the server does not answer "200".
	 */
	UserProfile user;
	SharedPreferences.Editor ed;
	SharedPreferences sharedpreferences;
	ProgressDialog progressDialog;
	/**
	 * Request JSON built by checkSocialAuthorization; LoginPost sends this field, so it must be
	 * rebuilt before each post.
	 */
	JSONObject json;
	private MyLocationManager mLocationManager;
	/**
	 * When null, the request simply omits the "location" key.
	 */
	private Location currentLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_social);
		context = getApplicationContext();

		mLocationManager = new MyLocationManager(this, this);
		mLocationManager.startLocating();

		sharedpreferences = getSharedPreferences("MyPreference",
				Context.MODE_PRIVATE);
		sharedpreferences.edit();

		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

		// Reloads any saved Facebook session before the listeners are registered, so later auth
		// and logout events save or clear it through SessionListener.
		SessionStore.restore(facebook, this);
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);

		layoutGooglePlus = (LinearLayout) findViewById(R.id.layoutGooglePlus);
		layoutFacebook = (LinearLayout) findViewById(R.id.layoutFacebook);
		layoutTwitter = (LinearLayout) findViewById(R.id.layoutTwitter);

		signin_withemail = (TextView) findViewById(R.id.social_signin_usingemail);

		signin_withemail.setOnClickListener(this);

		layoutGooglePlus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 101 marks the Google+ result; onActivityResult closes this screen
				// when that activity returns result code 1.
				startActivityForResult(new Intent(MainActivitySocial.this,GooglePlusActivity.class), 101);

			}
		});

		layoutTwitter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only starts the Twitter login when no session is active; an active session is
				// handled in onResume instead, which runs again when that activity returns.
				boolean isLoggedIn = TwiiterLoginActivity.isActive(context);
				if (!isLoggedIn) {
					Intent intent = new Intent(context,TwiiterLoginActivity.class);
					startActivity(intent); // then tries to re-authenticate from
											// twitter
				}

			}
		});

		layoutFacebook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The outcome arrives in LoginDialogListener after onActivityResult forwards the
				// result to authorizeCallback.
				facebook.authorize(MainActivitySocial.this, permissions,
						AUTHORIZE_ACTIVITY_RESULT_CODE, new LoginDialogListener());
			}
		});
	}

	// Login Twitter

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so while a Twitter session stays active each return to this screen
		// posts the login again.
		boolean isLoggedIn = TwiiterLoginActivity.isActive(context);
		if (isLoggedIn) {
			SharedPreferences sharedPrefs = getSharedPreferences("demo_twitter_oauth",
					Context.MODE_PRIVATE);
			// Empty strings stand for missing values and are kept as they are; only the logging is
			// skipped for them.
			String userName = sharedPrefs.getString("user_name", "");
			String strUserId = sharedPrefs.getString("user_id", "");
			if (!userName.equalsIgnoreCase("")) {
				Log.e("User Name Twitter", userName);
			}
			if (!strUserId.equalsIgnoreCase("")) {
				Log.e("User Id Twitter", strUserId);
			}
		
			user = new UserProfile();
			String strLoginType = Constants.TWITTER_TAG;
			
			user.setUser_name(userName);  
			user.setStrLoginType(strLoginType);
			user.setStrSocialId(strUserId);
			checkSocialAuthorization(user);
		}
	}

	/**
	 * Builds the login JSON for the profile's login type and posts it with LoginPost. Nothing
	 * happens without connectivity from Helper; if the ConnectivityManager check also fails, a
	 * toast is shown instead. A JSONException is only logged, so a partly built object is still
	 * sent.
	 */
	public void checkSocialAuthorization(UserProfile user) {
		if (Helper.isConnectingToInternet(context)) {

			String str_SocialId = user.getStrSocialId().toString();
			String str_LoginType = user.getStrLoginType();
			json = new JSONObject();

			// Location is written longitude first, so a fix at latitude 41.9, longitude 12.5
			// becomes "12.5,41.9".
			try {
				//set User Location
				if(currentLocation!=null){
					Log.e("Current Location", currentLocation.getLongitude() + "," + currentLocation.getLatitude());
					json.put("location", currentLocation.getLongitude() + "," + currentLocation.getLatitude());	
				}

				// Facebook sends email, id, dev_id and type; Twitter sends the same without email.
				// A Google type adds nothing beyond the optional location.
				if (str_LoginType.equalsIgnoreCase(Constants.FACEBOOK)) {

					String str_Email = user.getEmail();

					json.put("email", str_Email);
					json.put("id", str_SocialId);
					json.put("dev_id", "1234567");
					json.put("type", str_LoginType);

				} else if (str_LoginType
						.equalsIgnoreCase(Constants.TWITTER_TAG)) {
					json.put("id", str_SocialId);
					json.put("dev_id", "1234567");
					json.put("type", str_LoginType);

				} else if (str_LoginType.equalsIgnoreCase(Constants.GOOGLE)) {

				}

			} catch (JSONException e) { 
				e.printStackTrace();
			}
			String strData = json.toString();

			// To Check Network before Login POST

			ConnectivityManager connMgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			// A null NetworkInfo means no active network, which takes the toast branch.
			if (networkInfo != null && networkInfo.isConnected()) {

				// To post user credential
				new LoginPost(strData, user.getStrLoginType()).execute(Constants.LOGIN_URL);
			} else {
				Helper.showToast(getApplicationContext(), "Opps !!! No Connectivity",
						3L,
						8);
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Google+ result is handled here and never reaches authorizeCallback; exceptions from
		// the Facebook callback are dropped.
		if (requestCode == 101) {
			if (resultCode == 1)
				onBackPressed();
			return;
		}
		if (facebook != null) {
			try {
				facebook.authorizeCallback(requestCode, resultCode, data);
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The "sign in using email" text is this activity's only OnClickListener registration, so
		// every click here opens MainActivity.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
	}

	class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// Marks the session as logged in, then fetches the profile off the main thread; the
			// task reports its own failures through an alert.
			SessionEvents.onLoginSuccess();
			try {
				new FbLoginTask().execute();
			} catch (Exception e) {
			}
		}

		@Override
		public void onFacebookError(FacebookError error) {
			Helper.showAlertDialog(MainActivitySocial.this, "Error",
					error.getMessage(), "Ok");
			SessionEvents.onLoginError(error.getMessage());

		}

		@Override
		public void onError(DialogError error) {

			Helper.showAlertDialog(MainActivitySocial.this, "Error",
					"Authenication Failed", "Ok");
			SessionEvents.onLoginError(error.getMessage());
		}

		@Override
		public void onCancel() {
			// Cancel is reported to the session listeners as a login error, the same as the two
			// error callbacks.
			SessionEvents.onLoginError("Action Canceled");
			Helper.showAlertDialog(MainActivitySocial.this, "Alert",
					"Facebook Login Canceled", "Ok");

		}

	}


	// Process Association to the account

	private class FbLoginTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Non-cancelable dialog shown from onPreExecute until onPostExecute, so the user cannot
		 * act during the Graph request.
		 */
		private CustomProgress progress;
		private JSONObject me;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new CustomProgress(MainActivitySocial.this,
					"Authorization with facebook...");
			progress.setCancelable(false);
			progress.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Any failure of the request or of parsing leaves me null, and onPostExecute
				// treats that as failed authorization.
				me = new JSONObject(facebook.request("me"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progress != null) {
				progress.dismiss();
			}

			try {
				if (me != null) {

					user = new UserProfile();

					// getString throws if a field is absent, for example when the email permission
					// was declined, which ends in the catch below.
					String strEmail = me.getString("email");
					String strFirstName = me.getString("first_name");
					String strLastName = me.getString("last_name");
					String strId = me.getString("id");

					// Builds the profile picture address from the Graph id, e.g. id "42" gives the
					// picture path for user 42 with type=large.
					String strProfilePic = "https://graph.facebook.com/"
							+ strId + "/picture?type=large";

					user.setEmail(strEmail);
					user.setFirst_name(strFirstName);
					user.setLast_name(strLastName);
					user.setStrProfilePic(strProfilePic);
					user.setStrLoginType(Constants.FACEBOOK);
					user.setStrSocialId(strId);
					checkSocialAuthorization(user);
				}

				Log.e("FaceBook User Credentials", me.toString());

			} catch (Exception ex) {
				// A failed request (me is null, so the log above throws) or a reply without
				// these fields ends the login here, as the dialog listener's errors do.
				Helper.showAlertDialog(MainActivitySocial.this, "Error",
						"Authenication Failed", "Ok");
			}

		}

	}

	/**
	 * Posts the login JSON to the URL given to execute and routes the user from the reply. The
	 * progress dialog opens in onPreExecute and closes in onPostExecute.
	 */
	private class LoginPost extends AsyncTask<String, Void, String> {

		// make a Http post request to send the login data to the server
		StringBuilder stringBuilder;
		String strData, strLoginType;

		public LoginPost(String strData, String strLoginType) {
			this.strData = strData;
			this.strLoginType = strLoginType;
		}

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);
			stringBuilder = new StringBuilder();
			try {
				byte[] ptext = strData.getBytes();
				strData = new String(ptext, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			// The single form field "data" carries the activity's json field, not strData, so the
			// body is whatever checkSocialAuthorization built last.
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));

			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e) {
				// writing error to Log
				e.printStackTrace();
			}
			try {
				// Making HTTP Request
				HttpResponse httpResponse = httpClient.execute(httpPost);

				// writing response to log
				Log.d("Http Response:", httpResponse.toString());

				// Lines are joined without separators, so a multi-line reply reaches the JSON
				// parser as one line.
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
				// writing exception to log
				cpe.printStackTrace();

			} catch (IOException ioe) {
				// writing exception to log
				ioe.printStackTrace();
			}

			// An empty reply, from a network exception or an empty body, becomes this message; it
			// is not JSON, so onPostExecute shows it as a toast.
			if (stringBuilder.length() <= 0) {
				stringBuilder.append("Server not Responding, Try again..!!!");
			}
			return stringBuilder.toString();
		}

		// After getting response
		@Override
		protected void onPostExecute(String result) {

			if (result != null && !result.equalsIgnoreCase("")) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(result);
					// Both "code" and "message" must be present, and a missing key goes to the
					// toast branch. The "200" branch also needs all six account fields.
					String response = jsonObj.getString("code");
					jsonObj.getString("message");

					if (response.equalsIgnoreCase("200")) {
						String area_id = jsonObj.getString("area_id");
						String user_id = jsonObj.getString("user_id");
						String str_Name = jsonObj.getString("first_name");
						String str_Last_Name = jsonObj.getString("last_name");
						String strImage_Name = jsonObj.getString("profile_picture");
						String strUser_type = jsonObj.getString("user_type");

						// Check for same user or different user
						String strUserId = sharedpreferences.getString(
								"user_id", "");
						// A stored id that differs from the returned one means a different
						// account: its old keys are removed before the new ones are written.
						// Otherwise the values are written directly.
						if (!strUserId.equalsIgnoreCase("")
								&& !strUserId.equalsIgnoreCase(user_id)) {
							if (!strUserId.equals((user_id))) {
								ed = sharedpreferences.edit();
								ed.remove("user_id");
								ed.remove("area_id");
								ed.remove("profile_pic");
								ed.remove("user_name");
								// "short_name" is removed but never written here, so after an
								// account switch USER_SHORT_NAME is read back as "".
								ed.remove("short_name");
								ed.remove("user_type");

								ed.putString("user_id", user_id);
								ed.putString("area_id", area_id);
								ed.putString("profile_pic", strImage_Name);
								ed.putString("user_name", str_Name + " "
										+ str_Last_Name);
								ed.putString("user_type", strUser_type);
								ed.commit();

								Constants.USER_ID = "";
								Constants.AREA_ID = "";
								Constants.USER_TYPE = "";
							}
						} else {
							ed = sharedpreferences.edit();
							ed.putString("user_id", user_id);
							ed.putString("area_id", area_id);
							ed.putString("profile_pic", strImage_Name);
							ed.putString("user_name", str_Name + " "
									+ str_Last_Name);
							ed.putString("user_type", strUser_type);
							ed.commit();
						}

						// The static Constants fields are refreshed from preferences, so they
						// match what was just committed.
						Constants.USER_NAME = sharedpreferences.getString(
								"user_name", "");
						Constants.USER_SHORT_NAME = sharedpreferences
								.getString("short_name", "");
						Constants.PROFILE_PICTURE = sharedpreferences
								.getString("profile_pic", "");
						Constants.AREA_ID = sharedpreferences.getString(
								"area_id", "");
						Constants.USER_ID = sharedpreferences.getString(
								"user_id", "");
						Constants.USER_TYPE = sharedpreferences.getString(
								"user_type", "");

						// CLEAR_TOP with NEW_TASK, together with finish(), keeps the user from
						// returning to this screen from Home_Activity.
						Intent i = new Intent(MainActivitySocial.this,
								Home_Activity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						finish();

					} else {

						// Any other code sends the collected profile and login type on to Signon
						// for registration; this screen stays open.
						Bundle b = new Bundle();
						b.putSerializable("profile", user);
						b.putString("socialType", strLoginType);
						Intent i = new Intent(MainActivitySocial.this,
								Signon.class);
						i.putExtras(b);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				} catch (JSONException e) {

					// Unparsable text, including the "Server not Responding" message, is shown to
					// the user as it is.
					Helper.showToast(MainActivitySocial.this, result, 2L, 128);
					e.printStackTrace();
				}
				// Every non-empty result reaches this line, so the dialog opened in onPreExecute
				// is closed on success, on other codes and on parse errors.
				dismissProgressDialog();

			}

			super.onPostExecute(result);

		}

		@Override
		protected void onPreExecute() {
			// Show Loading Dialog Box
			showProgressDialog();
			super.onPreExecute();
		}
	}

	private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener {
		@Override
		public void onAuthSucceed() {
			// Keeps the authorized Facebook session so SessionStore.restore can load it in a later
			// onCreate.
			SessionStore.save(facebook, getBaseContext());

		}

		@Override
		public void onAuthFail(String error) {

		}

		@Override
		public void onLogoutBegin() {

		}

		@Override
		public void onLogoutFinish() {
			SessionStore.clear(getBaseContext());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing when the activity pauses or stops keeps the dialog from outliving its window;
		// a null check covers the case where no post has run.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public void showProgressDialog() {
		// Each call creates a new dialog and overwrites the field, so dismissProgressDialog only
		// closes the latest one.
		progressDialog = new ProgressDialog(this);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Authenticating the User...");
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	@Override
	public void onLocationDetected(Location mLocation) {
	

	}
}
