/*
 * Sets up posts over HTTP: me follows Ben, a stranger posts unfollowed, and me reposts one of
 * Ben's posts. The timeline must then show three cards. It checks the repost icon on the reposted
 * card, then rebinds that same holder to an unreposted post and checks the icon resets. A new post
 * is added and a pull-to-refresh gesture is simulated. The refreshed list must have four cards
 * with the new post first.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.TimelineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.quasatec.belvaria.adapter.FragmentMyFavoirite_Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;

/** The timeline from the drawer, with posts of the user and of whom they follow; pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

	@Test
	public void readTimelineAndPullToRefresh() throws Exception {
		// Each user() call registers a fresh account under a unique e-mail and returns its id.
		String me = user(), ben = user(), stranger = user();
		follow(me, ben);
		post(ben, "0", "Hello from Ben");
		post(me, "0", "My own post");
		post(stranger, "0", "Not followed");
		// This reposts Ben's fourth post through submitPostActivity with activity "1". That card
		// is expected to show the green repost icon.
		TestBackend.call("submitPostActivity/", Map.of("user_id", me, "post_id", post(ben, "0", "Reposted by me"), "activity", "1"));
		// The timeline shows three cards: Ben's two posts and my own; the stranger's post is left
		// out.
		Home_Activity home = timeline(me, 3);
		card(home, "Hello from Ben");
		card(home, "My own post");
		// the reposted card bound again to Ben's other post, as when the list scrolls
		View shared = card(home, "Reposted by me");
		assertEquals(R.drawable.repost_green, PeopleSteps.icon(shared, R.id.mGreyRepost));
		FragmentMyFavoirite_Adapter a = (FragmentMyFavoirite_Adapter) cards(home).getAdapter();
		for (int i = 0; i < a.getItemCount(); i++)
			if (a.getItem(i).getPost().equals("Hello from Ben"))
				a.onBindViewHolder((FragmentMyFavoirite_Adapter.MyHolderViewSet) cards(home).getChildViewHolder(shared), i);
		assertEquals(R.drawable.repost_light, PeopleSteps.icon(shared, R.id.mGreyRepost));

		post(ben, "0", "Posted meanwhile");
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout);
		long t = SystemClock.uptimeMillis();
		// These are the Y positions of one down, three moves and one up at x 100. The drag of 890
		// px is meant to pass the layout's refresh trigger distance.
		int[] ys = {10, 60, 300, 900, 900};
		for (int i = 0; i < ys.length; i++)
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		assertTrue(swipe.isRefreshing());
		// Robolectric draws no frames, so the spinner's animation end is delivered as the widget would get it.
		Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
		end.setAccessible(true);
		((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
		// This advances the looper's clock by 2.5 s, so callbacks posted with a delay after the
		// refresh can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		TestBackend.waitFor(() -> cards(home).getAdapter().getItemCount() == 4);
		// The newest post comes first in the refreshed list.
		assertEquals("Posted meanwhile", ((FragmentMyFavoirite_Adapter) cards(home).getAdapter()).getItem(0).getPost());
	}
}
