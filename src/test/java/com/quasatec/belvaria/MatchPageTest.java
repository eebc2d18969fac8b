/*
 * Drives the live match screen under Robolectric. match signs in through Cricket.landing and opens
 * BaseFragmentContainer from the home screen's LIVE button. tab switches the FragmentTabHost and
 * waits for the matching child fragment of the container fragment. score joins runs, wickets and
 * overs into one string, so a refresh shows as any change in it. The tests check the header, tabs,
 * refresh and share; leaving mid-refresh while the shared Volley queue is watched; and commentary
 * order and rendering.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belvaria.bean.Commentry;
import com.belvaria.volley.VolleyHandler;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_Xpect_Sport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The live match page from the landing's LIVE button, its tabs, refresh, commentary and share. */
@RunWith(RobolectricTestRunner.class)
public class MatchPageTest {

	/**
	 * The returned activity is the one Cricket.open yields for a tap on imgButton of the home
	 * screen that landing set up.
	 */
	static BaseFragmentContainer match(String email) throws Exception {
		Cricket.landing(email);
		return Cricket.open(Cricket.home, Cricket.home.findViewById(R.id.imgButton));
	}

	/**
	 * Tab index i is zero-based while the child fragment tags are one-based, so tab 0 is "Tab1".
	 * The lookup is polled because the child fragment may not yet be added when setCurrentTab
	 * returns.
	 */
	static View tab(BaseFragmentContainer match, int i) throws Exception {
		((FragmentTabHost) match.findViewById(android.R.id.tabhost)).setCurrentTab(i);
		Fragment live = match.getSupportFragmentManager().findFragmentById(R.id.container);
		TestBackend.waitFor(() -> live.getChildFragmentManager().findFragmentByTag("Tab" + (i + 1)) != null);
		return live.getChildFragmentManager().findFragmentByTag("Tab" + (i + 1)).getView();
	}

	static String score(View v) {
		// For runs "161", wickets "3" and overs "18.2" this gives "161/3 18.2".
		return Cricket.text(v, R.id.txt_run) + "/" + Cricket.text(v, R.id.txt_wkt) + " " + Cricket.text(v, R.id.txt_match_over);
	}

	@Test
	public void liveMatchPageTabsRefreshAndShare() throws Exception {
		BaseFragmentContainer match = match("match1@example.com");
		assertEquals("LIVE", Cricket.text(match, R.id.imgButton));
		assertEquals(Cricket.text(Cricket.home, R.id.txtTeamBRuns), Cricket.text(match, R.id.txtTeamBRuns));
		// runs is the box around team B's runs text and column is the box around that.
		View runs = (View) match.findViewById(R.id.txtTeamBRuns).getParent(), column = (View) runs.getParent();
		// Idling lets layout run, so the widths checked below are not zero.
		TimelineSteps.idle();
		assertTrue(runs.getWidth() > 0 && runs.getWidth() < column.getWidth()); // "161/3" centred under its team
		// Equal spare space on both sides means 2 * left equals column minus runs width. With a
		// 300-pixel column and a 100-pixel box, left must come within half a pixel of 100.
		assertEquals(column.getWidth() - runs.getWidth(), 2 * runs.getLeft(), 1);
		FragmentTabHost tabs = (FragmentTabHost) match.findViewById(android.R.id.tabhost);
		List<CharSequence> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (tabs.getChildAt(i).getId() == R.id.textViewtabs) titles.add(((TextView) tabs.getChildAt(i)).getText());
		assertEquals("[SCORECARD, COMMENTARY, MY XPECTS]", titles.toString());
		assertEquals(0, tabs.getCurrentTab());
		View card = tab(match, 0);
		// The scorecard is waited on before the baseline score is taken, so an empty first value
		// cannot count as the change.
		TestBackend.waitFor(() -> Cricket.text(card, R.id.txt_run).length() > 0);
		String before = score(card);
		assertEquals(Cricket.text(match, R.id.txtTeamBRuns), Cricket.text(card, R.id.txt_run));

		// Two matches being live gives the refresh a chance to land on the wrong one; the team
		// names are compared after it.
		assertEquals(2, TestBackend.call("getLive/", null).getAsJsonArray("data").size()); // the open match is the first of two in play
		String teams = Cricket.text(match, R.id.txtTeamA) + " v " + Cricket.text(match, R.id.txtTeamB);
		match.findViewById(R.id.imgRefresh).performClick();
		// Polls until the scorecard differs from before, so the backend's next reply must carry a
		// different score.
		TestBackend.waitFor(() -> !score(card).equals(before));
		assertEquals(teams, Cricket.text(match, R.id.txtTeamA) + " v " + Cricket.text(match, R.id.txtTeamB));
		assertEquals(Cricket.text(match, R.id.txtTeamBRuns), Cricket.text(card, R.id.txt_run));

		match.findViewById(R.id.img_share).performClick();
		Intent share = shadowOf(match).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("IPL-2015, Score Update!"));

		tab(match, 2);
		assertTrue(match.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()
				.findFragmentByTag("Tab3") instanceof FragmentMatchDetails_Xpect_Sport);
	}

	/** Refresh, then back (past the scorecard's progress dialog) out of the match before the new scorecard comes. */
	@Test
	public void leaveWhileTheScorecardRefreshes() throws Exception {
		Cricket.landing("match3@example.com");
		Cricket.home.findViewById(R.id.imgButton).performClick();
		// A controller is kept, not just the activity, so the test can pause, stop and destroy the
		// match later.
		ActivityController<BaseFragmentContainer> c = Robolectric.buildActivity(BaseFragmentContainer.class, shadowOf(Cricket.home).getNextStartedActivity()).setup();
		View card = tab(c.get(), 0);
		TestBackend.waitFor(() -> Cricket.text(card, R.id.txt_run).length() > 0);
		List<String> done = new ArrayList<>();
		// Records the URL of each request the queue finishes. It is registered before the refresh
		// so the getLive reply cannot be missed.
		RequestQueue.RequestFinishedListener<Object> finished = r -> done.add(r.getUrl());
		VolleyHandler.getRequestQueue().addRequestFinishedListener(finished);
		c.get().findViewById(R.id.imgRefresh).performClick();
		// Runs at most 15 seconds. Each pass runs a single main-looper task, or sleeps 20 ms when
		// idle so network threads can deliver. The loop stops as soon as getLive has finished,
		// while the scorecard request it started is still open.
		long end = System.currentTimeMillis() + 15000; // one task at a time: the scorecard's reply, sent on the refresh's, must not run yet
		while (done.stream().noneMatch(u -> u.contains("/getLive/")) && System.currentTimeMillis() < end)
			if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20); else shadowOf(Looper.getMainLooper()).runOneTask();
		// Back on the progress dialog first, since the dialog would otherwise take the activity's
		// back press.
		ShadowDialog.getLatestDialog().onBackPressed();
		c.get().onBackPressed();
		c.pause().stop().destroy();
		// Waits for the pending scorecard request to finish after the activity is destroyed, so
		// its late reply is handled in that state.
		TestBackend.waitFor(() -> done.stream().anyMatch(u -> u.contains("/getQuickScorecard/")));
		// The queue comes from a static getter, so the listener is removed to keep it out of later
		// tests.
		VolleyHandler.getRequestQueue().removeRequestFinishedListener(finished);
	}

	@Test
	public void commentaryNewestFirst() throws Exception {
		ListView list = (ListView) tab(match("match2@example.com"), 1).findViewById(R.id.sport_match_details_commentary_list);
		TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// Over numbers are compared as floats, so "10.1" ranks above "9.6", which a string
		// comparison would reverse. Equal overs may sit side by side.
		for (int i = 1; i < list.getAdapter().getCount(); i++)
			assertTrue(Float.parseFloat(((Commentry) list.getAdapter().getItem(i - 1)).getOver_num())
					>= Float.parseFloat(((Commentry) list.getAdapter().getItem(i)).getOver_num()));
		// The first row is rendered through the adapter itself. The text must read as a delivery
		// ("x to y") with no literal "<b>" tag left in it.
		String line = Cricket.text(list.getAdapter().getView(0, null, list), R.id.txtCommentary);
		assertTrue(line.contains(" to "));
		assertFalse(line.contains("<b>"));
	}
}
