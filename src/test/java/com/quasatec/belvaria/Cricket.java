package com.quasatec.belvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaria.app.util.DrawerMenu;

import org.robolectric.Robolectric;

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

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
