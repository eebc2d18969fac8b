/*
 * Signs in through LocalSignIn's Google provider, then posts the account's email, id and type to
 * the login service with Volley and branches on the reply. The profile and the JSON body are
 * fields because the request's callbacks and getParams run later, after onCreate has returned. On
 * a 200 code, onLogin stores the session in MyPreference and copies it into Constants before it
 * opens Home_Activity. Any other parsed reply opens Signon with the profile, and every path
 * through onLogin ends with finish().
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvaria.bean.UserProfile;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;
import com.localsignin.LocalSignIn;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google+ sign-in: a known Google user is signed in (result 1 closes MainActivitySocial), an
 * unknown one gets the sign-up form pre-filled.
 */
public class GooglePlusActivity extends Activity {

	UserProfile user;
	ProgressDialog progressDialog;
	/**
	 * Filled once in onCreate and read by getParams when Volley builds the request body.
	 */
	final JSONObject json = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<String, String> me = LocalSignIn.signIn("google");
		// A null map means the provider sign-in failed, so the activity closes and returns before
		// any request is sent.
		if (me == null) {
			Toast.makeText(getApplicationContext(), "Google+ Login Failed", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		user = new UserProfile();
		user.setEmail(me.get("email"));
		user.setFirst_name(me.get("first_name"));
		user.setLast_name(me.get("last_name"));
		user.setStrLoginType(Constants.GOOGLE);
		user.setStrSocialId(me.get("id"));
		// A failure here is only logged, and the request still goes out with whatever keys were
		// already set.
		try {
			json.put("email", me.get("email"));
			json.put("id", me.get("id"));
			json.put("dev_id", "1234567");
			json.put("type", Constants.GOOGLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Authenticating the User...");
		progressDialog.show();
		// The body is one form field, "data", holding the JSON text. Both callbacks dismiss the
		// dialog before onLogin runs.
		VolleyHandler.getRequestQueue().add(new StringRequest(Request.Method.POST, Constants.LOGIN_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressDialog.dismiss();
						onLogin(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.dismiss();
						// This text is not JSON, so onLogin's parse fails, its catch shows the
						// text as a toast, and the activity finishes.
						onLogin("Server not Responding, Try again..!!!");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("data", json.toString());
				return params;
			}
		});
	}

	void onLogin(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			Intent i = new Intent(this, Signon.class);
			// The code is compared as text, ignoring case. Any other code treats the account as
			// unknown and leads to the sign-up form.
			if (jsonObj.getString("code").equalsIgnoreCase("200")) {
				String user_id = jsonObj.getString("user_id");
				SharedPreferences sharedpreferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
				String strUserId = sharedpreferences.getString("user_id", "");
				SharedPreferences.Editor ed = sharedpreferences.edit();
				// When a different user was stored before, their short_name is dropped so this
				// user does not inherit it. An empty stored id means no earlier user, and nothing
				// is dropped.
				if (!strUserId.equalsIgnoreCase("") && !strUserId.equalsIgnoreCase(user_id))
					ed.remove("short_name");
				// commit() writes before returning, and the reads below take the new values back
				// from the same preferences.
				ed.putString("user_id", user_id).putString("area_id", jsonObj.getString("area_id"))
						.putString("profile_pic", jsonObj.getString("profile_picture"))
						.putString("user_name", jsonObj.getString("first_name") + " " + jsonObj.getString("last_name"))
						.putString("user_type", jsonObj.getString("user_type")).commit();
				Constants.USER_NAME = sharedpreferences.getString("user_name", "");
				Constants.USER_SHORT_NAME = sharedpreferences.getString("short_name", "");
				Constants.PROFILE_PICTURE = sharedpreferences.getString("profile_pic", "");
				Constants.AREA_ID = sharedpreferences.getString("area_id", "");
				Constants.USER_ID = user_id;
				Constants.USER_TYPE = sharedpreferences.getString("user_type", "");
				i = new Intent(this, Home_Activity.class);
				// The result is set before the finish() below, so it reaches the activity that
				// started this one.
				setResult(1);
			} else {
				i.putExtra("profile", user);
				i.putExtra("socialType", Constants.GOOGLE);
			}
			// CLEAR_TOP removes any activities above an existing instance of the target in its
			// task before that target is shown.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} catch (JSONException e) {
			// A reply that is not JSON, or that lacks one of the keys read above, lands here and
			// is shown as raw text.
			Helper.showToast(this, result, 2L, 128);
		}
		finish();
	}
}
