/*
 * Drives a fixture's match page under Robolectric to check its three Xpect dialogs: win, score
 * range and century. fixturePage starts from Cricket.landing with the given e-mail, opens the
 * fixtures tile, clicks the second row and follows to the match page. It returns only once all
 * three coin totals are filled in. Each dialog is opened with open, filled with pick and submit,
 * and checked by the toast that submit reads straight after the click. Results are then checked on
 * the page, in the stored coin balance and, in the second test, in the backend's stored century
 * Xpect.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaria.bean.ChildViewLeague;
import com.belvaria.ui.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MY XPECTS on a fixture's match page: win, score range and century, each once refused, then listed. */
@RunWith(RobolectricTestRunner.class)
public class XpectsTest {

	/** The match page of the first fixture, from the landing's fixtures tile. */
	static BaseFragmentContainer fixturePage(String email) throws Exception {
		Cricket.landing(email);
		BaseFragmentContainer fixtures = Cricket.open(Cricket.home, Cricket.home.findViewById(R.id.layout_second_item));
		ExpandableListView list = (ExpandableListView) fixtures.findViewById(R.id.lvExp);
		TestBackend.waitFor(() -> list.getCount() > 1);
		// Flat position 1 is the second row; the wait above makes sure it exists, since it needs a
		// count above 1.
		list.performItemClick(null, 1, 0);
		BaseFragmentContainer page = Cricket.follow(fixtures);
		// The page is returned only when the century total view exists and all three totals are
		// non-empty, so the tests' later reads do not race the page's loading.
		TestBackend.waitFor(() -> page.findViewById(R.id.match_details_tab_xpect_centures_tv_totalcoin) != null && !Cricket.text(page, R.id.match_details_tab_xpect_who_win_tv_totalcoin).isEmpty()
				&& !Cricket.text(page, R.id.match_details_tab_xpect_tv_totalprediction_totalcoin).isEmpty() && !Cricket.text(page, R.id.match_details_tab_xpect_centures_tv_totalcoin).isEmpty());
		return page;
	}

	static Dialog open(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs the main looper's pending tasks so whatever the click posted has run before the
		// newest dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Types the coins, submits and returns the toast shown at once. */
	static String submit(Dialog d, int coins, String points, int submit) {
		((EditText) d.findViewById(coins)).setText(points);
		d.findViewById(submit).performClick();
		// The looper is not idled first, so only a toast the click shows by itself is read.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Picks a row of the list dialog a tap opens (score ranges, loaded with the page; a squad). */
	static void pick(Dialog d, int id, int row) throws Exception {
		d.findViewById(id).performClick();
		// The picker is looked up on the newest dialog, the one the tap above opened, not on d;
		// both the range lists and the squad use the list id player_id.
		ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.player_id);
		// The adapter may be set or filled later, so this waits for it and for at least row+1
		// entries; for example, row 3 needs a count of 4.
		TestBackend.waitFor(() -> l.getAdapter() != null && l.getCount() > row);
		l.performItemClick(null, row, 0);
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static String coins() {
		// The balance the app keeps as a string under user_points in the MyPreference preferences;
		// null before any is stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).getString("user_points", null);
	}

	static final String noCoins = "Ooops !!! You don't have enough points";

	@Test
	public void winScoreAndCenturyXpects() throws Exception {
		BaseFragmentContainer page = fixturePage("xpects1@example.com");
		// 20 coins is refused in all three dialogs with this same text.
		String tooFew = "Ooops !!! You Can't submit XPect below the minimum points :(";

		Dialog win = open(page, R.id.match_details_tab_xpect_tv_addexpect);
		String teamA = text(win, R.id.sport_whowill_win_tv_first_team_name);
		// With no team chosen, the dialog refuses even a valid stake of 100.
		assertEquals("Please Select your Winning Team !", submit(win, R.id.sport_whowill_win_et_coins, "100", R.id.sport_whowill_win_tv_submit));
		win.findViewById(R.id.sport_whowill_win_radiobtn_firstteam).performClick();
		assertEquals(tooFew, submit(win, R.id.sport_whowill_win_et_coins, "20", R.id.sport_whowill_win_tv_submit));
		assertEquals(noCoins, submit(win, R.id.sport_whowill_win_et_coins, "5000", R.id.sport_whowill_win_tv_submit)); // also on the first win Xpect
		submit(win, R.id.sport_whowill_win_et_coins, "100", R.id.sport_whowill_win_tv_submit);
		TestBackend.waitFor(() -> Cricket.text(page, R.id.match_details_tab_xpect_who_win_tv_myxpect).equals(teamA));

		Dialog score = open(page, R.id.match_details_tab_xpect_prediction_tv_addexpect);
		assertEquals("Ooops !!! Please enter Range ", submit(score, R.id.sport_prediction_et_coins, "100", R.id.sport_prediction_tv_submit));
		// Rows 3 and 2 of the two range lists; the end of the test expects them to show as 160-179
		// and 140-159.
		pick(score, R.id.sport_score_spn_first_team_players, 3);
		pick(score, R.id.sport_score_spn_second_team_players, 2);
		assertEquals(tooFew, submit(score, R.id.sport_prediction_et_coins, "20", R.id.sport_prediction_tv_submit));
		submit(score, R.id.sport_prediction_et_coins, "150", R.id.sport_prediction_tv_submit);
		// The score Xpect counts as stored once the page shows its 150 coins.
		TestBackend.waitFor(() -> Cricket.text(page, R.id.match_details_tab_xpect_tv_mycoins_score).equals("150"));

		Dialog cent = open(page, R.id.match_details_tab_xpect_centures_tv_addexpect);
		assertEquals("Please Make your choice !", submit(cent, R.id.sport_centurie_et_coins, "100", R.id.sport_centurie_tv_submit));
		pick(cent, R.id.sport_centurie_spn_first_team_players, 0);
		// After the pick, the dialog's title holds the chosen player's name, which the page must
		// later show.
		String player = text(cent, R.id.tv_Title);
		// A full century; the page must show it as "Century".
		cent.findViewById(R.id.sport_centure_radio_full_centure).performClick();
		assertEquals(tooFew, submit(cent, R.id.sport_centurie_et_coins, "20", R.id.sport_centurie_tv_submit));
		assertEquals(noCoins, submit(cent, R.id.sport_centurie_et_coins, "5000", R.id.sport_centurie_tv_submit));
		submit(cent, R.id.sport_centurie_et_coins, "200", R.id.sport_centurie_tv_submit);
		TestBackend.waitFor(() -> Cricket.text(page, R.id.match_details_tab_xpect_centures_tv_mycoins).equals("200"));

		// Read only after all three waits, so every section has been updated by now.
		assertEquals("100", Cricket.text(page, R.id.match_details_tab_xpect_tv_mycoins));
		assertEquals(player, Cricket.text(page, R.id.match_details_tab_xpect_centures_myxpect_tv_playername));
		assertEquals("Century", Cricket.text(page, R.id.tv_cent_type));
		assertEquals("160-179", Cricket.text(page, R.id.match_details_tab_xpect_prediction_myxpect_tv_run));
		assertEquals("140-159", Cricket.text(page, R.id.match_details_tab_xpect_prediction_myxpect_tv_wicket));
		for (int id : new int[]{R.id.txtMessage, R.id.txtMessage_Score, R.id.txtMessage_Cent})
			assertEquals("Pending...", Cricket.text(page, id));
		// The starting balance was 1000: 1000 − 100 − 150 − 200 = 550.
		TestBackend.waitFor(() -> "550".equals(coins()));
	}

	/** A century Xpect is on the picked player's team, whatever the century; with no coins left it is refused. */
	@Test
	public void centuryXpectOnThePlayersTeamAndCoins() throws Exception {
		BaseFragmentContainer page = fixturePage("xpects2@example.com");
		// The fixture the page was opened with; it supplies the match id and team A's id for the
		// backend query below.
		ChildViewLeague m = (ChildViewLeague) page.getIntent().getSerializableExtra("teamDetails");
		Dialog cent = open(page, R.id.match_details_tab_xpect_centures_tv_addexpect);
		// Row 0 of the first team's squad, with a half century, so the stored team must be team A
		// whatever the century type.
		pick(cent, R.id.sport_centurie_spn_first_team_players, 0);
		cent.findViewById(R.id.sport_centure_radio_half_centure).performClick();
		// The whole starting balance of 1000 is staked, so it drops to 0.
		submit(cent, R.id.sport_centurie_et_coins, "1000", R.id.sport_centurie_tv_submit);
		TestBackend.waitFor(() -> "0".equals(coins()));
		assertEquals(m.getStrTeamAId(), TestBackend.call("getXpectCentury/?user_id=" + Constants.USER_ID + "&match_id=" + m.getStrMatchId(), null)
				.getAsJsonObject("data").get("team_id").getAsString());
		// The dialog is opened afresh; with a balance of 0, even a stake of 200 gets the
		// not-enough-points toast.
		cent = open(page, R.id.match_details_tab_xpect_centures_tv_addexpect);
		cent.findViewById(R.id.sport_centure_radio_full_centure).performClick();
		assertEquals(noCoins, submit(cent, R.id.sport_centurie_et_coins, "200", R.id.sport_centurie_tv_submit));
	}
}
