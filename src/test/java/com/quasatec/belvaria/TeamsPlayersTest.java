/*
 * Starts from a signed-in user's own profile whose favourite team is 103. The first test taps the
 * team picture and compares the team header with getTeam. It then opens a squad row's player
 * profile and compares it with the matching getSquads entry. The second test leaves the team page
 * with back while both requests are still in flight. It counts their completions through a
 * RequestFinishedListener and checks that the own profile shows again afterwards.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.belvaria.volley.VolleyHandler;
import com.google.gson.JsonObject;
import com.quasatec.belvaria.fragment.FragmentPlayerProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** One's own profile's favourite team opens its page with the squad; a squad row opens the player's profile. */
@RunWith(RobolectricTestRunner.class)
public class TeamsPlayersTest {

	@Test
	public void favouriteTeamsSquadAndAPlayersProfile() throws Exception {
		// Team id 103 is the one the later getTeam and getSquads calls use as the expected source.
		Home_Activity home = PeopleSteps.home(PeopleSteps.user("Tara", "103"));
		PeopleSteps.ownProfile(home, "Tara");
		home.findViewById(R.id.imgTeam).performClick();
		// The page is ready only once the details view exists, its title is filled and the squad
		// list has six rows.
		TestBackend.waitFor(() -> home.findViewById(R.id.sports_team_details_listview) != null && !Cricket.text(home, R.id.sports_team_details_tv_title).isEmpty()
				&& ((ListView) home.findViewById(R.id.sports_team_details_listview)).getCount() == 6);
		JsonObject team = TestBackend.call("getTeam/?team_id=103", null).getAsJsonArray("data").get(0).getAsJsonObject();
		String shown = "";
		// The five header texts are joined with "|", so one assertion covers them all in this
		// order.
		for (int id : new int[]{R.id.sports_team_details_tv_team_name, R.id.sports_team_details_tv_title, R.id.sport_team_captain_name, R.id.sports_team_details_tv_team_coach, R.id.sports_team_details_tv_team_owner})
			shown += Cricket.text(home, id) + "|";
		assertEquals(team.get("club_name").getAsString() + "|" + team.get("short_name").getAsString() + "|" + team.get("captain_name").getAsString() + "|"
				+ team.get("coach_name").getAsString() + "|" + team.get("owner").getAsString() + "|", shown);

		ListView squad = (ListView) home.findViewById(R.id.sports_team_details_listview);
		// The row at list position 1 is compared with element 1 of getSquads data, so list
		// positions follow the server's order.
		squad.performItemClick(squad.getChildAt(1), 1, 1);
		// Cricket.follow returns the container that the row tap started.
		BaseFragmentContainer page = Cricket.follow(home);
		assertEquals(FragmentPlayerProfile.class, page.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
		JsonObject p = TestBackend.call("getSquads/?team_id=103", null).getAsJsonArray("data").get(1).getAsJsonObject();
		assertEquals(p.get("first_name").getAsString() + " " + p.get("last_name").getAsString(), Cricket.text(page, R.id.player_profile_tv_player_name));
		assertEquals(p.get("runs_scored").getAsString() + " " + p.get("strike_rate").getAsString() + " " + p.get("wickets_taken").getAsString() + " " + p.get("economy_rate").getAsString(),
				Cricket.text(page, R.id.player_txt1) + " " + Cricket.text(page, R.id.player_txtstrkrate) + " " + Cricket.text(page, R.id.player_txtwickets) + " " + Cricket.text(page, R.id.player_txteco_rate));
		// Minutes batted: 49 and 57 in the two finished matches.
		assertEquals("106", Cricket.text(page, R.id.player_txtminuts));
	}

	/** Back (past the squad's progress dialog) from a team's page before its replies arrive: they come to a page that is gone. */
	@Test
	public void backFromATeamBeforeItsRepliesArrive() throws Exception {
		Home_Activity home = PeopleSteps.home(PeopleSteps.user("Tove", "103"));
		PeopleSteps.ownProfile(home, "Tove");
		List<String> done = new ArrayList<>();
		// The listener records the URL of every request the shared queue finishes, including
		// requests from other screens.
		RequestQueue.RequestFinishedListener<Object> finished = r -> done.add(r.getUrl());
		VolleyHandler.getRequestQueue().addRequestFinishedListener(finished);
		home.findViewById(R.id.imgTeam).performClick();
		// Running the pending transaction attaches the team fragment now, so its progress dialog
		// and requests exist before back is pressed.
		home.getSupportFragmentManager().executePendingTransactions();
		// The first back dismisses the progress dialog and the second leaves the team page.
		ShadowDialog.getLatestDialog().onBackPressed();
		home.onBackPressed();
		// The check waits until both the team and the squad replies have been handled, after their
		// page was already gone.
		TestBackend.waitFor(() -> done.stream().filter(u -> u.contains("/getTeam/") || u.contains("/getSquads/")).count() == 2);
		// The listener is removed so it stops collecting on the queue that the rest of the test
		// uses.
		VolleyHandler.getRequestQueue().removeRequestFinishedListener(finished);
		// The own profile showing its name again means the late replies did not break the screen
		// left behind.
		TestBackend.waitFor(() -> "Tove".equals(PeopleSteps.text(home.findViewById(R.id.txtfirstname))));
	}
}
