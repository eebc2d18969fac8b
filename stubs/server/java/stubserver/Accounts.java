package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import java.util.*;
import java.util.concurrent.ThreadLocalRandom;

import static stubserver.StubServer.reply;

/** Account endpoints: sign-in, sign-up, profiles, favourites, password reset; and the lists the sign-up screens read. */
class Accounts {
	static final String[] TEXT = {"email", "password", "first_name", "last_name", "user_name", "about_me", "profession",
			"contact_number", "country_id", "user_type", "fb_id", "tw_id", "gl_id"};
	final Store st;

	Accounts(StubServer s) {
		st = s.store;
		s.route("login", this::login);
		s.route("checkUsername", r -> st.byEmail(r.get("email")) == null && r.get("email") != null
				? reply("200", "E-mail is available", "status", "0") : reply("500", "This e-mail is already registered", "status", "2"));
		s.route("registration", this::registration);
		s.route("editProfile", r -> {
			User u = st.users.get(r.get("id"));
			String e = r.get("email");
			if (u == null || e != null && st.byEmail(e) != null && st.byEmail(e) != u) return reply("500", u == null ? "No such user" : "This e-mail is already registered");
			update(u, r);
			return reply("200", "Profile updated", "user_id", u.id);
		});
		s.route("getUser", r -> {
			User u = st.users.get(r.get("id"));
			return u == null ? Map.of() : Map.of("user", List.of(profile(u, r.get("lid"))));
		});
		s.route("getArea", r -> Map.of("data", st.data.get("areas")));
		s.route("getJNCompetitionSeason", r -> {
			List<Object> areas = new ArrayList<>();
			for (JsonObject a : st.all("areas", "id", null)) {
				List<JsonObject> cs = new ArrayList<>();
				for (JsonObject c : st.all("competitions", "area_id", Store.s(a, "id"))) cs.add(st.competition(c));
				if (!cs.isEmpty()) areas.add(Map.of("area_id", Store.s(a, "id"), "area_name", Store.s(a, "name"), "logo_image", Store.s(a, "logo_image"), "competition", cs));
			}
			return Map.of("data", Map.of("area", areas));
		});
		s.route("getTeam", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject t : st.all("teams", "team_id", r.get("team_id"))) l.add(st.team(t));
			return Map.of("data", l);
		});
		s.route("getSquads", r -> {
			List<JsonObject> l = new ArrayList<>();
			String k = r.get("person_id") != null ? "person_id" : "team_id";
			Map<String, int[]> figures = st.sports.figures(st.sports.played(null));
			for (JsonObject p : st.all("players", k, r.get(k))) l.add(st.sports.squad(p, figures));
			return Map.of("founded", Store.s(st.find("teams", "team_id", r.get("team_id")), "founded"), "data", l);
		});
		s.route("forgotPassShortcode", r -> {
			User u = st.byEmail(r.get("email"));
			if (u == null) return reply("500", "No account with this e-mail");
			String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
			u.f.put("shortcode", code);
			System.out.println("[stub mail] to " + u.get("email") + ": your short code is " + code);
			return reply("200", "A short code has been sent to your e-mail", "user_id", u.id, "shortcode", code);
		});
		s.route("ResetPassword", r -> {
			User u = st.users.get(r.get("user_id"));
			if (u == null || r.get("password") == null) return reply("500", u == null ? "No such user" : "Please enter a password");
			u.f.put("password", r.get("password"));
			u.f.remove("shortcode");
			return reply("200", "Password changed successfully");
		});
		s.route("deleteAccount", r -> st.users.remove(r.get("user_id")) == null ? reply("500", "No such user") : reply("200", "Account deleted"));
		s.route("editFavouriteLeagues", r -> fav(r, "competition_id"));
		s.route("editFanTeams", r -> fav(r, "team_id"));
	}

	Object login(Req r) {
		String type = r.p.getOrDefault("type", "email");
		User u = type.equals("email") ? st.byEmail(r.get("email")) : st.bySocial(type, r.get("id"));
		if (type.equals("email") && (u == null || r.get("password") == null || !r.get("password").equals(u.f.get("password"))))
			return reply("500", "Invalid e-mail or password");
		if (u == null) return reply("404", "No account for this " + type + " id");
		return signedIn(u, "Login successful");
	}

	Object registration(Req r) {
		String e = r.get("email");
		if (e == null || st.byEmail(e) != null) return reply("500", e == null ? "E-mail is required" : "This e-mail is already registered", "status", "2");
		if (r.get("password") == null && r.get("fb_id") == null && r.get("tw_id") == null && r.get("gl_id") == null)
			return reply("500", "Password is required", "status", "1");
		User u = st.add();
		u.f.put("user_type", "0");
		update(u, r);
		return signedIn(u, "Registered successfully");
	}

	Object fav(Req r, String k) {
		User u = st.users.get(r.get("id"));
		if (u == null) return reply("500", "No such user");
		if (k.equals("team_id")) u.teams = r.list(k);
		else u.leagues = r.list(k);
		return reply("200", "Favourites updated");
	}

	Object signedIn(User u, String message) {
		return reply("200", message, "user_id", u.id, "area_id", u.get("country_id"), "first_name", u.get("first_name"),
				"last_name", u.get("last_name"), "profile_picture", u.get("profile_picture"), "user_type", u.get("user_type"));
	}

	void update(User u, Req r) {
		for (String k : TEXT) if (r.get(k) != null) u.f.put(k, r.get(k));
		picture(u, r, "profile_picture", "profile_picture");
		picture(u, r, "profile_cover_picture", "coverpic");
		if (!r.list("team_id").isEmpty()) u.teams = r.list("team_id");
		if (!r.list("player_id").isEmpty()) u.players = r.list("player_id");
		if (!r.list("competition_id").isEmpty()) u.leagues = r.list("competition_id");
	}

	void picture(User u, Req r, String k, String removed) {
		if (r.files.containsKey(k)) u.f.put(k, st.upload(r.files.get(k)));
		else if ("Removed".equals(r.p.get(k)) || "Removed".equals(r.p.get(removed))) u.f.put(k, "");
	}

	/** The getUser reply record (UserProfile_Live), as seen by user lid. */
	Map<String, Object> profile(User u, String lid) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : TEXT) m.put(k, u.get(k));
		m.remove("password");
		List<JsonObject> teams = st.favTeams(u), players = new ArrayList<>(), leagues = new ArrayList<>();
		for (String id : u.players) for (JsonObject p : st.all("players", "person_id", id)) players.add(Store.with(st.player(p), "logo_image",
				st.picture(Store.s(p, "player_image"))));
		for (String id : u.leagues) for (JsonObject c : st.all("competitions", "competition_id", id)) leagues.add(Store.with(st.competition(c), "user_id", u.id));
		JsonObject c = st.find("areas", "id", u.get("country_id"));
		int global = 1, local = 1;
		for (User o : st.users.values()) if (o.points > u.points) {
			global++;
			if (o.get("country_id").equals(u.get("country_id"))) local++;
		}
		if (u.get("user_name").isEmpty()) m.put("user_name", (u.get("first_name") + " " + u.get("last_name")).trim());
		m.putAll(Map.of("id", u.id, "user_id", u.id, "lid", lid == null ? "" : lid, "status", "1",
				"profile_picture", u.get("profile_picture"), "profile_cover_picture", u.get("profile_cover_picture"),
				"Country", c == null ? Map.of("id", "", "name", "") : c, "fav_team", teams, "fav_player", players, "fav_competition", leagues));
		m.putAll(Map.of("tot_points", "" + u.points, "globalRanking", "" + global, "localRanking", "" + local));
		for (String k : new String[]{"xpect_accuracy", "score_accuracy", "win_accuracy", "cent_accuracy", "global_pulse"}) m.put(k, "0");
		m.putAll(Social.counts(st, u, lid));
		return m;
	}
}
