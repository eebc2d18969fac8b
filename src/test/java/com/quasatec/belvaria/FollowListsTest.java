/*
 * Checks the followers and followings lists opened from one's own profile, with PeopleSteps
 * creating the users and reading rows and server profiles. shows polls until the adapter holds
 * exactly the given number of rows, and then each name must have a row. tap clicks an icon in a
 * named row and waits until that row's icon becomes the expected drawable; the test then reads the
 * server's profile to confirm the change. The setup makes Nils and Oona follow Mara and Mara
 * follow Oona, so Mara's followers list holds both of them.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One's followers and followings, opened from one's own profile: follow, unfollow and block from the lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

	static ListView list(Activity a) { return (ListView) a.findViewById(R.id.following_listview); }

	/** Waits until the list shows exactly these names. */
	static void shows(Activity a, String... names) throws Exception {
		// The count must be equal, not merely reached, so an extra row also keeps this wait from
		// finishing.
		TestBackend.waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == names.length);
		for (String n : names) assertNotNull(n, row(list(a), n));
	}

	static void tap(Activity a, String name, int icon, int shows) throws Exception {
		row(list(a), name).findViewById(icon).performClick();
		// The row is looked up again on each poll because the list may rebuild its rows after the
		// reply; a null row keeps the wait going.
		TestBackend.waitFor(() -> row(list(a), name) != null && icon(row(list(a), name), icon) == shows);
	}

	@Test
	public void followUnfollowAndBlockFromOnesLists() throws Exception {
		// Only Nils is given a team; Oona has none, and the rebinding check below depends on that.
		String me = user("Mara", null), nils = user("Nils", "101"), oona = user("Oona", null);
		TimelineSteps.follow(nils, me);
		TimelineSteps.follow(oona, me);
		TimelineSteps.follow(me, oona);
		Home_Activity home = home(me);
		ownProfile(home, "Mara");
		home.findViewById(R.id.followerstab).performClick();
		FollowersFragmentActivity f = Robolectric.buildActivity(FollowersFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		shows(f, "Nils", "Oona");
		// Nils's row bound again to Oona, who has no team, as when the list scrolls
		ListView l = list(f);
		// The rows may come back in either order, so n is Nils's position: 0 if row 0 starts with
		// Nils, otherwise 1.
		int n = text(l.getAdapter().getView(0, null, l).findViewById(R.id.following_tv_user_fname)).startsWith("Nils") ? 0 : 1;
		View v = l.getAdapter().getView(n, null, l);
		assertNotEquals("", text(v.findViewById(R.id.following_tv_tem_Name)));
		// Passing v back as the convertView for Oona's position must clear the team text rather
		// than keep Nils's.
		l.getAdapter().getView(1 - n, v, l);
		assertEquals("", text(v.findViewById(R.id.following_tv_tem_Name)));
		assertEquals(View.VISIBLE, v.findViewById(R.id.following_list_item_iv_block).getVisibility());
		assertEquals(R.drawable.add_user, icon(row(list(f), "Nils"), R.id.following_list_item_iv_follow));
		// Mara does not yet follow Nils, so his icon starts as add_user. The tap turns it into
		// added_user, and Nils's server profile then reads isFollower 1.
		tap(f, "Nils", R.id.following_list_item_iv_follow, R.drawable.added_user);
		assertEquals("1", profile(nils, me).get("isFollower").getAsString());
		tap(f, "Oona", R.id.following_list_item_iv_follow, R.drawable.add_user);
		assertEquals("0", profile(oona, me).get("isFollower").getAsString());
		// After the block, profile(me, nils) must read isFollower 0.
		tap(f, "Nils", R.id.following_list_item_iv_block, R.drawable.block_user);
		assertEquals("0", profile(me, nils).get("isFollower").getAsString());

		home.findViewById(R.id.layout_following).performClick();
		FollowingsFragmentActivity g = Robolectric.buildActivity(FollowingsFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Only Nils is left among the followings, because Oona was unfollowed above.
		shows(g, "Nils");
		// Unfollowing and then following again from this second list flips the same server flag to
		// 0 and back to 1.
		tap(g, "Nils", R.id.following_list_item_iv_follow, R.drawable.add_user);
		assertEquals("0", profile(nils, me).get("isFollower").getAsString());
		tap(g, "Nils", R.id.following_list_item_iv_follow, R.drawable.added_user);
		assertEquals("1", profile(nils, me).get("isFollower").getAsString());
	}
}
