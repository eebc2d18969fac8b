/*
 * Opens two activities directly with Robolectric. Team_info is given a team id and name as extras,
 * and the test checks that the name is shown. UserProfile is started without an intent, and the
 * test checks that its profile picture's drawable is a RoundImage.
 */
package com.quasatec.belvaria;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.customview.RoundImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the app starts these two screens, so they are opened with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class TeamInfoTest {

	@Test
	public void teamInfoShowsTheTeamItIsOpenedWith() throws Exception {
		// Starting the server sets base.url before the activity builds any request URL.
		TestBackend.server();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Team_info.class).putExtra("strTeam_id", "101")
				.putExtra("strTeamName", "Bayside Strikers");
		Team_info team = Robolectric.buildActivity(Team_info.class, i).setup().get();
		assertEquals("Bayside Strikers", ((TextView) team.findViewById(R.id.txt_team_name)).getText().toString());
	}

	@Test
	public void userProfileShowsTheRoundDefaultPicture() {
		UserProfile p = Robolectric.buildActivity(UserProfile.class).setup().get();
		// With no extras or server, the default picture must still be wrapped as a RoundImage.
		assertTrue(((ImageView) p.findViewById(R.id.imgProfilePic)).getDrawable() instanceof RoundImage);
	}
}
