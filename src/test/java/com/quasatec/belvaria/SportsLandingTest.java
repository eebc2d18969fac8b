package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quasatec.belvaria.fragment.FragmentMatchDetails_SportLanding;

/** J1: the drawer's Sports item shows the match in play; its refresh asks again and shows the next ball. */
@RunWith(RobolectricTestRunner.class)
public class SportsLandingTest {

	@Test
	public void landingShowsTheLiveMatchAndRefreshes() throws Exception {
		assertTrue(Cricket.landing("landing1@example.com") instanceof FragmentMatchDetails_SportLanding);
		Home_Activity h = Cricket.home;
		assertEquals("Eastern Royals", Cricket.text(h, R.id.txtTeamA));
		assertEquals("Bayside Strikers", Cricket.text(h, R.id.txtTeamB));
		assertTrue(Cricket.text(h, R.id.sportlanding_livematches_tv_whichteam_won).startsWith("Bayside Strikers need "));
		assertTrue(Cricket.text(h, R.id.sportlanding_wontoss).contains("won the toss"));
		String before = score(h);
		h.findViewById(R.id.imgRefresh).performClick();
		TestBackend.waitFor(() -> !score(h).equals(before));
	}

	static String score(Home_Activity h) {
		return Cricket.text(h, R.id.txtTeamBRuns) + "/" + Cricket.text(h, R.id.txtTeamBWkts) + " " + Cricket.text(h, R.id.txtTeamBOvers);
	}
}
