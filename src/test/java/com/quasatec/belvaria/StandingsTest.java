/*
 * Checks the standings screen opened from the landing's fourth tile against the local server's
 * getTable reply for competition 1518. The list has one expandable group, and its rows show each
 * team's rank, name and results in the server's order. The test then waits for the first team's
 * logo bitmap and taps it. It expects the team details fragment in the same container, with six
 * squad rows and that team's short name as its title.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasatec.belvaria.fragment.FragmentTeamDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The landing's standings tile: one group of the competition's teams, a team's logo opens its page. */
@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

	@Test
	public void standingsThenATeamsPage() throws Exception {
		Cricket.landing("standings1@example.com");
		// Cricket.open returns the BaseFragmentContainer that the fourth landing tile starts, so
		// the later fragment swap is looked up in it.
		BaseFragmentContainer table = Cricket.open(Cricket.home, Cricket.home.findViewById(R.id.layout_fourth_item));
		ExpandableListView list = (ExpandableListView) table.findViewById(R.id.listTeams);
		// The test waits until the adapter is set and more than one child is laid out, which means
		// the header and at least one team row. waitFor idles the main looper between checks, so
		// the server's reply gets delivered.
		TestBackend.waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 1);
		// The same table is fetched straight from the server as a GET, since data is null.
		// Expected values therefore follow the stub data rather than being written into the test.
		JsonArray teams = TestBackend.call("getTable/?competition_id=1518", null).getAsJsonArray("group").get(0).getAsJsonObject().getAsJsonArray("teams");
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		// getCount counts the group header plus one row per team: four teams give 5.
		assertEquals(teams.size() + 1, list.getCount());
		int played = 0;
		for (int i = 0; i < teams.size(); i++) {
			// Child 0 is the group header, so team i sits at child i + 1.
			View row = list.getChildAt(i + 1);
			JsonObject t = teams.get(i).getAsJsonObject();
			// The rank is the 1-based list position, not a server field.
			assertEquals("" + (i + 1), Cricket.text(row, R.id.txtRank));
			played += Integer.parseInt(Cricket.text(row, R.id.txtMatchPlayed));
			String shown = "";
			// Each of the six texts is followed by a space, so one assertion compares the whole
			// row and a failure shows every field.
			for (int id : new int[]{R.id.txtTeam, R.id.txtMatchPlayed, R.id.txtMatchWin, R.id.txtMatchLoss, R.id.txtNRR, R.id.txtpts}) shown += Cricket.text(row, id) + " ";
			assertEquals(t.get("short_name").getAsString() + " " + t.get("matches_total").getAsString() + " " + t.get("matches_won").getAsString() + " "
					+ t.get("matches_lost").getAsString() + " " + t.get("nrr").getAsString() + " " + t.get("points").getAsString() + " ", shown);
		}
		// The stub data's matches played must add up to 6 across all rows.
		assertEquals(6, played);

		ImageView logo = (ImageView) list.getChildAt(1).findViewById(R.id.imgTeam);
		TestBackend.waitFor(() -> { // a team without a logo of its own shows the server's default; the image loader hands it on after a short delay
			// idleFor moves the looper clock 100 ms on each poll, so posts delayed by the image
			// loader get to run; a plain idle would only run tasks already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap() != null;
		});
		logo.performClick();
		// The swap is finished only when the details fragment is in R.id.container, its squad list
		// has six rows and its title has been filled.
		TestBackend.waitFor(() -> table.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentTeamDetails
				&& ((ListView) table.findViewById(R.id.sports_team_details_listview)).getCount() == 6 && !Cricket.text(table, R.id.sports_team_details_tv_title).isEmpty());
		// The page that opens belongs to the team in the first row, which is the server's first
		// team.
		assertEquals(teams.get(0).getAsJsonObject().get("short_name").getAsString(), Cricket.text(table, R.id.sports_team_details_tv_title));
	}
}
