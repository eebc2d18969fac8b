package com.quasatec.belvaria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaria.app.util.DrawerMenu;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

/** Shared steps of the people tests: users made over HTTP, the app started signed in, list rows found by name. */
public class PeopleSteps {

	/** A registered user "first Lee" with a favourite team and players; returns its id. */
	static String user(String first, String team, String... players) throws Exception {
		String id = TestBackend.register(first + System.nanoTime() + "@example.com", "secret1");
		TestBackend.call("editProfile/?", Map.of("id", id, "first_name", first, "last_name", "Lee", "team_id", team == null ? List.of() : List.of(team), "player_id", List.of(players)));
		return id;
	}

	/** The profile of id as the server gives it to lid. */
	static JsonObject profile(String id, String lid) throws Exception {
		return TestBackend.call("getUser/?id=" + id + "&lid=" + lid, null).getAsJsonArray("user").get(0).getAsJsonObject();
	}

	static Home_Activity home(String me) throws Exception {
		TestBackend.signIn(me, "Me Lee");
		return Robolectric.buildActivity(Home_Activity.class, TestBackend.launch()).setup().get();
	}

	/** The drawer row at a DrawerMenu position, scrolled into the list. */
	static View drawerRow(Home_Activity home, int position) {
		RecyclerView list = (RecyclerView) home.findViewById(R.id.navigation_drawer);
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Taps one's own picture in the drawer's header; returns once the profile shows one's first name. */
	static void ownProfile(Home_Activity home, String first) throws Exception {
		drawerRow(home, DrawerMenu.HOME).findViewById(R.id.iv_header_profile_pic).performClick();
		TestBackend.waitFor(() -> home.findViewById(R.id.txtfirstname) != null && first.equals(text(home.findViewById(R.id.txtfirstname))));
	}

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	static String text(View v) { return ((TextView) v).getText().toString(); }

	/** The row whose name starts with the first name, scrolled to; null when the list has none. */
	static View row(ListView list, String first) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			list.setSelection(i);
			idle();
			View v = list.getChildAt(i - list.getFirstVisiblePosition());
			if (v != null && text(v.findViewById(R.id.following_tv_user_fname)).split(" ")[0].equals(first)) return v;
		}
		return null;
	}

	static int icon(View row, int id) { return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId(); }
}
