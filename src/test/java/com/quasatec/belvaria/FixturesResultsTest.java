/*
 * Drives the cricket landing's fixtures and results tiles through Robolectric and checks what
 * their lists hold and where a tap on a row leads. Each test signs in to a landing with its own
 * email, opens a tile from the home screen, and then polls with TestBackend.waitFor until the
 * adapter has data, because the lists fill only after a backend reply. Both list tests end on the
 * match page reached from the tapped row and check its header label, its first team name and the
 * tab it opens on.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Header;
import com.belvaria.bean.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Fixtures grouped by date and results from the landing's tiles, each opening its match page; a result's scorecard, and the results shared. */
@RunWith(RobolectricTestRunner.class)
public class FixturesResultsTest {

	@Test
	public void fixturesGroupedByDateOpenTheirMatchPage() throws Exception {
		Cricket.landing("fixtures1@example.com");
		BaseFragmentContainer fixtures = Cricket.open(Cricket.home, Cricket.home.findViewById(R.id.layout_second_item));
		ExpandableListView list = (ExpandableListView) fixtures.findViewById(R.id.lvExp);
		// The adapter is set only once the reply arrives, so it must be checked for null before
		// the group count is read.
		TestBackend.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		assertEquals(2, a.getGroupCount());
		assertNotEquals(((Header) a.getGroup(0)).getStrDate(), ((Header) a.getGroup(1)).getStrDate());
		// There are two distinct date headers, and every child's area id must equal its group's
		// date string; this is how the grouping is checked, row by row.
		for (int g = 0; g < 2; g++)
			for (int c = 0; c < a.getChildrenCount(g); c++)
				assertEquals(((Header) a.getGroup(g)).getStrDate(), ((ChildViewLeague) a.getChild(g, c)).getStrAreaId());
		assertEquals(2, a.getChildrenCount(0));
		ChildViewLeague first = (ChildViewLeague) a.getChild(0, 0);
		assertEquals("16:00", first.getStrMatchTime());
		// With the first group expanded, flat position 0 is its date header and position 1 its
		// first child, so this taps the fixture held in first.
		list.performItemClick(null, 1, 0);
		BaseFragmentContainer match = Cricket.follow(fixtures);
		assertEquals("FIXTURE", Cricket.text(match, R.id.imgButton));
		assertEquals(first.getStrTeamA(), Cricket.text(match, R.id.txtTeamA));
		// Fixtures open their match page on tab index 2, while results, below, open it on index 1.
		assertEquals(2, ((FragmentTabHost) match.findViewById(android.R.id.tabhost)).getCurrentTab());
	}

	@Test
	public void resultsOpenTheirMatchPageWithItsScorecardAndShare() throws Exception {
		Cricket.landing("results1@example.com");
		BaseFragmentContainer results = Cricket.open(Cricket.home, Cricket.home.findViewById(R.id.layout_third_item));
		ListView list = (ListView) results.findViewById(R.id.sport_result_listview);
		TestBackend.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		Result latest = (Result) list.getAdapter().getItem(0);
		assertTrue(latest.getResult_text().contains(" won by "));

		// Sharing must start an ACTION_SEND intent whose text begins with the season caption and
		// whose stream points to a file already written with some content.
		results.findViewById(R.id.img_share).performClick();
		Intent share = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("IPL-2015, Results !!!"));
		assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

		list.performItemClick(null, 0, 0);
		BaseFragmentContainer match = Cricket.follow(results);
		assertEquals("RESULT", Cricket.text(match, R.id.imgButton));
		assertEquals(latest.getHome_team_name(), Cricket.text(match, R.id.txtTeamA));
		// The label is the fixed prefix joined directly to the name, with no space between them.
		assertEquals("Man of the Match* :-" + latest.getMom_name(), Cricket.text(match, R.id.sportlanding_wontoss));
		FragmentTabHost tabs = (FragmentTabHost) match.findViewById(android.R.id.tabhost);
		assertEquals(1, tabs.getCurrentTab());
		// The scorecard is in tab 0. Its run text may match either side's score, because the test
		// does not fix which innings the card shows.
		View card = MatchPageTest.tab(match, 0);
		TestBackend.waitFor(() -> Cricket.text(card, R.id.txt_run).length() > 0);
		String runs = Cricket.text(card, R.id.txt_run);
		assertTrue(runs.equals(latest.getHome_score_runs()) || runs.equals(latest.getAway_score_runs()));
		assertTrue(((ListView) card.findViewById(R.id.lv_bowling_list)).getAdapter().getCount() > 0);
	}

	/** Results left with back before their list arrives (a slow network). */
	@Test
	public void resultsLeftBeforeTheyArrive() throws Exception {
		Cricket.landing("results2@example.com");
		// The start screen is null and the tile is the results tile; the last argument names the
		// backend call that back is pressed before.
		Cricket.leaveBeforeTheReply(null, Cricket.home.findViewById(R.id.layout_third_item), "getResults");
	}
}
