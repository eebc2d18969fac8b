/*
 * Starts the app as a freshly registered, signed-in user and checks the home hub. home registers,
 * signs in under the display name Test User and follows the launch intent, which must lead to
 * Home_Activity. shown reads the fragment in the main container, and the drawer tests compare it
 * after each row is clicked. Sign-out is checked by catching System.exit with a temporary
 * SecurityManager and then checking the finished activity, the cleared preferences and static user
 * id, and where the next launch leads.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.belvaria.app.util.DrawerMenu;
import com.belvaria.ui.utils.Constants;
import com.quasatec.belvaria.adapter.DrawerList_itemAdapter;
import com.quasatec.belvaria.fragment.FragmentFriends;
import com.quasatec.belvaria.fragment.FragmentLeaderbord;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_SportLanding;
import com.quasatec.belvaria.fragment.FragmentMyFavoirite;
import com.quasatec.belvaria.fragment.FragmentSettings;
import com.quasatec.belvaria.fragment.HomeFragment;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home hub from the app's start: Home_Activity, its drawer, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class HomeHubTest {

	static Home_Activity home(String email) throws Exception {
		TestBackend.signIn(TestBackend.register(email, "secret1"), "Test User");
		Intent next = TestBackend.launch();
		assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Home_Activity.class, next).setup().get();
	}

	static Fragment shown(Home_Activity home) {
		// Drawer rows that show a screen inside the hub replace the fragment in this container, so
		// this returns what the user currently sees.
		return home.getSupportFragmentManager().findFragmentById(R.id.screen_default_container);
	}

	@Test
	public void signedInUserReachesHome() throws Exception {
		assertTrue(shown(home("hub1@example.com")) instanceof HomeFragment);
	}

	@Test
	public void drawerItemsOpenTheirScreens() throws Exception {
		final Home_Activity home = home("hub2@example.com");
		// Each pair is a drawer row id and the exact fragment class it must show; HOME comes last,
		// so the loop ends back at the start screen.
		Object[][] screens = {{DrawerMenu.TIMELINE, FragmentMyFavoirite.class}, {DrawerMenu.FRIENDS, FragmentFriends.class},
				{DrawerMenu.LEADERBOARD, FragmentLeaderbord.class}, {DrawerMenu.SPORTS, FragmentMatchDetails_SportLanding.class},
				{DrawerMenu.HOME, HomeFragment.class}};
		for (Object[] s : screens) {
			PeopleSteps.drawerRow(home, (Integer) s[0]).performClick();
			// The class is compared with ==, so a subclass would not pass; isResumed makes sure
			// the transaction has finished before the next click.
			TestBackend.waitFor(() -> shown(home) != null && shown(home).isResumed() && shown(home).getClass() == s[1]);
			// The sleep and the idle let delayed main-looper work from this screen run before the
			// next row is clicked.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Fragment before = shown(home);
		PeopleSteps.drawerRow(home, DrawerMenu.MY_CREDITS).performClick();
		PeopleSteps.drawerRow(home, DrawerMenu.ABOUT).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// MY_CREDITS and ABOUT must leave the very same fragment instance in place.
		assertSame(before, shown(home));
		// Settings is a button inside the drawer's settings row, and it starts an activity instead
		// of swapping the fragment.
		PeopleSteps.drawerRow(home, DrawerMenu.SETTINGS).findViewById(R.id.drawer_listfourth_settings).performClick();
		assertEquals(FragmentSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// the header bound again after the list made an item row, as when it scrolls back into view
		RecyclerView drawer = (RecyclerView) home.findViewById(R.id.navigation_drawer);
		DrawerList_itemAdapter a = (DrawerList_itemAdapter) drawer.getAdapter();
		// Creating a holder of view type 1 first, and then binding position 0 to the header's
		// holder, must still show the signed-in name in the header.
		a.onCreateViewHolder(drawer, 1);
		a.onBindViewHolder((DrawerList_itemAdapter.MyHolderView) drawer.getChildViewHolder(PeopleSteps.drawerRow(home, DrawerMenu.HOME)), 0);
		assertEquals("Test User", PeopleSteps.text(PeopleSteps.drawerRow(home, DrawerMenu.HOME).findViewById(R.id.tv_header_profile_username)));
	}

	@Test
	public void signOutLeavesTheAppSignedOut() throws Exception {
		Home_Activity home = home("hub3@example.com");
		PeopleSteps.drawerRow(home, DrawerMenu.SETTINGS).findViewById(R.id.drawer_listfourth_signout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// This is a one-element array so the anonymous SecurityManager can record the exit status.
		final int[] exit = {-1};
		// checkPermission allows everything else, while checkExit records the status and throws,
		// so System.exit does not stop the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) { }
			@Override public void checkExit(int status) { exit[0] = status; throw new SecurityException("exit"); }
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException expected) {
		} finally {
			// Removing the manager in finally lets later tests and the runner exit normally, even
			// if the click throws something else.
			System.setSecurityManager(null);
		}
		// Sign-out must exit with status 0, finish the activity, remove user_id from MyPreference,
		// empty the static Constants.USER_ID, and make the next launch go to the social sign-in
		// screen.
		assertEquals(0, exit[0]);
		assertTrue(home.isFinishing());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).contains("user_id"));
		assertEquals("", Constants.USER_ID);
		assertEquals(MainActivitySocial.class.getName(), TestBackend.launch().getComponent().getClassName());
	}
}
