/*
 * Walks through user profiles against the local server. Another user's profile is reached from a
 * timeline avatar and its team and player pictures open detail pages. The own profile is opened
 * from the drawer, and its settings icon starts the edit screen for a result. On another user's
 * profile the same imgSettings view is the follow toggle, which toggle() taps and checks against
 * both the screen and the server. The last test removes a user from the server's store after the
 * suggestion list shows them, so opening that profile ends in a "No Records Found !" toast.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.belvaria.app.util.DrawerMenu;
import com.belvaria.bean.UserProfile;
import com.quasatec.belvaria.fragment.FragmentPlayerProfile;
import com.quasatec.belvaria.fragment.FragmentTeamDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profiles from the app's start: another user's from a timeline avatar, one's own from the drawer, follow, edit. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

	/**
	 * Checks the intent targets the profile activity, builds it, and returns once the first name
	 * is filled, meaning the profile reply has been handled.
	 */
	static UserProfileFragmentActivity open(Intent i) throws Exception {
		assertEquals(UserProfileFragmentActivity.class.getName(), i.getComponent().getClassName());
		UserProfileFragmentActivity p = Robolectric.buildActivity(UserProfileFragmentActivity.class, i).setup().get();
		TestBackend.waitFor(() -> !text(p.findViewById(R.id.txtfirstname)).isEmpty());
		return p;
	}

	/**
	 * Each call takes the next intent that from has recorded, so it must follow each tap once, in
	 * tap order.
	 */
	static FragmentActivity container(Activity from) {
		return Robolectric.buildActivity(BaseFragmentContainer.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	@Test
	public void anotherUsersProfileFromATimelineAvatar() throws Exception {
		// Bram gets the extra ids 101 and 1011. The test opens pages for them later, expecting
		// Bayside Strikers and Arjun Mehta.
		String me = user("Ulla", null), bram = user("Bram", "101", "1011"), cato = user("Cato", null);
		// Bram ends up with two followers, me and Cato, and follows one user, Cato, which is why
		// "2 1" is expected below.
		TimelineSteps.follow(me, bram);
		TimelineSteps.follow(cato, bram);
		TimelineSteps.follow(bram, cato);
		TimelineSteps.post(bram, "0", "Bram on the pitch");
		Home_Activity home = TimelineSteps.timeline(me, 1);
		TimelineSteps.card(home, "Bram on the pitch").findViewById(R.id.img_user_pic).performClick();
		UserProfileFragmentActivity p = open(shadowOf(home).getNextStartedActivity());
		assertEquals("Bram Lee", text(p.findViewById(R.id.txtfirstname)) + " " + text(p.findViewById(R.id.txtlastname)));
		assertEquals("2 1", text(p.findViewById(R.id.txtFollowersCount)) + " " + text(p.findViewById(R.id.txtFollowingCount)));
		p.findViewById(R.id.imgTeam).performClick();
		// The team picture starts a container activity that shows the team details.
		FragmentActivity team = container(p);
		TestBackend.waitFor(() -> "Bayside Strikers".equals(text(team.findViewById(R.id.sports_team_details_tv_team_name))));
		p.findViewById(R.id.imgPlayer1_profile).performClick();
		FragmentActivity player = container(p);
		// The player picture opens the player profile fragment inside a container.
		assertEquals(FragmentPlayerProfile.class, player.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
		TestBackend.waitFor(() -> "Arjun Mehta".equals(text(player.findViewById(R.id.player_profile_tv_player_name))));
	}

	@Test
	public void ownProfileFromTheDrawerAndTheEditHandOff() throws Exception {
		String me = user("Olga", "102", "1021");
		// Pavo following Olga gives her one follower while she follows no one: "1 0" below.
		TimelineSteps.follow(user("Pavo", null), me);
		Home_Activity home = home(me);
		ownProfile(home, "Olga");
		// On one's own profile imgSettings shows the settings icon, and the test taps it as an
		// edit button.
		assertEquals(R.drawable.ic_drawer_settings, icon(home.getWindow().getDecorView(), R.id.imgSettings));
		assertEquals("1 0", text(home.findViewById(R.id.txtFollowersCount)) + " " + text(home.findViewById(R.id.txtFollowingCount)));
		assertEquals("Olga Lee", RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).getString("user_name", ""));
		home.findViewById(R.id.imgSettings).performClick();
		// The edit screen is started for a result and gets "Edit" as comingFrom and the profile as
		// a serializable extra.
		Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Signon.class.getName(), edit.getComponent().getClassName());
		assertEquals("Edit", edit.getStringExtra("comingFrom"));
		assertEquals("Olga", ((UserProfile) edit.getSerializableExtra("profile")).getFirst_name());
		home.findViewById(R.id.imgTeam).performClick();
		// The own profile's team opens inside Home_Activity's screen_default_container rather than
		// in a new activity.
		TestBackend.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.screen_default_container) instanceof FragmentTeamDetails
				&& "Capital Chargers".equals(text(home.findViewById(R.id.sports_team_details_tv_team_name))));
	}

	/** Taps the picture of the named row of a list; returns the profile it opens. */
	static UserProfileFragmentActivity avatar(Activity from, int list, String name) throws Exception {
		// The test waits until the named row is present, then looks it up again, since the lambda
		// does not keep what it found.
		TestBackend.waitFor(() -> row((ListView) from.findViewById(list), name) != null);
		row((ListView) from.findViewById(list), name).findViewById(R.id.following_list_item_iv_user_pic).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Taps the profile's follow icon; waits for the icon it turns to and the follower count shown, then checks the server's. */
	static void toggle(UserProfileFragmentActivity p, int shows, String user, String me, String followers) throws Exception {
		// On someone else's profile imgSettings is the follow toggle.
		p.findViewById(R.id.imgSettings).performClick();
		// Both the new icon and the follower count must show before the server's count is
		// compared.
		TestBackend.waitFor(() -> icon(p.getWindow().getDecorView(), R.id.imgSettings) == shows && followers.equals(text(p.findViewById(R.id.txtFollowersCount))));
		// profile(user, me) reads the server's copy of the profile, so this checks that the toggle
		// reached the server.
		assertEquals(followers, profile(user, me).get("followers").getAsString());
	}

	@Test
	public void followAndUnfollowFromAProfile() throws Exception {
		String me = user("Quirin", null), rosa = user("Rosa", null);
		Home_Activity home = home(me);
		// The drawer's Friends row opens the suggestion list, where Rosa is found.
		drawerRow(home, DrawerMenu.FRIENDS).performClick();
		UserProfileFragmentActivity p = avatar(home, R.id.friends_suggestionlistView, "Rosa");
		assertEquals("0", text(p.findViewById(R.id.txtFollowersCount)));
		p.findViewById(R.id.imgTeam).performClick(); // Rosa has no favourite team: nothing opens
		// No started intent after the tap shows that nothing opened for a user without a team.
		assertNull(shadowOf(p).getNextStartedActivity());
		// Following gives Rosa 1 follower, unfollowing gives 0, following again gives 1.
		toggle(p, R.drawable.added_user, rosa, me, "1");
		toggle(p, R.drawable.add_user, rosa, me, "0");
		toggle(p, R.drawable.added_user, rosa, me, "1");
		ownProfile(home, "Quirin");
		// Quirin has no favourite team: its picture's tap does nothing.
		home.findViewById(R.id.imgTeam).performClick();
		// Quirin follows Rosa after the last toggle, so the count is 1.
		assertEquals("1", text(home.findViewById(R.id.txtFollowingCount)));
		home.findViewById(R.id.layout_following).performClick();
		// The following list opens in its own activity, built from the recorded intent.
		FollowingsFragmentActivity f = Robolectric.buildActivity(FollowingsFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		p = avatar(f, R.id.following_listview, "Rosa");
		assertEquals("1", text(p.findViewById(R.id.txtFollowersCount)));
		// Unfollowing from this second route brings Rosa's count back to 0.
		toggle(p, R.drawable.add_user, rosa, me, "0");
	}

	@Test
	public void aProfileTheServerNoLongerHas() throws Exception {
		String me = user("Sven", null), tove = user("Tove", null);
		Home_Activity home = home(me);
		drawerRow(home, DrawerMenu.FRIENDS).performClick();
		TestBackend.waitFor(() -> row((ListView) home.findViewById(R.id.friends_suggestionlistView), "Tove") != null);
		// The store is changed under its lock, since the server reads it on its own threads.
		synchronized (TestBackend.server().store) { TestBackend.server().store.users.remove(tove); }
		row((ListView) home.findViewById(R.id.friends_suggestionlistView), "Tove").findViewById(R.id.following_list_item_iv_user_pic).performClick();
		// open() is not used here because the first name never arrives for a missing user.
		Robolectric.buildActivity(UserProfileFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		// A missing profile is reported only by this toast.
		TestBackend.waitFor(() -> "No Records Found !".equals(ShadowToast.getTextOfLatestToast()));
	}
}
