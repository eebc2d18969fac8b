/*
 * Tests the Sports item in the drawer. The landing shows the live match's teams, the chase and the
 * toss, and its refresh button asks the backend again until the batting side's score changes. A
 * second test taps LIVE while the landing's match request is still unanswered and expects that no
 * screen opens.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.belvaria.app.util.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.quasatec.belvaria.fragment.FragmentMatchDetails_SportLanding;

/** The drawer's Sports item shows the match in play; its refresh asks again and shows the next ball. */
@RunWith(RobolectricTestRunner.class)
public class SportsLandingTest {

	@Test
	public void landingShowsTheLiveMatchAndRefreshes() throws Exception {
		// Cricket.landing signs in, opens Sports from the drawer and returns the fragment.
		// Cricket.home holds the activity it used.
		assertTrue(Cricket.landing("landing1@example.com") instanceof FragmentMatchDetails_SportLanding);
		Home_Activity h = Cricket.home;
		assertEquals("Eastern Royals", Cricket.text(h, R.id.txtTeamA));
		assertEquals("Bayside Strikers", Cricket.text(h, R.id.txtTeamB));
		assertTrue(Cricket.text(h, R.id.sportlanding_livematches_tv_whichteam_won).startsWith("Bayside Strikers need "));
		assertTrue(Cricket.text(h, R.id.sportlanding_wontoss).contains("won the toss"));
		String before = score(h);
		h.findViewById(R.id.imgRefresh).performClick();
		// The refresh is done once the second team's score string differs from the one captured
		// before the tap.
		TestBackend.waitFor(() -> !score(h).equals(before));
	}

	/** LIVE tapped before the match has arrived opens nothing. */
	@Test
	public void liveTappedBeforeTheMatchArrives() throws Exception {
		// Signed in directly, without Cricket.landing, so the match request can be caught before
		// it is answered.
		TestBackend.signIn(TestBackend.register("landing2@example.com", "secret1"), "Cricket Fan");
		Home_Activity h = Robolectric.buildActivity(Home_Activity.class, TestBackend.launch()).setup().get();
		RecyclerView drawer = (RecyclerView) h.findViewById(R.id.navigation_drawer);
		// Drawer rows are bound asynchronously, so the wait lasts until the Sports row has a view
		// holder.
		TestBackend.waitFor(() -> drawer.findViewHolderForAdapterPosition(DrawerMenu.SPORTS) != null);
		drawer.findViewHolderForAdapterPosition(DrawerMenu.SPORTS).itemView.performClick();
		h.getSupportFragmentManager().executePendingTransactions(); // the landing is made; its request is not answered yet
		h.findViewById(R.id.imgButton).performClick();
		// With no match loaded yet, tapping LIVE starts no activity.
		assertNull(shadowOf(h).getNextStartedActivity());
	}

	/**
	 * Team B's runs/wkts followed by its overs, for example "87/2 10.3". Any change in these three
	 * fields counts as a new ball.
	 */
	static String score(Home_Activity h) {
		return Cricket.text(h, R.id.txtTeamBRuns) + "/" + Cricket.text(h, R.id.txtTeamBWkts) + " " + Cricket.text(h, R.id.txtTeamBOvers);
	}
}
