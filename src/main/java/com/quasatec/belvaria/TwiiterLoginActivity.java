/*
 * Runs the Twitter sign-in in onCreate, writes the result to its own preferences when there is
 * one, and finishes at once either way. isActive checks only that a token key is present, so any
 * stored token counts.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.localsignin.LocalSignIn;

import java.util.Map;

/**
 * Twitter sign-in: keeps the access token and the Twitter user in the preferences
 * "demo_twitter_oauth", where MainActivitySocial picks them up on resume.
 */
public class TwiiterLoginActivity extends Activity {

	static final String PREF_NAME = "demo_twitter_oauth";

	public static boolean isActive(Context ctx) {
		// A missing key yields the null default, so isActive returns false.
		return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString("demo_oauth_token", null) != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<String, String> me = LocalSignIn.signIn("twitter");
		if (me == null) {
			Toast.makeText(getApplicationContext(), "Twitter Login Failed", Toast.LENGTH_SHORT).show();
		} else {
			// commit() writes before finish(), so the values are already stored when the starting
			// activity resumes.
			getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString("demo_oauth_token", me.get("token"))
					.putString("demo_oauth_token_secret", me.get("token")).putString("user_id", me.get("id"))
					.putString("user_name", me.get("name")).commit();
		}
		finish();
	}
}
