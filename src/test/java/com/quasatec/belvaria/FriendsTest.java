/*
 * Exercises the drawer's Friends screen: the suggestion list, following and unfollowing from it,
 * the invite tab, and how the list looks after leaving and returning. suggestions opens Friends
 * from the drawer and waits for a list view different from the one passed in, so each visit reads
 * a freshly loaded list rather than the one still on screen. tap clicks a row's follow icon and
 * waits on the server's isFollower flag instead of on the icon. The tests check both server state
 * and row icons, and they also bind rows again by hand to imitate scrolling.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.belvaria.app.util.DrawerMenu;
import com.quasatec.belvaria.adapter.Freinds_adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The drawer's Friends: suggestions followed and gone on the next visit; the invite tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/** Picks the drawer's Friends; returns the suggestions once loaded in a list other than the one before. */
	static ListView suggestions(Home_Activity home, ListView before) throws Exception {
		drawerRow(home, DrawerMenu.FRIENDS).performClick();
		// Comparing with before makes the wait skip the list left from an earlier visit; passing
		// null accepts the first list found.
		TestBackend.waitFor(() -> home.findViewById(R.id.friends_suggestionlistView) != before
				&& ((ListView) home.findViewById(R.id.friends_suggestionlistView)).getAdapter() != null);
		return (ListView) home.findViewById(R.id.friends_suggestionlistView);
	}

	static void tap(ListView l, String name, String me, String user, String follows) throws Exception {
		row(l, name).findViewById(R.id.following_list_item_iv_follow).performClick();
		// The wait polls profile(user, me) until its isFollower string equals follows.
		TestBackend.waitFor(() -> follows.equals(profile(user, me).get("isFollower").getAsString()));
	}

	@Test
	public void followASuggestionTwiceAndOnceMore() throws Exception {
		String me = user("Sina", null), tor = user("Tor", "101");
		user("Uma", null);
		Home_Activity home = home(me);
		ListView l = suggestions(home, null);
		assertNotNull(row(l, "Uma"));
		// Tor's row bound again to Uma, who has no team, as when the list scrolls
		Freinds_adapter a = (Freinds_adapter) l.getAdapter();
		// t is Tor's position, found by id, and u is Uma's, found by first name; both default to
		// 0, and the assertNotNull above shows that Uma is present.
		int t = 0, u = 0;
		for (int i = 0; i < a.getCount(); i++) {
			if (a.getItem(i).getUser_id().equals(tor)) t = i;
			if (a.getItem(i).getFirst_name().equals("Uma")) u = i;
		}
		View v = a.getView(t, null, l);
		a.getView(u, v, l);
		// Tor has a team and Uma has none, so rebinding Tor's view to Uma's position must leave
		// the team name empty.
		assertEquals("", text(v.findViewById(R.id.following_tv_teamname)));
		tap(l, "Tor", me, tor, "1");
		// Tor's profile and followers, opened from the row's picture, leave the follow known on return.
		row(l, "Tor").findViewById(R.id.following_list_item_iv_user_pic).performClick();
		Activity p = Robolectric.buildActivity(UserProfileFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		TestBackend.waitFor(() -> "Tor".equals(text(p.findViewById(R.id.txtfirstname))));
		p.findViewById(R.id.followerstab).performClick();
		FollowListsTest.shows(Robolectric.buildActivity(FollowersFragmentActivity.class, shadowOf(p).getNextStartedActivity()).setup().get(), "Sina");
		assertEquals(R.drawable.added_user, icon(row(l, "Tor"), R.id.following_list_item_iv_follow));
		tap(l, "Tor", me, tor, "0");
		assertEquals(R.drawable.add_user, icon(row(l, "Tor"), R.id.following_list_item_iv_follow));
		// Following Tor again means the next visit, below, must leave him out of the suggestions.
		tap(l, "Tor", me, tor, "1");
		ListView again = suggestions(home, l);
		assertNull(row(again, "Tor"));
		assertNotNull(row(again, "Uma"));
		((Freinds_adapter) again.getAdapter()).getFilter().filter("Nobody");
		TestBackend.waitFor(() -> again.getAdapter().getCount() == 0);
	}

	/** Back from another screen, the suggestions show each user once; a follow refused by the server (the user blocked me meanwhile) keeps the follow icon. */
	@Test
	public void suggestionsAfterBackAndARefusedFollow() throws Exception {
		String me = user("Wim", null), xia = user("Xia", null);
		Home_Activity home = home(me);
		ListView l = suggestions(home, null);
		// The count from the first load is kept so the list reloaded after back can be compared
		// for repeated rows.
		int count = l.getAdapter().getCount();
		// Going to Timeline and pressing back brings Friends back through the back stack rather
		// than through the drawer.
		drawerRow(home, DrawerMenu.TIMELINE).performClick();
		idle();
		home.onBackPressed();
		TestBackend.waitFor(() -> home.findViewById(R.id.friends_suggestionlistView) != l
				&& ((ListView) home.findViewById(R.id.friends_suggestionlistView)).getAdapter() != null);
		ListView again = (ListView) home.findViewById(R.id.friends_suggestionlistView);
		assertEquals(count, again.getAdapter().getCount());
		// This server call is made after the list has loaded, so the row still offers the follow
		// icon while the server will refuse the follow.
		TestBackend.call("followUser/", Map.of("user_id", me, "follower_id", xia, "status", "2"));
		row(again, "Xia").findViewById(R.id.following_list_item_iv_follow).performClick();
		// When the latest dialog closes, the refused reply has been handled; the icon must then
		// still be add_user.
		TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(R.drawable.add_user, icon(row(again, "Xia"), R.id.following_list_item_iv_follow));
	}

	@Test
	public void inviteTab() throws Exception {
		Home_Activity home = home(user("Vera", null));
		suggestions(home, null);
		((ViewPager) home.findViewById(R.id.pager_friends)).setCurrentItem(1);
		TestBackend.waitFor(() -> home.findViewById(R.id.friends_invitelistView) != null);
		ListView l = (ListView) home.findViewById(R.id.friends_invitelistView);
		idle();
		// After the looper is drained the invite list has six rows, and its first child shows Lior
		// in the following_tv_teamname view.
		assertEquals(6, l.getAdapter().getCount());
		View first = l.getChildAt(0);
		assertEquals("Lior", text(first.findViewById(R.id.following_tv_teamname)));
	}
}
