/*
 * Tests Facebook, Twitter and Google sign-in from the social landing. Each service's user is set
 * up as system properties before the button is tapped. A known social id leads to Home_Activity
 * with the user id saved. A new id leads to the Signon form, with the social id and the service's
 * details filled in and no user saved. signInWith shares its last screen and its for-result intent
 * with the tests through fields. signOut runs after each test and in the middle of a test to clear
 * both the properties and the saved preferences.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaria.bean.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/**
 * Each test signs in a user registered with that service's id, then signs out and tries a new id
 * that has no account.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
	/**
	 * The social screen from the latest signInWith call. Tests check whether it finishes.
	 */
	MainActivitySocial social;
	/**
	 * The activity the social screen started for a result. It is only set for services other than
	 * Facebook, and googlePlus reads its request code and sends its result back.
	 */
	ShadowActivity.IntentForResult started;

	@After
	public void signOut() {
		// Clears every service.key property so one sign-in's identity cannot reach the next call
		// or the next test.
		for (String s : new String[]{"facebook", "twitter", "google"}) for (String k : new String[]{"id", "name", "email", "first_name", "last_name"}) System.clearProperty(s + "." + k);
		for (String p : new String[]{"MyPreference", "demo_twitter_oauth"}) RuntimeEnvironment.getApplication().getSharedPreferences(p, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** Taps a network on the social screen with that service signed in as id; returns what the sign-in opens. */
	Intent signInWith(int button, String service, String id) throws Exception {
		String[] kv = {"id", id, "name", "solcial", "email", id + "@example.com", "first_name", "Sol", "last_name", "Cial"};
		for (int i = 0; i < kv.length; i += 2) System.setProperty(service + "." + kv[i], kv[i + 1]);
		ActivityController<MainActivitySocial> c = Robolectric.buildActivity(MainActivitySocial.class, launch()).setup();
		social = c.get();
		social.findViewById(button).performClick();
		Activity from = social;
		// Facebook starts its next screen from the social screen itself. The other services start
		// a login screen and also an activity for a result, and the login screen is built from its
		// own intent.
		if (!service.equals("facebook")) {
			Intent login = shadowOf(social).getNextStartedActivity();
			started = shadowOf(social).getNextStartedActivityForResult();
			from = Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup().get();
			// For Twitter the answer arrives on the social screen, which has to be paused and
			// resumed before it starts the next screen.
			if (service.equals("twitter")) {
				from = social;
				c.pause().resume();
			}
		}
		final Activity a = from;
		final Intent[] next = new Intent[1];
		// The sign-in finishes asynchronously, so the next started activity is polled for on
		// whichever screen ends the flow.
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	static String userId() {
		// Empty when no user id is saved, which means nobody is signed in.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).getString("user_id", "");
	}

	/**
	 * The new-user form carries the service's short type and the social id, and no user id may be
	 * saved yet.
	 */
	static void assertSignUpFormFor(Intent i, String type, String socialId) {
		assertEquals(Signon.class.getName(), i.getComponent().getClassName());
		assertEquals(type, i.getStringExtra("socialType"));
		UserProfile p = (UserProfile) i.getSerializableExtra("profile");
		assertEquals(socialId, p.getStrSocialId());
		assertEquals("", userId());
	}

	@Test
	public void facebook() throws Exception {
		String id = register(Map.of("email", "fb.known@example.com", "fb_id", "fb-known", "first_name", "Fay", "last_name", "Book"));
		// A known Facebook id goes straight to Home_Activity and saves that account's id.
		assertEquals(Home_Activity.class.getName(), signInWith(R.id.layoutFacebook, "facebook", "fb-known").getComponent().getClassName());
		assertEquals(id, userId());
		assertTrue(social.isFinishing());
		signOut();
		Intent form = signInWith(R.id.layoutFacebook, "facebook", "fb-new");
		assertSignUpFormFor(form, "fb", "fb-new");
		assertEquals("fb-new@example.com", ((UserProfile) form.getSerializableExtra("profile")).getEmail());
	}

	@Test
	public void twitter() throws Exception {
		String id = register(Map.of("email", "tw.known@example.com", "tw_id", "tw-known", "first_name", "Tim", "last_name", "Bird"));
		assertEquals(Home_Activity.class.getName(), signInWith(R.id.layoutTwitter, "twitter", "tw-known").getComponent().getClassName());
		assertEquals(id, userId());
		signOut();
		Intent form = signInWith(R.id.layoutTwitter, "twitter", "tw-new");
		assertSignUpFormFor(form, "tw", "tw-new");
		Activity signon = Robolectric.buildActivity(Signon.class, form).setup().get();
		// For Twitter the form shows the service's name, "solcial", in place of the e-mail, and
		// leaves an e-mail field open to fill in.
		assertEquals("solcial", ((TextView) signon.findViewById(R.id.txtEmailId)).getText().toString());
		assertEquals(View.VISIBLE, signon.findViewById(R.id.editEmail).getVisibility());
	}

	@Test
	public void googlePlus() throws Exception {
		String id = register(Map.of("email", "gl.known@example.com", "gl_id", "gl-known", "first_name", "Gil", "last_name", "Plus"));
		Intent home = signInWith(R.id.layoutGooglePlus, "google", "gl-known");
		assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
		assertEquals(id, userId());
		// Google's for-result activity uses request code 101. Sending back result 1 finishes the
		// social screen.
		assertEquals(101, started.requestCode);
		shadowOf(social).receiveResult(started.intent, 1, null);
		assertTrue(social.isFinishing());
		signOut();
		Intent form = signInWith(R.id.layoutGooglePlus, "google", "gl-new");
		assertSignUpFormFor(form, "gl", "gl-new");
		Activity signon = Robolectric.buildActivity(Signon.class, form).setup().get();
		// The form is filled in from the Google details, the first name and the e-mail.
		assertEquals("Sol", ((EditText) signon.findViewById(R.id.editFirstName)).getText().toString());
		assertEquals("gl-new@example.com", ((TextView) signon.findViewById(R.id.txtEmailId)).getText().toString());
	}
}
