/*
 * Opens the landing's fifth tile and checks its six-category grid against the server's getTopStats
 * reply for competition 1518. Category 0 is Most Runs and category 1 is Wickets Taken. Tapping the
 * second cell replaces the container's fragment with that category's full list. The test checks
 * the leader's cap, its reset when a row view is reused, and the last row. Tapping the runs
 * leader's picture then opens their player profile. The other two tests leave the tile or a
 * leader's profile with back while a reply is still pending.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasatec.belvaria.fragment.FragmentPlayerProfile;
import com.quasatec.belvaria.fragment.FragmentTop_Scorer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The landing's top stats tile: one leader a category, then a category's full list and a leader's profile. */
@RunWith(RobolectricTestRunner.class)
public class TopStatsTest {

	@Test
	public void topStatsByCategoryThenOneCategorysFullList() throws Exception {
		Cricket.landing("topstats1@example.com");
		// The fifth landing tile opens the stats in their own BaseFragmentContainer.
		BaseFragmentContainer stats = Cricket.open(Cricket.home, Cricket.home.findViewById(R.id.layout_fifth_item));
		GridView grid = (GridView) stats.findViewById(R.id.gridView);
		// More than one laid-out cell means the reply has been bound to the grid.
		TestBackend.waitFor(() -> grid.getChildCount() > 1);
		// The expected data is fetched from the server as a GET. Its categories are used in grid
		// order: index 0 for the first cell, index 1 for the second.
		JsonArray cats = TestBackend.call("getTopStats/?comp_id=1518", null).getAsJsonArray("stats");
		assertEquals(6, grid.getCount());
		View runs = grid.getChildAt(0);
		JsonObject best = cats.get(0).getAsJsonObject().getAsJsonArray("top").get(0).getAsJsonObject();
		assertEquals("Most Runs", Cricket.text(runs, R.id.sports_type));
		// The tile shows the leader's name followed by " ,".
		assertEquals(best.get("name").getAsString() + " ,", Cricket.text(runs, R.id.user_name));
		assertEquals(best.get("score").getAsString(), Cricket.text(runs, R.id.sports_leaderbord_tab_tv_stat));
		// The tv1 view is expected to be visible on a filled tile.
		assertEquals(View.VISIBLE, runs.findViewById(R.id.tv1).getVisibility());

		// The second cell, Wickets Taken, opens its full list in the same container.
		grid.getChildAt(1).performClick();
		PeopleSteps.idle();
		Fragment full = stats.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals(FragmentTop_Scorer.class, full.getClass());
		assertEquals("Wickets Taken", Cricket.text(full.getView(), R.id.header_tv_title));
		JsonArray wickets = cats.get(1).getAsJsonObject().getAsJsonArray("top");
		GridView list = (GridView) full.getView().findViewById(R.id.top_gridview);
		assertEquals(wickets.size(), list.getCount());
		// Rows are built straight from the adapter with a null convertView, so rows the grid has
		// not laid out can be checked too.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_cap).getVisibility()); // the leader's cap
		// Passing the leader's row as convertView tests reuse: position 1 must hide the cap that
		// the recycled view showed.
		assertEquals(View.GONE, list.getAdapter().getView(1, first, list).findViewById(R.id.iv_cap).getVisibility());
		View last = list.getAdapter().getView(wickets.size() - 1, null, list);
		// The last row carries the name of the category's last entry in the server's data.
		assertEquals(wickets.get(wickets.size() - 1).getAsJsonObject().get("name").getAsString(), Cricket.text(last, R.id.topscorer_user_name));
		assertEquals("Wickets Taken", Cricket.text(last, R.id.topsports_type));

		// runs is the first tile's view from before the swap, and tapping its picture opens that
		// leader's player profile.
		runs.findViewById(R.id.sports_leaderbord_tab_iv_user_pic).performClick();
		PeopleSteps.idle();
		Fragment player = stats.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals(FragmentPlayerProfile.class, player.getClass());
		// The player's name arrives in a later reply, so the test waits for it.
		TestBackend.waitFor(() -> best.get("name").getAsString().equals(Cricket.text(player.getView(), R.id.player_profile_tv_player_name)));
	}

	/** The tile left with back before the stats arrive (a slow network): the late reply finds no screen. */
	@Test
	public void topStatsLeftBeforeTheyArrive() throws Exception {
		Cricket.landing("topstats2@example.com");
		// No controller is passed, only the tile view and the name of the request whose late reply
		// Cricket.leaveBeforeTheReply waits for.
		Cricket.leaveBeforeTheReply(null, Cricket.home.findViewById(R.id.layout_fifth_item), "getTopStats");
	}

	/** A leader's profile left with back before the player arrives: the late reply finds no screen. */
	@Test
	public void aLeadersProfileLeftBeforeItArrives() throws Exception {
		Cricket.landing("topstats3@example.com");
		Cricket.home.findViewById(R.id.layout_fifth_item).performClick();
		// The container is built here and its controller kept, so Cricket.leaveBeforeTheReply can
		// work with this activity.
		ActivityController<BaseFragmentContainer> c = Robolectric.buildActivity(BaseFragmentContainer.class, shadowOf(Cricket.home).getNextStartedActivity()).setup();
		GridView grid = (GridView) c.get().findViewById(R.id.gridView);
		TestBackend.waitFor(() -> grid.getChildCount() > 1);
		// The picture in the runs leader's cell opens the profile, whose getSquads request is the
		// one left pending.
		Cricket.leaveBeforeTheReply(c, grid.getChildAt(0).findViewById(R.id.sports_leaderbord_tab_iv_user_pic), "getSquads");
	}
}
