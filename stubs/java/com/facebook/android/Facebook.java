// Local stand-in for the legacy Facebook SDK sign-in, not the real library: the identity comes from the system properties facebook.id, facebook.email, facebook.first_name, facebook.last_name.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private String accessToken;
	private long accessExpires;

	/**
	 * The app id is ignored; the legacy SDK constructor throws IllegalArgumentException on a null
	 * id.
	 */
	public Facebook(String appId) {
	}

	private static String p(String k) {
		return System.getProperty("facebook." + k, "");
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		if (p("id").isEmpty()) {
			listener.onFacebookError(new FacebookError("No Facebook identity set (facebook.id)"));
			return;
		}
		accessToken = "local-" + p("id");
		accessExpires = 0;
		Bundle b = new Bundle();
		b.putString("access_token", accessToken);
		b.putString("expires_in", "0");
		listener.onComplete(b);
	}

	/**
	 * This is empty here, whereas in the legacy SDK it hands the sign-in activity's result to the
	 * pending DialogListener.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) throws IOException {
		if (!"me".equals(graphPath) || !isSessionValid() || p("id").isEmpty())
			throw new IOException("Cannot request " + graphPath);
		try {
			return new JSONObject().put("id", p("id")).put("email", p("email")).put("first_name", p("first_name"))
					.put("last_name", p("last_name")).put("name", (p("first_name") + " " + p("last_name")).trim()).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
