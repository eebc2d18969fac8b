package com.quasatec.belvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belvaria.app.util.DrawerMenu;
import com.belvaria.volley.VolleyHandler;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The cricket screens from the app's start: a signed-in user, Home_Activity, the drawer's Sports item. */
class Cricket {
	static Home_Activity home;

	/** The sports landing once the live match has arrived. */
	static Fragment landing(String email) throws Exception {
		TestBackend.signIn(TestBackend.register(email, "secret1"), "Cricket Fan");
		home = Robolectric.buildActivity(Home_Activity.class, TestBackend.launch()).setup().get();
		RecyclerView drawer = (RecyclerView) home.findViewById(R.id.navigation_drawer);
		TestBackend.waitFor(() -> drawer.findViewHolderForAdapterPosition(DrawerMenu.SPORTS) != null);
		drawer.findViewHolderForAdapterPosition(DrawerMenu.SPORTS).itemView.performClick();
		TestBackend.waitFor(() -> text(home, R.id.txtTeamA).length() > 0);
		return home.getSupportFragmentManager().findFragmentById(R.id.screen_default_container);
	}

	/** Taps a view and opens the BaseFragmentContainer screen it starts. */
	static BaseFragmentContainer open(Activity from, View tap) {
		tap.performClick();
		return follow(from);
	}

	/** Opens the BaseFragmentContainer screen the activity started last. */
	static BaseFragmentContainer follow(Activity from) {
		return Robolectric.buildActivity(BaseFragmentContainer.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Taps a view and leaves the screen with back before the api call replies (a slow network); the late
	 * reply finds no screen. With no screen given, the tap is a landing tile and the screen is the one it opens.
	 */
	static void leaveBeforeTheReply(ActivityController<BaseFragmentContainer> screen, View tap, String api) throws Exception {
		RequestQueue q = VolleyHandler.getRequestQueue();
		boolean[] done = {false};
		q.stop();
		tap.performClick();
		if (screen == null)
			screen = Robolectric.buildActivity(BaseFragmentContainer.class, shadowOf(home).getNextStartedActivity()).setup();
		PeopleSteps.idle();
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
		q.addRequestFinishedListener(r -> done[0] |= r.getUrl().contains(api));
		q.start();
		TestBackend.waitFor(() -> done[0]);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
