/*
 * Builds a leaderboard from settled win Xpects and checks its order and rows. xpect reads the
 * first result the backend returns for the competition, picks its winning or losing team, and
 * posts a bet of the given coins for a user. Three users bet so that stake and winnings rank
 * differently, and the grid is then opened from the drawer. The test checks the ranking, the first
 * row's name, correct-Xpect count and rank, where its picture leads, and that the grid shows again
 * after going to Friends and pressing back.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.belvaria.app.util.DrawerMenu;
import com.belvaria.bean.BXpectors;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** After Xpects on a finished match are settled, the drawer's Leaderboard ranks users by the coins they won. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	/** A win Xpect on the latest result, posted as the app posts it; the server settles it at once. */
	static void xpect(String user, boolean right, int coins) throws Exception {
		JsonObject m = TestBackend.call("getResults/?comp_id=1518", null).getAsJsonArray("data").get(0).getAsJsonObject();
		// lost is whichever of home_team and away_team did not win.
		String won = m.get("win_team").getAsString(), lost = won.equals(m.get("home_team").getAsString()) ? m.get("away_team").getAsString() : m.get("home_team").getAsString();
		// A right Xpect backs the winner and a wrong one the loser; the coins are sent as a
		// string.
		TestBackend.call("submitXpectWin/?", Map.of("match_id", m.get("results_id").getAsString(), "user_id", user, "team_id", right ? won : lost, "points", "" + coins, "status", "0"));
	}

	@Test
	public void leaderboardRanksUsersByCoinsWon() throws Exception {
		String ana = PeopleSteps.user("Ana", null), ben = PeopleSteps.user("Ben", null), cai = PeopleSteps.user("Cai", null);
		// Ben stakes the most but loses, Ana wins 200 and Cai 100, so ranking by coins won gives
		// Ana, then Cai, then Ben.
		xpect(ben, false, 300);
		xpect(cai, true, 100);
		xpect(ana, true, 200);
		Home_Activity home = PeopleSteps.home(ana);
		PeopleSteps.drawerRow(home, DrawerMenu.LEADERBOARD).performClick();
		// More than two laid-out children means all three users' rows are on screen, not just that
		// the grid exists.
		TestBackend.waitFor(() -> home.findViewById(R.id.leaderbord_gridView) != null && ((GridView) home.findViewById(R.id.leaderbord_gridView)).getChildCount() > 2);
		GridView grid = (GridView) home.findViewById(R.id.leaderbord_gridView);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++) ids.add(((BXpectors) grid.getItemAtPosition(i)).getUser_id());
		assertTrue(ids.indexOf(ana) >= 0 && ids.indexOf(ana) < ids.indexOf(cai) && ids.indexOf(cai) < ids.indexOf(ben));
		// The adapter index is used as the child index, which matches only while the grid is
		// scrolled to its top.
		View first = grid.getChildAt(ids.indexOf(ana));
		assertEquals("Ana Lee", Cricket.text(first, R.id.sports_leaderbord_tab_tv_user_name));
		assertEquals("1", Cricket.text(first, R.id.sports_leaderbord_tab_tv_correct_xpects));
		// The rank shown is the position plus one, so position 0 reads 1.
		assertEquals("" + (ids.indexOf(ana) + 1), Cricket.text(first, R.id.tvRank));
		first.findViewById(R.id.sports_leaderbord_tab_iv_user_pic).performClick();
		Intent profile = shadowOf(home).getNextStartedActivity();
		assertEquals(UserProfileFragmentActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(ana, profile.getStringExtra("user_id"));

		// Away to Friends and back: the board's pages show again.
		PeopleSteps.drawerRow(home, DrawerMenu.FRIENDS).performClick();
		// Waiting for the grid to disappear makes sure Friends has replaced the board before back
		// is pressed.
		TestBackend.waitFor(() -> home.findViewById(R.id.leaderbord_gridView) == null);
		home.onBackPressed();
		TestBackend.waitFor(() -> home.findViewById(R.id.leaderbord_gridView) != null && ((GridView) home.findViewById(R.id.leaderbord_gridView)).getChildCount() > 2);
	}
}
