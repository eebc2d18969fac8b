package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.text;
import static com.quasatec.belvaria.SignUpSteps.*;
import static com.quasatec.belvaria.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Favourite leagues (Signup_SecondMod) and fan teams (Signup_Last, league picker SectionDemoActivity), edited from Settings. */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

	static String signedIn(String email) throws Exception {
		String id = TestBackend.register(email, "secret12");
		TestBackend.signIn(id, "Ed Lee");
		return id;
	}

	/** Ticks children of a group of the area list, the group opened alone so its header shows. */
	static void tick(ExpandableListView l, int group, int... children) {
		l.expandGroup(group);
		PeopleSteps.idle();
		for (int c : children)
			tapRow(l, l.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, c)));
		l.collapseGroup(group);
	}

	static ListView teams(Activity a) throws Exception {
		ListView l = (ListView) a.findViewById(R.id.custom_list_item_team);
		waitFor(() -> l.getAdapter() != null && l.getChildCount() > 0);
		return l;
	}

	static View box(ListView l, int row) {
		return l.getChildAt(row - l.getFirstVisiblePosition()).findViewById(R.id.img_select_league);
	}

	/** Picks the league at a position of the league picker (areas by name: Australia, England, India, ...). */
	static void league(Signup_Last last, int position) throws Exception {
		last.findViewById(R.id.relative_league).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(last).getNextStartedActivityForResult();
		SectionDemoActivity sd = Robolectric.buildActivity(SectionDemoActivity.class, pick.intent).setup().get();
		ListView leagues = (ListView) sd.findViewById(R.id.lsComposer);
		waitFor(() -> leagues.getAdapter() != null && leagues.getChildCount() > 0);
		tapRow(leagues, position);
		shadowOf(last).receiveResult(pick.intent, shadowOf(sd).getResultCode(), shadowOf(sd).getResultIntent());
	}

	@Test
	public void editFavouriteLeaguesFromSettings() throws Exception {
		String id = signedIn("ed.leagues@example.com");
		Signup_SecondMod m = SettingsTest.row(R.id.txt_favourite_leagues, Signup_SecondMod.class);
		ExpandableListView l = (ExpandableListView) m.findViewById(R.id.exp_list);
		waitFor(() -> l.getExpandableListAdapter() != null);
		assertEquals("You have Selected 0/5", text(m.findViewById(R.id.txt_league_select_status)));
		m.findViewById(R.id.btn_continue).performClick();
		assertEquals("Please select at least one League", ShadowToast.getTextOfLatestToast());
		tick(l, 1, 0, 1);
		tick(l, 0, 0, 1);
		tick(l, 2, 0);
		tick(l, 3, 0, 0); // a sixth league is refused, twice: its box stays unticked and the count stays
		assertEquals("You have Selected 5/5", text(m.findViewById(R.id.txt_league_select_status)));
		m.findViewById(R.id.btn_continue).performClick();
		waitFor(m::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		assertEquals(List.of("1519", "1520", "1521", "1522", "1518"), TestBackend.server().store.users.get(id).leagues);
	}

	@Test
	public void editFanTeamsFromSettings() throws Exception {
		String id = signedIn("ed.teams@example.com");
		Signup_Last last = SettingsTest.row(R.id.txt_fan_teams, Signup_Last.class);
		ListView t = teams(last);
		assertEquals("You have Selected 0/3 Fan", text(last.findViewById(R.id.txt_league_select_status_team)));
		league(last, 0); // Coastal Bash, which has no teams: the label stays with the list
		assertEquals("Choose a league", text(last.findViewById(R.id.spinner_signup_league)));
		assertEquals("No Records Available", ShadowToast.getTextOfLatestToast());
		tapRow(t, 0); // the teams still shown: Bayside Strikers
		league(last, 2);
		assertEquals("County T20 Cup", text(last.findViewById(R.id.spinner_signup_league)));
		assertEquals(2, t.getAdapter().getCount());
		tapRow(t, 0); // Pennine Owls
		tapRow(t, 1); // Thames Foxes: three chosen
		box(t, 0).performClick(); // a row's own box acts on its own team and the label follows
		assertEquals("You have Selected 2/3 Fan", text(last.findViewById(R.id.txt_league_select_status_team)));
		box(t, 0).performClick();
		box(t, 1).performClick();
		last.findViewById(R.id.btn_continue).performClick();
		waitFor(last::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
		assertEquals(List.of("101", "202"), TestBackend.server().store.users.get(id).teams);
	}
}
