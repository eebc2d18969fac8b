package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.text;
import static com.quasatec.belvaria.SignUpSteps.*;
import static com.quasatec.belvaria.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belvaria.bean.UserProfile;
import com.belvaria.ui.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Favourite leagues (Signup_SecondMod) and fan teams (Signup_Last, league picker SectionDemoActivity), in sign-up and edit modes. */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

	static Intent start(Class<?> c, String comingFrom) {
		return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("comingFrom", comingFrom);
	}

	/** Ticks children of a group of the area list, the group opened alone so its header shows. */
	static void tick(ExpandableListView l, int group, int... children) {
		l.expandGroup(group);
		PeopleSteps.idle();
		for (int c : children)
			tapRow(l, l.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, c)));
		l.collapseGroup(group);
	}

	static ExpandableListView areas(Activity a) throws Exception {
		ExpandableListView l = (ExpandableListView) a.findViewById(R.id.exp_list);
		waitFor(() -> l.getExpandableListAdapter() != null);
		return l;
	}

	static ListView teams(Activity a) throws Exception {
		ListView l = (ListView) a.findViewById(R.id.custom_list_item_team);
		waitFor(() -> l.getAdapter() != null && l.getChildCount() > 0);
		return l;
	}

	@Test
	public void chooseLeaguesAndFanTeamsAndRegister() throws Exception {
		TestBackend.launch();
		UserProfile p = new UserProfile();
		p.setEmail("lea.leagues@example.com");
		p.setPassword("secret12");
		p.setFirst_name("Lea");
		p.setLast_name("Gue");
		p.setUser_name("league");
		Constants.GLOBAL_PROFILE = p;
		Signup_SecondMod m = Robolectric.buildActivity(Signup_SecondMod.class, start(Signup_SecondMod.class, "").putExtra("country_id", "3")).setup().get();
		ExpandableListView l = areas(m);
		m.findViewById(R.id.btn_continue).performClick();
		assertEquals("Please select at least one League", ShadowToast.getTextOfLatestToast());
		tick(l, 0, 0, 1);
		tick(l, 1, 0, 1);
		tick(l, 2, 0);
		tick(l, 3, 0);
		assertEquals("you have already selected 5 leauge", ShadowToast.getTextOfLatestToast());
		assertEquals("You have Selected 5/5", text(m.findViewById(R.id.txt_league_select_status)));
		m.findViewById(R.id.btn_continue).performClick();
		Signup_Last last = Robolectric.buildActivity(Signup_Last.class, shadowOf(m).getNextStartedActivity()).setup().get();
		ListView t = teams(last);
		last.findViewById(R.id.btn_continue).performClick();
		assertEquals("Please select at least one Team", ShadowToast.getTextOfLatestToast());
		last.findViewById(R.id.relative_league).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(last).getNextStartedActivityForResult();
		SectionDemoActivity sd = Robolectric.buildActivity(SectionDemoActivity.class, pick.intent).setup().get();
		ListView leagues = (ListView) sd.findViewById(R.id.lsComposer);
		waitFor(() -> leagues.getAdapter() != null && leagues.getChildCount() > 0);
		tapRow(leagues, 4);
		shadowOf(last).receiveResult(pick.intent, shadowOf(sd).getResultCode(), shadowOf(sd).getResultIntent());
		shadowOf(last).clearNextStartedActivities();
		assertEquals("Premier T20 League", text(last.findViewById(R.id.spinner_signup_league)));
		assertEquals(4, t.getAdapter().getCount());
		for (int i = 0; i < 4; i++)
			tapRow(t, i);
		assertEquals("You can select only three teams !!!", ShadowToast.getTextOfLatestToast());
		assertEquals("You have Selected 3/3 Fan", text(last.findViewById(R.id.txt_league_select_status_team)));
		last.findViewById(R.id.btn_continue).performClick();
		assertEquals(MainActivity.class.getName(), next(last).getComponent().getClassName());
		Store.User u = TestBackend.server().store.byEmail("lea.leagues@example.com");
		assertEquals(List.of("1521", "1522", "1519", "1520", "1518"), u.leagues);
		assertEquals(List.of("101", "102", "104"), u.teams);
		assertEquals("Lea Gue 3", u.get("first_name") + " " + u.get("last_name") + " " + u.get("country_id"));
		assertEquals("200", TestBackend.call("login/?", Map.of("email", "lea.leagues@example.com", "password", "secret12", "type", "email")).get("code").getAsString());
	}

	@Test
	public void editOnesLeaguesAndFanTeams() throws Exception {
		String id = TestBackend.register("ed.leagues@example.com", "secret12");
		TestBackend.call("editProfile/?", Map.of("id", id, "team_id", List.of("101"), "competition_id", List.of("1518")));
		TestBackend.signIn(id, "Ed Lee");
		TestBackend.launch();
		Signup_SecondMod m = Robolectric.buildActivity(Signup_SecondMod.class, start(Signup_SecondMod.class, "Edit")
				.putExtra("country_id", "1").putExtra("favLeagues", new ArrayList<>(List.of("1518")))).setup().get();
		ExpandableListView l = areas(m);
		assertEquals("You have Selected 1/5", text(m.findViewById(R.id.txt_league_select_status)));
		tick(l, 1, 0);
		tick(l, 2, 0);
		m.findViewById(R.id.btn_continue).performClick();
		waitFor(m::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		assertEquals(List.of("1519"), TestBackend.server().store.users.get(id).leagues);

		Signup_Last last = Robolectric.buildActivity(Signup_Last.class, start(Signup_Last.class, "Edit")
				.putExtra("favLeagues", new ArrayList<>(List.of("1519"))).putExtra("fav_Teams", new ArrayList<>(List.of("101")))).setup().get();
		ListView t = teams(last);
		assertEquals("You have Selected 1/3 Fan", text(last.findViewById(R.id.txt_league_select_status_team)));
		tapRow(t, 0);
		tapRow(t, 5);
		last.findViewById(R.id.btn_continue).performClick();
		waitFor(last::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
		assertEquals(List.of("201"), TestBackend.server().store.users.get(id).teams);
	}
}
