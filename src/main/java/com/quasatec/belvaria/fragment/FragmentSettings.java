/*
 * Runs a settings screen as an activity: a toolbar with a back arrow, toggles that only log or
 * toast, a password-change form, an account-close button, and links that open the profile, league
 * and team editors. Clicks from most widgets go to one onClick, which validates the password pair
 * before posting it. The password change and the account close both go through SettingsPost. It
 * posts a JSON body as a form field off the main thread and, on a code of 200, clears the stored
 * user data and restarts Home_Activity as a fresh task. The progress dialog opens in onPreExecute
 * and closes in onPostExecute.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.Edit_Profile;
import com.quasatec.belvaria.Home_Activity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.Signup_Last;
import com.quasatec.belvaria.Signup_SecondMod;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;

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

public class FragmentSettings extends ActionBarActivity implements View.OnClickListener{

	ImageLoader imageLoader;
	Button btn_cancel, btn_save, btn_close_acct;
	/**
	 * This is the application context, used for toasts, the connectivity check and
	 * SharedPreferences; the progress dialog uses the activity itself instead.
	 */
	Context ctx;
	ToggleButton btn_toggle, btn_toggle_fbshare, btn_toggle_twittershare;
	EditText edit_txt_password,edit_txt_confirm_password;
	String strPassword,strConfPass;
	/**
	 * Rebuilt on every save or close click and handed to a new SettingsPost, which serializes it.
	 */
	JSONObject json;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor ed;
	ProgressDialog progressDialog;

	private View mCustomView;
	private View mMenuLayout;
	private PopupWindow mPopupMenu;
	private boolean isPopupOpened = false;
	Button action_home, action_leaderboard, action_freinds, action_reminder,
			action_activity, action_more;
	RelativeLayout profile_layout, message_layout, edit_channels_layout,
			setting_layout, signout_layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings);
		ctx=getApplicationContext();
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_close_acct = (Button) findViewById(R.id.btn_close_acct);
		
		LinearLayout toolbar_layout = (LinearLayout) findViewById(R.id.toolbar);
		Toolbar toolbar = (Toolbar) toolbar_layout.findViewById(R.id.tool);
		setSupportActionBar(toolbar);
		 Drawable upArrow=getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		// The back arrow is tinted white with SRC_ATOP, so it keeps its shape and takes the color
		// over the toolbar.
		upArrow.setColorFilter(getResources().getColor(R.color.white),PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		 
	        toolbar.setTitle("Setting");
	        toolbar.setTitleTextColor(Color.WHITE);
	        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
	   			
	   			@Override
	   			public void onClick(View v) {
	   				// The toolbar's navigation icon acts like the system back key.
	   				onBackPressed();
	   			}
	   		});

		btn_toggle = (ToggleButton) findViewById(R.id.btn_toggle);
		// The toggle is checked before its listener is attached, so this initial state is not
		// logged; later flips only log the new state.
		btn_toggle.setChecked(true);
		btn_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

						Log.e("Toggle Button", "" + isChecked);
					}
				});
		
		btn_toggle_fbshare = (ToggleButton) findViewById(R.id.btn_toggle_fbshare);
		btn_toggle_twittershare = (ToggleButton) findViewById(R.id.btn_toggle_twittershare);
		
		edit_txt_password = (EditText) findViewById(R.id.edit_txt_password);
		edit_txt_confirm_password = (EditText) findViewById(R.id.edit_txt_confirm_password);
		
		/*
		 * OnClickListener for Save,Cancel, Close_Account
		 */
		
		btn_cancel.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_close_acct.setOnClickListener(this);
		
		/*
		 * OnClickListener for facebook, twitter share
		 */
		
		btn_toggle_fbshare.setOnClickListener(this);
		btn_toggle_twittershare.setOnClickListener(this);

		/*
		 * OnClickListener for Edit profile, favourite leagues, fan teams
		 */

		findViewById(R.id.txt_edit_profile).setOnClickListener(this);
		findViewById(R.id.txt_favourite_leagues).setOnClickListener(this);
		findViewById(R.id.txt_fan_teams).setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// The two share checks are plain ifs, not part of the chain below; a toggle view matches
		// none of the later branches, so only its toast runs.
		if (view == btn_toggle_fbshare) {
		
			Toast.makeText(ctx, "You share facebook", Toast.LENGTH_SHORT).show();
			
		}
		if (view == btn_toggle_twittershare) {
			
			Toast.makeText(ctx, "You share twitter", Toast.LENGTH_SHORT).show();
			
		}
		
		if (view == btn_save) 
		{
			// Example of the checks below: an empty password stops at the first error; "abc12" in
			// both fields passes the match but fails the six-character rule and clears the
			// password field; "abcdef" in both reaches the connectivity check and is posted.
			strPassword=edit_txt_password.getText().toString();
			strConfPass=edit_txt_confirm_password.getText().toString();
			
			if (strPassword.equalsIgnoreCase(""))
			{
				edit_txt_password.setError("Please Enter Password");
				edit_txt_password.clearComposingText();
				edit_txt_password.clearFocus();
				edit_txt_password.requestFocus();
				
			}
			else if (strConfPass.equalsIgnoreCase("")) 
			{
				edit_txt_confirm_password.setError("Please Re-Enter Password ");
				edit_txt_confirm_password.clearComposingText();
				edit_txt_confirm_password.clearFocus();
				edit_txt_confirm_password.requestFocus();	
				
			}
			else if (strPassword==null||strPassword.length()==0) 
			{
				//Do Nothing
			}
			else 
			{
				if (strPassword.equals(strConfPass))
				{
					if (strPassword.length()<6) 
					{
						edit_txt_password.requestFocus();
						edit_txt_password.setError("Password length must be of six character");
						edit_txt_password.setText("");
						edit_txt_password.setText("");
					}
					
					else 
					{
						if (Helper.isConnectingToInternet(ctx)) 
						{
							json = new JSONObject();
							try {
								// The request body pairs the current user's id from Constants with
								// the new password.
								json.put("user_id", Constants.USER_ID);
								json.put("password", strPassword);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							new SettingsPost(json).execute(Constants
									.RESET_PASSWORD);
						}
						else 
						{
							Helper.showPopUp(ctx,"Opps !!! No Connectivity");			
						}
					}
					
				}
				else 
				{
					// On a mismatch both fields get the error and are emptied; the confirm field
					// asks for focus last, so it ends up focused.
					edit_txt_password.requestFocus();
					edit_txt_password.setError("Password doesn't match");
					
					edit_txt_confirm_password.requestFocus();
					edit_txt_confirm_password.setError("Password doesn't match");
					edit_txt_confirm_password.setText("");
					edit_txt_password.setText("");

				}
				
			}
		}
		else if (view==btn_cancel) 
		{
			// Cancel clears the errors as well as the text, so no stale error icon stays on an
			// empty field.
			edit_txt_password.setError(null);
			edit_txt_confirm_password.setError(null);
			edit_txt_confirm_password.setText("");
			edit_txt_password.setText("");
		}
		else if (view==btn_close_acct) 
		{
			// API for close the account
			json = new JSONObject();
			try {
				json.put("user_id", Constants.USER_ID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only the user id is sent, and a 200 reply runs the same logout path as a password
			// reset.
			new SettingsPost(json).execute(Constants
					.DELETE_ACCOUNT);
			
			
		}
		else if (view.getId()==R.id.txt_edit_profile) 
		{
			startActivity(new Intent(this, Edit_Profile.class));
		}
		else if (view.getId()==R.id.txt_favourite_leagues) 
		{
			// The app keeps no list of the user's leagues, so the edit starts from none
			Intent intent = new Intent(this, Signup_SecondMod.class);
			intent.putExtra("comingFrom", "Edit");
			// country_id carries the stored area id, which onPostExecute sets to the empty string
			// after a successful post.
			intent.putExtra("country_id", Constants.AREA_ID);
			intent.putExtra("favLeagues", new ArrayList<String>());
			startActivity(intent);
		}
		else if (view.getId()==R.id.txt_fan_teams) 
		{
			// Nor of the user's teams: the edit starts from none
			Intent intent = new Intent(this, Signup_Last.class);
			intent.putExtra("comingFrom", "Edit");
			intent.putExtra("country_id", Constants.AREA_ID);
			intent.putExtra("favLeagues", new ArrayList<String>());
			intent.putExtra("fav_Teams", new ArrayList<String>());
			startActivity(intent);
		}

	}
	
	public void showProgressDialog() {
		// A dialog needs an activity context; the application context has no window token
		progressDialog = new ProgressDialog(FragmentSettings.this);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Sending Request...");
		progressDialog.show();

	}

	public void dismissProgressDialog() {
		// The isShowing guard makes a second call harmless once the dialog is gone; progressDialog
		// must already be set, which onPreExecute ensures.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog.cancel();
		}
	}
	
	/**
	 * Runs one POST per instance: the URL is the first execute argument and the body is the JSON
	 * given to the constructor. An AsyncTask can execute only once, so each click builds a new
	 * one.
	 */
	private class SettingsPost extends AsyncTask<String, Void, String> {
		JSONObject strData;
		StringBuilder stringBuilder;

		public SettingsPost(JSONObject strData) {
			this.strData = strData;
		}

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);
			stringBuilder = new StringBuilder();
			String strLine = null;

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			// The JSON text becomes the value of a single form field named data, URL-encoded into
			// the body.
			nameValuePair.add(new BasicNameValuePair("data", strData
					.toString()));

			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			HttpResponse httpResponse;

			try {
				httpResponse = httpClient.execute(httpPost);
				Log.d("Http Response:", httpResponse.toString());
				InputStream inputStream = httpResponse.getEntity().getContent();

				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

				// Lines are joined without their line breaks, which JSON parsing does not need.
				while ((strLine = bufferedReader.readLine()) != null) {
					stringBuilder.append(strLine);
				}
			} catch (ClientProtocolException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			// The result is never empty: with no body, including after any exception above, the
			// fixed message text is returned instead; a failure part-way through returns the
			// partial body.
			return stringBuilder.length() > 0 ? stringBuilder.toString()
					: stringBuilder
							.append("Server not Responding, Try again..!!!")
							.toString();
			
		}

		@Override
		protected void onPostExecute(String result) {
			// Example: when the server gives no reply, result is the fallback message, new
			// JSONObject fails on it, and the catch shows that text as a toast.
			if (result != null && !result.equalsIgnoreCase("")) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(result);
					// getString also turns a numeric code into text, so a JSON 200 and "200" both
					// match; a missing code or message key throws and lands in the catch.
					String response = jsonObj.getString("code");
					final String message = jsonObj.getString("message");
					if (response.equalsIgnoreCase("200")) {
						Helper.showToast(ctx, message, 2L, 128);
						// Removing the five user keys and committing synchronously, then blanking
						// the matching Constants fields, logs the user out both in storage and in
						// memory.
						sharedpreferences = ctx.getSharedPreferences("MyPreference",Context.MODE_PRIVATE);
						ed = sharedpreferences.edit();
						ed.remove("user_id");
						ed.remove("area_id");
						ed.remove("profile_pic");
						ed.remove("user_name");
						ed.remove("short_name");
						ed.commit();
						Constants.AREA_ID="";
						Constants.USER_ID="";
						Constants.PROFILE_PICTURE = "";
						Constants.USER_NAME = "";
						Constants.USER_SHORT_NAME="";
						Intent intent = new Intent(ctx,Home_Activity.class);
						// CLEAR_TASK needs NEW_TASK alongside it; together they finish every
						// activity in the task, this one included, and start Home_Activity as its
						// root.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);

					} else {
						Helper.showToast(ctx, message, 2L, 128);
					}
				} catch (JSONException e) {
					Helper.showToast(ctx, result, 2L, 128);
					e.printStackTrace();
				}
				
				// The dialog is dismissed inside the check, which always holds because of
				// doInBackground's fallback text.
				dismissProgressDialog();
				

			}
			super.onPostExecute(result);

		}

		@Override
		protected void onPreExecute() {
				// onPreExecute runs on the main thread before doInBackground, so the dialog is up
				// before the request is sent.
				showProgressDialog();
			super.onPreExecute();
		}

	}

}
