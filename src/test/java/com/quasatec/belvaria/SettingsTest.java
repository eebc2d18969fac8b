/*
 * Tests the Settings screen, reached from the home drawer: the password change rules and closing
 * the account, both run against the local backend. Each helper moves to the next screen by
 * building the activity that the previous one started through Robolectric. Both flows end signed
 * out, and landing() follows Home_Activity on to the MainActivitySocial sign-in landing.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belvaria.app.util.DrawerMenu;
import com.belvaria.ui.utils.Constants;
import com.quasatec.belvaria.fragment.FragmentSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the drawer: change password and close account against the local backend, each leading to the sign-in landing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * FragmentSettings is started as an activity, so it is built from the intent that the drawer
	 * tap left on the home screen.
	 */
	static FragmentSettings settings(Home_Activity home) {
		PeopleSteps.drawerRow(home, DrawerMenu.SETTINGS).findViewById(R.id.drawer_listfourth_settings).performClick();
		return Robolectric.buildActivity(FragmentSettings.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** The signed-in user's app from its start, Settings from the drawer, a row tapped: the screen it opens. */
	static <T extends Activity> T row(int row, Class<T> screen) throws Exception {
		// The home screen is built from TestBackend.launch() for whichever user is already signed
		// in. The started intent is checked against screen before that screen is built.
		FragmentSettings s = settings(Robolectric.buildActivity(Home_Activity.class, TestBackend.launch()).setup().get());
		s.findViewById(row).performClick();
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Signed out, Settings opens Home_Activity, which leads to the sign-in landing; returns the landing's intent. */
	static Intent landing(FragmentSettings s) throws Exception {
		Intent next = SignUpSteps.next(s);
		assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
		// Signing out must already have removed user_id from MyPreference before Home_Activity is
		// built.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).contains("user_id"));
		Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
		// With no user saved, Home_Activity finishes during setup and starts the landing instead.
		assertTrue(home.isFinishing());
		next = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivitySocial.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void changePassword() throws Exception {
		FragmentSettings s = settings(HomeHubTest.home("set1@example.com"));
		// Constants.USER_ID is read now, while signed in, so the id can be compared after signing
		// in again.
		String id = Constants.USER_ID;
		EditText pw = (EditText) s.findViewById(R.id.edit_txt_password), confirm = (EditText) s.findViewById(R.id.edit_txt_confirm_password);
		s.findViewById(R.id.btn_save).performClick();
		// An empty password is refused before any length check runs.
		assertEquals("Please Enter Password", pw.getError().toString());
		pw.setText("abc");
		confirm.setText("abc");
		s.findViewById(R.id.btn_save).performClick();
		assertEquals("Password length must be of six character", pw.getError().toString());
		// The refused save must leave the backend's password unchanged.
		assertEquals("secret1", TestBackend.server().store.users.get(id).get("password"));
		pw.setText("newpass1");
		confirm.setText("newpass1");
		s.findViewById(R.id.btn_save).performClick();
		// landing() waits for the next started activity, so the change request has finished before
		// the toast is read.
		Intent landing = landing(s);
		assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
		MainActivity login = SignUpSteps.emailSignIn(landing);
		SignUpSteps.type(login, R.id.editEmailAddress, "set1@example.com");
		SignUpSteps.type(login, R.id.editPassword, "newpass1");
		login.findViewById(R.id.btnSignIn).performClick();
		assertEquals(Home_Activity.class.getName(), SignUpSteps.next(login).getComponent().getClassName());
		// Signing in with the new password gives back the same user id, so the password was
		// changed on the same account.
		assertEquals(id, Constants.USER_ID);
	}

	@Test
	public void closeAccount() throws Exception {
		FragmentSettings s = settings(HomeHubTest.home("set2@example.com"));
		String id = Constants.USER_ID;
		s.findViewById(R.id.btn_close_acct).performClick();
		landing(s);
		assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
		// Closing the account removes the user's id from the backend store.
		assertFalse(TestBackend.server().store.users.containsKey(id));
	}
}
