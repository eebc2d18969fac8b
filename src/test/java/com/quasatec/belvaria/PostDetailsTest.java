/*
 * Robolectric tests drive the post details screen against the test backend. Each test creates
 * users and posts through the TimelineSteps helpers, opens the home timeline and taps views on a
 * card or on a details screen. Most steps run requests that finish asynchronously, so the test
 * polls with TestBackend.waitFor until the backend store shows the change. The UI text is then
 * checked against the counts the store holds.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.Cricket.text;
import static com.quasatec.belvaria.TimelineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A post's details with its replies; likes and reposts; report, block, unfollow and follow. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

	@Test
	public void openDetailsWithRepliesCountsTheView() throws Exception {
		String me = user(), ben = user(), carl = user();
		follow(me, ben);
		// The second argument is the parent post, and "0" is used for a post with no parent.
		String p = post(ben, "0", "Match tonight");
		// Carl posts with p as parent, so the details screen lists one comment and shows a reply
		// count of "1".
		post(carl, p, "See you there");
		Home_Activity home = timeline(me, 1);
		Activity d = details(home, "Match tonight");
		ListView comments = (ListView) d.findViewById(R.id.listComments_postd);
		assertEquals(1, comments.getAdapter().getCount());
		assertEquals("1", text(d, R.id.txtReplyCount_postd));
		// Opening the details records a "seen" activity on the post, sent in the background, so
		// the count is polled rather than asserted.
		TestBackend.waitFor(() -> count(p, "seen").equals("1"));
	}

	@Test
	public void likeAndRepostFromCardAndDetails() throws Exception {
		String me = user(), ben = user();
		follow(me, ben);
		String p1 = post(ben, "0", "First"), p2 = post(ben, "0", "Second");
		Home_Activity home = timeline(me, 2);
		View card = card(home, "First");
		card.findViewById(R.id.mGreyFavrts).performClick();
		card.findViewById(R.id.mGreyRepost).performClick();
		// Both taps go out as separate requests, so the wait lasts until both counters on p1 reach
		// 1 before the card's like text is read.
		TestBackend.waitFor(() -> count(p1, "like").equals("1") && count(p1, "share").equals("1"));
		assertEquals("1", ((TextView) card.findViewById(R.id.mtxtGreyFavrts)).getText().toString());

		// The second post is used here so that the card taps on p1 cannot make these counts pass.
		Activity d = details(home, "Second");
		d.findViewById(R.id.imgAddLike_postd).performClick();
		d.findViewById(R.id.imgAddRepost_postd).performClick();
		TestBackend.waitFor(() -> count(p2, "like").equals("1") && count(p2, "share").equals("1"));
		assertEquals("1", text(d, R.id.txtLikeCount_postd));
		assertEquals("1", text(d, R.id.txtRepostCount_postd));
	}

	@Test
	public void reportUnfollowFollowAndBlockFromDetails() throws Exception {
		String me = user(), ben = user(), carl = user();
		follow(me, ben);
		follow(me, carl);
		String spam = post(ben, "0", "Spam"), again = post(ben, "0", "Ben again");
		// Carl's repost keeps Ben's post on the timeline once Ben is unfollowed.
		TestBackend.call("submitPostActivity/", Map.of("user_id", carl, "post_id", again, "activity", "1"));
		Home_Activity home = timeline(me, 2);
		Activity r = details(home, "Spam");
		// option() picks an entry from the screen's options. Reporting adds me to the post's
		// reports and finishes the details screen, and both are awaited together.
		option(r, R.id.txtreportpost);
		// Done, the details screen closes, back to the timeline.
		TestBackend.waitFor(() -> TestBackend.server().store.posts.get(spam).reports.contains(me) && r.isFinishing());

		// Each option finishes its details screen, so the timeline is opened again and a new
		// details screen is built for the next step.
		open(home, 1);
		Activity u = details(home, "Ben again");
		option(u, R.id.txtunfllowuser);
		// Unfollowing removes Ben from my follows and also closes the screen.
		TestBackend.waitFor(() -> !TestBackend.server().store.users.get(me).follows.contains(ben) && u.isFinishing());

		open(home, 1);
		Activity d = details(home, "Ben again");
		// Without a connection the follow tap says so, and the follow button stays.
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is saved so it can be restored at the next follow tap, once the
		// offline case has been checked.
		NetworkInfo online = net.getActiveNetworkInfo();
		shadowOf(net).setActiveNetworkInfo(null);
		d.findViewById(R.id.imgAddUser_frag).performClick();
		// The progress dialog is captured as soon as the tap shows it, so the wait can check that
		// it has been dismissed and not just replaced.
		Dialog sending = ShadowDialog.getLatestDialog();
		TestBackend.waitFor(() -> !sending.isShowing() && ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Opps !!! No Connectivity".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// A failed follow leaves the follow button visible so the user can try again.
		assertEquals(View.VISIBLE, d.findViewById(R.id.imgAddUser_frag).getVisibility());
		shadowOf(net).setActiveNetworkInfo(online);
		d.findViewById(R.id.imgAddUser_frag).performClick();
		// Online, the follow succeeds, the button is hidden with GONE, and the store then lists
		// Ben again.
		TestBackend.waitFor(() -> d.findViewById(R.id.imgAddUser_frag).getVisibility() == View.GONE);
		assertEquals(true, TestBackend.server().store.users.get(me).follows.contains(ben));

		open(home, 1);
		Activity b = details(home, "Ben again");
		option(b, R.id.txtblockuser);
		TestBackend.waitFor(() -> TestBackend.server().store.users.get(me).blocks.contains(ben) && b.isFinishing());
		open(home, 0);
		// Blocking Ben also drops him from my follows, not only adds him to blocks.
		assertFalse(TestBackend.server().store.users.get(me).follows.contains(ben));
	}
}
