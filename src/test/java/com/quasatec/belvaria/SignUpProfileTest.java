/*
 * Tests the sign-up profile form, which opens after the e-mail sign-up step. The test fills in the
 * name and country, takes both pictures through camera and crop, picks players up to the limit of
 * three and a favourite team, accepts the terms and registers. It then checks the saved user in
 * the backend store and that logging in works. A second test checks the order in which Back closes
 * things. The steps from SignUpSteps chain the activities by building each one from the intent its
 * predecessor started.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.text;
import static com.quasatec.belvaria.SignUpSteps.*;
import static com.quasatec.belvaria.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belvaria.ui.utils.Constants;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The sign-up profile form (Signon / Signup_First): country, pictures, players, team, terms, registration. */
@RunWith(RobolectricTestRunner.class)
public class SignUpProfileTest {

	/** Signs up with this email and the password secret12; the profile form that opens. */
	static Signon form(String email) throws Exception {
		// Goes from the app's start to the e-mail sign-up screen, enters matching passwords and
		// builds Signon from the intent that Next starts.
		Sign_up s = signUp();
		type(s, R.id.editEmailAddress, email);
		type(s, R.id.editPassword, "secret12");
		type(s, R.id.editConfirmPassword, "secret12");
		s.findViewById(R.id.btnNext).performClick();
		return Robolectric.buildActivity(Signon.class, next(s)).setup().get();
	}

	@Test
	public void fillTheProfileFormAndRegister() throws Exception {
		Signon on = form("nora.form@example.com");
		type(on, R.id.editFirstName, "Nora");
		type(on, R.id.editLastName, "Lind");
		on.findViewById(R.id.editCountry).performClick();
		// The wait skips ProgressDialog, an AlertDialog subclass, so that the country list is
		// picked up rather than a loading dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Countries", shadowOf(countries).getTitle().toString());
		// Row 1 is England, and the backend later stores it as country_id "2".
		shadowOf(countries).clickOnItem(1);
		assertEquals("England", text(on.findViewById(R.id.editCountry)));
		// The media provider is registered first, so the camera's file output can be resolved when
		// each picture is taken.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		on.findViewById(R.id.imgEditProfilePic).performClick();
		cameraAndCrop(on);
		on.findViewById(R.id.imgEditProfileCoverPic).performClick();
		cameraAndCrop(on);

		on.findViewById(R.id.ImageView01).performClick();
		PeopleSteps.idle();
		ExpandableListView players = (ExpandableListView) on.findViewById(R.id.exp_list);
		waitFor(() -> players.getExpandableListAdapter() != null);
		players.expandGroup(0);
		// Four players are tapped in turn. The fourth tap is refused with a toast because the
		// limit is three.
		for (int c = 0; c < 4; c++)
			tapRow(players, players.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)));
		assertEquals("you have already selected 3 Players", ShadowToast.getTextOfLatestToast());
		assertEquals("You have Selected 3/3", text(on.findViewById(R.id.txt_league_select_status)));
		// With the team's header scrolled off the list, unticking and ticking again still count.
		players.setSelection(2);
		PeopleSteps.idle();
		assertTrue(players.getFirstVisiblePosition() > 0);
		// The flat position is worked out again after scrolling, and is used for both taps on the
		// third player.
		int third = players.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2));
		tapRow(players, third);
		assertEquals("You have Selected 2/3", text(on.findViewById(R.id.txt_league_select_status)));
		tapRow(players, third);
		assertEquals("You have Selected 3/3", text(on.findViewById(R.id.txt_league_select_status)));
		on.findViewById(R.id.btnDone).performClick();
		PeopleSteps.idle();

		pickTeam(on);

		on.findViewById(R.id.btnSubmit).performClick();
		// Without the terms box ticked, Submit only shows a toast and does not register.
		assertEquals("Please accept the Terms and Conditions", ShadowToast.getTextOfLatestToast());
		((CheckBox) on.findViewById(R.id.checkBoxTermsCondition)).setChecked(true);
		on.findViewById(R.id.btnSubmit).performClick();
		assertEquals(Home_Activity.class.getName(), next(on).getComponent().getClassName());

		Store.User u = TestBackend.server().store.byEmail("nora.form@example.com");
		assertEquals(u.id, Constants.USER_ID);
		assertEquals("Nora Lind 2", u.get("first_name") + " " + u.get("last_name") + " " + u.get("country_id"));
		// The three players that were kept and the team picked in pickTeam are stored in the order
		// they were chosen.
		assertEquals(List.of("1011", "1012", "1013"), u.players);
		assertEquals(List.of("102"), u.teams);
		assertFalse(u.get("profile_picture").isEmpty() || u.get("profile_cover_picture").isEmpty());
		// The password given on the sign-up screen also works for an e-mail login at the backend.
		assertEquals("200", TestBackend.call("login/?", Map.of("email", "nora.form@example.com", "password", "secret12", "type", "email")).get("code").getAsString());
	}

	/** Back closes the team list first, then, on the form itself, the screen. */
	@Test
	public void backFromTheTeamListAndTheForm() throws Exception {
		Signon on = form("bo.back@example.com");
		on.findViewById(R.id.ImageView04).performClick();
		PeopleSteps.idle();
		ListView teams = (ListView) on.findViewById(R.id.listViewTeam);
		waitFor(() -> teams.getAdapter() != null);
		on.onBackPressed();
		PeopleSteps.idle();
		assertFalse(on.isFinishing());
		// The first Back removes the team list view from the screen but does not finish the
		// activity.
		assertEquals(null, on.findViewById(R.id.listViewTeam));
		on.onBackPressed();
		assertTrue(on.isFinishing());
	}
}
