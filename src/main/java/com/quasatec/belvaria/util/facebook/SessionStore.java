/*
 * Saves, restores and clears the Facebook session's token and expiry, kept in private preferences
 * under fixed keys.
 */
package com.quasatec.belvaria.util.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook access token and its expiry in the preferences "facebook-session".
 */
public class SessionStore {

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-session";

	public static boolean save(Facebook session, Context context) {
		// The result is commit()'s: true once both values are written.
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(TOKEN, session.getAccessToken())
				.putLong(EXPIRES, session.getAccessExpires()).commit();
	}

	public static boolean restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// Missing values give a null token and an expiry of 0, so a cleared or never-saved store
		// restores an empty session.
		session.setAccessToken(savedSession.getString(TOKEN, null));
		session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
		// The result is whatever the session reports after both values are set, so callers learn
		// whether the stored session can be used.
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		// clear() removes every key in this preferences file, not only the two written here.
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
