/*
 * Covers the splash screen's routing and e-mail sign-in against the local server. The first test
 * launches three times. With no stored user the splash opens the social screen; with a signed-in
 * user and a just_reg flag it opens the social screen again and clears the flag; the third launch
 * opens Home_Activity. The second test runs the e-mail form through both empty-field errors and a
 * rejected password, then signs in for real. It checks the stored preferences and Constants
 * afterwards.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.belvaria.ui.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartSignInTest {

	/**
	 * This is the preference file that TestBackend.signIn writes, so tests can both seed the
	 * stored user and read it back.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
	}

	@Test
	public void splashRoutesNewSignedInAndJustRegisteredUsers() throws Exception {
		assertEquals(MainActivitySocial.class.getName(), launch().getComponent().getClassName());
		signIn("41", "Sam Start");
		// The flag is written with commit rather than apply, so it is on disk before the next
		// launch reads it.
		prefs().edit().putString("just_reg", "true").commit();
		assertEquals(MainActivitySocial.class.getName(), launch().getComponent().getClassName());
		// The splash consumes the flag, so the just-registered detour happens only once.
		assertFalse(prefs().contains("just_reg"));
		assertEquals(Home_Activity.class.getName(), launch().getComponent().getClassName());
		// That launch also copied the stored name into Constants.USER_NAME.
		assertEquals("Sam Start", Constants.USER_NAME);
	}

	/** From the social screen's e-mail link: empty fields, a wrong password, then the right one (not all Latin-1). */
	@Test
	public void signInWithEmailAndPassword() throws Exception {
		// register sends the password as JSON inside a UTF-8 URL-encoded form, so the app's own
		// sign-in request must encode the same character the same way to match.
		String id = register("start.mail@example.com", "secret12\u0142");
		Activity social = Robolectric.buildActivity(MainActivitySocial.class, launch()).setup().get();
		social.findViewById(R.id.social_signin_usingemail).performClick();
		// The intent recorded for the e-mail link is used to build the login screen, so that
		// screen gets whatever extras the link sent.
		final Activity login = Robolectric.buildActivity(MainActivity.class, shadowOf(social).getNextStartedActivity()).setup().get();
		EditText email = (EditText) login.findViewById(R.id.editEmailAddress), pass = (EditText) login.findViewById(R.id.editPassword);
		login.findViewById(R.id.btnSignIn).performClick();
		assertEquals("Email can't be empty", email.getError().toString());
		email.setText("start.mail@example.com");
		login.findViewById(R.id.btnSignIn).performClick();
		assertEquals("Please enter password", pass.getError().toString());
		pass.setText("wrong12");
		login.findViewById(R.id.btnSignIn).performClick();
		// A rejected sign-in shows only a toast, and the next line checks that no activity is
		// started.
		waitFor(() -> "Invalid e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		pass.setText("secret12\u0142");
		login.findViewById(R.id.btnSignIn).performClick();
		// The intent is kept in a one-element array because a lambda may capture only effectively
		// final locals.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(Home_Activity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(id, prefs().getString("user_id", ""));
		// Test User is built from the first and last names that register sends.
		assertEquals("Test User", prefs().getString("user_name", ""));
		assertEquals(id, Constants.USER_ID);
		assertEquals("Test User", Constants.USER_NAME);
		// After handing off to home, the login screen finishes itself.
		assertTrue(login.isFinishing());
	}
}
