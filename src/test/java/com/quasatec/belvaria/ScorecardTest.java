/*
 * Tests the live match's quick scorecard tab and the full scorecard that opens from it. The match
 * page comes from MatchPageTest.match, and the test then reads text views and list adapters.
 * Economy and run rates are worked out again from the runs and overs on screen using overs(),
 * formatted to two decimals, and compared with what the screen shows. The full scorecard's team
 * header strings, built by side(), tie each innings page back to the totals on the match page.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasatec.belvaria.fragment.FragmentFullScore_FirstTeam;
import com.quasatec.belvaria.fragment.FragmentFullScore_SecondTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live match's quick scorecard, then the full scorecard, one page per innings. */
@RunWith(RobolectricTestRunner.class)
public class ScorecardTest {

	@Test
	public void quickAndFullScorecard() throws Exception {
		BaseFragmentContainer match = MatchPageTest.match("card1@example.com");
		View quick = MatchPageTest.tab(match, 0);
		TestBackend.waitFor(() -> Cricket.text(quick, R.id.txt_run).length() > 0);
		assertEquals("BST", Cricket.text(quick, R.id.tv_batting_team));
		// count() reads the adapter size, so this counts all batting rows, not only the ones laid
		// out on screen.
		assertEquals(2, count(quick, R.id.lv_batting_list));
		ListView bowling = (ListView) quick.findViewById(R.id.lv_bowling_list);
		assertTrue(bowling.getCount() > 0);
		for (int i = 0; i < bowling.getCount(); i++) {
			View row = bowling.getAdapter().getView(i, null, bowling);
			// Float division, because overs() returns a float. For example, 27 runs over "4.3"
			// overs gives 27 / 4.5 = 6.0, which must show as "6.00".
			float economy = Integer.parseInt(Cricket.text(row, R.id.txt_bowler_runs)) / overs(Cricket.text(row, R.id.txt_over_all));
			assertEquals(String.format("%.02f", economy), Cricket.text(row, R.id.txt_bowler_eco));
		}
		assertTrue(Cricket.text(quick, R.id.txtExtraRun).matches("\\d+"));
		assertTrue(Cricket.text(quick, R.id.txtPlayerName).length() > 0);

		BaseFragmentContainer full = Cricket.open(match, quick.findViewById(R.id.imgScoreCard));
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		TestBackend.waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		// The pager opens on the second page, index 1, and not on the first.
		assertEquals(1, pager.getCurrentItem());
		String[] header = {side(match, "A"), side(match, "B")};
		// Each title is two spaces, the team code and the side() header. For example, side A
		// "145/3 (20.0)" gives "  ERO 145/3 (20.0)".
		assertEquals("  ERO " + header[0], pager.getAdapter().getPageTitle(0).toString());
		assertEquals("  BST " + header[1], pager.getAdapter().getPageTitle(1).toString());
		Fragment host = full.getSupportFragmentManager().findFragmentById(R.id.container);
		TestBackend.waitFor(() -> host.getChildFragmentManager().getFragments().size() == 2);
		for (Fragment page : host.getChildFragmentManager().getFragments()) {
			View v = page.getView();
			boolean first = page instanceof FragmentFullScore_FirstTeam;
			assertTrue(first || page instanceof FragmentFullScore_SecondTeam);
			String runs = Cricket.text(v, R.id.tv_totalruns), wkts = Cricket.text(v, R.id.tv_totalwicket);
			assertTrue(header[first ? 0 : 1].startsWith(runs + "/" + wkts + " ("));
			// The regex keeps only the text inside the parentheses, so "145/3 (20.0)" becomes
			// "20.0" before it is turned into overs.
			float rate = Integer.parseInt(runs) / overs(header[first ? 0 : 1].replaceAll(".*\\((.*)\\)", "$1"));
			assertEquals(String.format("%.02f", rate), Cricket.text(v, R.id.tv_runrate));
			// The fall-of-wickets list has exactly one row per wicket taken.
			assertEquals(Integer.parseInt(wkts), count(v, R.id.fall_wickets_listing));
			ViewGroup fow = (ViewGroup) v.findViewById(R.id.fall_wickets_listing).getParent();
			// The heading row is the view placed just before the fall-of-wickets list in the same
			// parent.
			View heading = fow.getChildAt(fow.indexOfChild(v.findViewById(R.id.fall_wickets_listing)) - 1);
			assertEquals("Wkt", ((TextView) ((ViewGroup) heading).getChildAt(3)).getText().toString()); // the column of each wicket's number
			// The batting list must hold more rows than there are wickets, that is at least
			// wickets plus one.
			assertTrue(count(v, R.id.batsman_listing) > Integer.parseInt(wkts));
			assertTrue(count(v, R.id.bowler_listing) > 0);
			assertTrue(Cricket.text(v, R.id.tv_extraruns).matches("\\d+"));
			Parcel.obtain().writeBundle(page.getArguments()); // as Android saves it when the user leaves the app
		}
	}

	/**
	 * Builds the "runs/wkts (overs)" header from the match page for team "A". Any other value of t
	 * reads team B's views.
	 */
	static String side(BaseFragmentContainer match, String t) {
		int[] ids = t.equals("A") ? new int[]{R.id.txtTeamARuns, R.id.txtTeamAWkts, R.id.txtTeamAOvers} : new int[]{R.id.txtTeamBRuns, R.id.txtTeamBWkts, R.id.txtTeamBOvers};
		return Cricket.text(match, ids[0]) + "/" + Cricket.text(match, ids[1]) + " (" + Cricket.text(match, ids[2]) + ")";
	}

	/** Overs as shown, overs.balls ("3.1" is 3 overs and a ball), in overs. */
	static float overs(String shown) {
		// Appending ".0" makes a whole number split in two: "4" becomes "4.0", giving [4, 0].
		// "3.1" becomes "3.1.0", giving [3, 1, 0], where the extra part is ignored, so 3 + 1/6 =
		// 3.1667.
		String[] o = (shown + ".0").split("\\.");
		return Integer.parseInt(o[0]) + Integer.parseInt(o[1]) / 6f;
	}

	/**
	 * Counts rows through the adapter, so rows scrolled off screen are included.
	 */
	static int count(View v, int id) {
		return ((ListView) v.findViewById(id)).getAdapter().getCount();
	}
}
