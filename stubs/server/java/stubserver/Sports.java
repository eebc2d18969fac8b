package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static stubserver.Store.s;
import static stubserver.StubServer.map;
import static stubserver.StubServer.reply;

/** Cricket endpoints: matches, scorecards and commentary from the data file; Xpects, leaderboard, top stats and standings computed from them. */
class Sports {
	static final int OVERS = 20, MIN = 50;
	static final int[] RANGE = {0, 120, 140, 160, 180, 200, 300};
	static final String[] CATS = {"Most Runs", "Most Wickets", "Highest Strike Rate", "Best Economy", "Most Sixes", "Most Fours"};
	static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH);
	static final Comparator<JsonObject> WHEN = Comparator.<JsonObject>comparingInt(m -> m.get("day").getAsInt()).thenComparing(m -> s(m, "time"));
	final Store st;
	/** Balls of the live match bowled so far: each getLive call bowls the next one. */
	int tick;

	/** An innings as the data file holds it. bat: id, runs, balls, 4s, 6s, how out, minutes; bowl: id, overs (balls once read), maidens, runs, wickets, wides, no-balls;
	 *  fow: id, score, over; balls: over, batsman, bowler, runs, type, how out; next: the live match's balls still to come. */
	static class Inn {
		String team;
		int byes, leg_byes;
		List<String[]> bat = new ArrayList<>(), bowl = new ArrayList<>(), fow = new ArrayList<>(), balls = new ArrayList<>(), next = new ArrayList<>();
	}

	Sports(StubServer s) {
		st = s.store;
		st.sports = this;
		s.route("getLive", r -> {
			tick++;
			return Map.of("data", list(null, 1));
		});
		s.route("getFixtures", r -> Map.of("data", list(r.get("comp_id"), 0)));
		s.route("getResults", r -> Map.of("data", list(r.get("comp_id"), 2)));
		s.route("getQuickScorecard", r -> card(r, true));
		s.route("getScorecard", r -> card(r, false));
		s.route("getMatchCommentary", r -> {
			List<Object> data = new ArrayList<>();
			for (Inn i : innings(st.find("matches", "match_id", r.get("match_id")))) {
				List<Object> l = new ArrayList<>();
				for (String[] b : i.balls) l.add(0, map("over_num", b[0], "type", b[4], "value", say(b)));
				data.add(0, l);
			}
			return Map.of("data", data);
		});
		s.route("getScoreRange", r -> {
			List<Object> l = new ArrayList<>();
			for (int i = 1; i < RANGE.length; i++) l.add(map("id", "" + i, "min_runs", "" + RANGE[i - 1], "max_runs", "" + (RANGE[i] - 1), "score_range", range("" + i)));
			return Map.of("data", Map.of("range", l));
		});
		s.route("getXpectWin", r -> xpect(r, "win"));
		s.route("getXpectScore", r -> xpect(r, "score"));
		s.route("getXpectCentury", r -> xpect(r, "cent"));
		s.route("submitXpectWin", r -> submit(r, "win"));
		s.route("submitXpectScore", r -> submit(r, "score"));
		s.route("submitXpectCentury", r -> submit(r, "cent"));
		s.route("getBestXpecters", r -> best());
		s.route("getTopStats", r -> top(r.get("comp_id")));
		s.route("getTable", r -> table(r.get("competition_id")));
	}

	static int n(String v) { return Integer.parseInt(v.trim()); }

	static String f2(double d) { return String.format(Locale.US, "%.2f", d); }

	JsonObject team(String id) { return st.find("teams", "team_id", id); }

	JsonObject player(String id) { return st.find("players", "person_id", id); }

	String name(String id) { return s(player(id), "first_name") + " " + s(player(id), "last_name"); }

	static String range(String id) {
		int i = n(id);
		return i == RANGE.length - 1 ? RANGE[i - 1] + "+" : RANGE[i - 1] + "-" + (RANGE[i] - 1);
	}

	/** 0 fixture, 1 in play, 2 finished. */
	static int state(JsonObject m) { return !m.has("innings") ? 0 : m.has("live") ? 1 : 2; }

	List<JsonObject> played(String comp) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject m : st.all("matches", "competition_id", comp)) if (state(m) == 2) l.add(m);
		return l;
	}

	/** The match's innings with the live balls bowled so far added to the figures. */
	List<Inn> innings(JsonObject m) {
		List<Inn> l = new ArrayList<>();
		if (m == null || !m.has("innings")) return l;
		for (JsonElement e : m.getAsJsonArray("innings")) {
			Inn i = StubServer.GSON.fromJson(e, Inn.class);
			for (String[] w : i.bowl) w[1] = "" + 6 * n(w[1]);
			for (String[] b : i.next.subList(0, Math.min(tick, i.next.size()))) play(i, b);
			l.add(i);
		}
		return l;
	}

	static String[] row(List<String[]> l, String blank) {
		for (String[] a : l) if (blank.startsWith(a[0] + ",")) return a;
		String[] a = blank.split(",");
		l.add(a);
		return a;
	}

	static void add(String[] a, int i, int d) { a[i] = "" + (n(a[i]) + d); }

	static void play(Inn i, String[] b) {
		String t = b[4];
		int r = n(b[3]);
		boolean wide = t.equals("wide"), nb = t.equals("no_ball"), bye = t.equals("bye") || t.equals("leg_bye");
		String[] bat = row(i.bat, b[1] + ",0,0,0,0,not out,0"), w = row(i.bowl, b[2] + ",0,0,0,0,0,0");
		if (!wide) add(bat, 2, 1);
		if (!wide && !nb) add(w, 1, 1);
		if (t.equals("bye")) i.byes += r;
		else if (t.equals("leg_bye")) i.leg_byes += r;
		else add(w, 3, r);
		if (wide || nb) add(w, wide ? 5 : 6, r);
		else if (!bye) add(bat, 1, r);
		if (t.equals("four") || t.equals("six")) add(bat, t.equals("four") ? 3 : 4, 1);
		if (b.length > 5) {
			bat[5] = b[5];
			if (!t.equals("run out")) add(w, 4, 1);
			i.fow.add(new String[]{b[1], "" + runs(i), b[0]});
		}
		i.balls.add(b);
	}

	static int extras(Inn i) {
		int x = i.byes + i.leg_byes;
		for (String[] w : i.bowl) x += n(w[5]) + n(w[6]);
		return x;
	}

	static int runs(Inn i) {
		int x = extras(i);
		for (String[] a : i.bat) x += n(a[1]);
		return x;
	}

	static int wickets(Inn i) {
		int x = 0;
		for (String[] a : i.bat) if (!a[5].equals("not out")) x++;
		return x;
	}

	static int balls(Inn i) {
		int x = 0;
		for (String[] w : i.bowl) x += n(w[1]);
		return x;
	}

	static String overs(int balls) { return balls / 6 + (balls % 6 > 0 ? "." + balls % 6 : ""); }

	boolean allOut(Inn i) { return wickets(i) >= st.all("players", "team_id", i.team).size() - 1; }

	/** The winning team's id, "" for a tie; the match must have two innings. */
	static String winner(List<Inn> in) {
		int d = runs(in.get(0)) - runs(in.get(1));
		return d > 0 ? in.get(0).team : d < 0 ? in.get(1).team : "";
	}

	Inn battedBy(List<Inn> in, String team) {
		for (Inn i : in) if (i.team.equals(team)) return i;
		return null;
	}

	List<Object> list(String comp, int kind) {
		List<JsonObject> l = st.all("matches", "competition_id", comp);
		l.sort(kind == 2 ? WHEN.reversed() : WHEN);
		List<Object> out = new ArrayList<>();
		for (JsonObject m : l) if (state(m) == kind) out.add(match(m));
		return out;
	}

	/** A match as Match_Detail and Result read it. */
	Map<String, Object> match(JsonObject m) {
		String id = s(m, "match_id"), comp = s(m, "competition_id"), h = s(m, "home_team"), a = s(m, "away_team");
		JsonObject ht = team(h), toss = team(s(m, "toss"));
		int no = 1;
		for (JsonObject o : st.all("matches", "competition_id", comp)) if (WHEN.compare(o, m) < 0) no++;
		LocalDate d = LocalDate.now().plusDays(m.get("day").getAsInt());
		List<Inn> in = innings(m);
		Map<String, Object> r = map("fixture_id", id, "results_id", id, "comp_id", comp, "comp_name", s(st.find("competitions", "competition_id", comp), "name"),
				"league_logo", "", "description", "Match " + no, "game_date", "" + d, "game_date_time", d + " " + s(m, "time") + ":00", "full_date", d.format(FULL),
				"time", s(m, "time"), "venue", s(ht, "venue"), "venue_city", s(ht, "city"), "venue_country", s(st.find("areas", "id", s(ht, "area_id")), "name"),
				"live_game", state(m) == 1 ? "1" : "0", "game_status", new String[]{"Fixture", "Playing", "Played"}[state(m)], "toss_team", s(m, "toss"),
				"toss_text", toss == null ? "" : s(toss, "club_name") + " won the toss and chose to " + (in.isEmpty() || in.get(0).team.equals(s(m, "toss")) ? "bat" : "field"),
				"result_text", "", "result_id", "0", "win_team", "", "win_margin", "", "mom_id", "", "mom_name", "");
		for (String side : new String[]{"home", "away"}) {
			JsonObject t = team(side.equals("home") ? h : a);
			Inn i = battedBy(in, s(t, "team_id"));
			r.putAll(map(side + "_team", s(t, "team_id"), side + "_team_name", s(t, "club_name"), side + "_shortname", s(t, "short_name"), side + "_team_logo", st.picture(s(t, "logo_image")),
					side + "_score_runs", i == null ? "" : "" + runs(i), side + "_score_wickets", i == null ? "" : "" + wickets(i), side + "_score_overs", i == null ? "" : overs(balls(i))));
		}
		if (state(m) == 1 && in.size() == 2)
			r.put("result_text", s(team(in.get(1).team), "club_name") + " need " + (runs(in.get(0)) + 1 - runs(in.get(1))) + " runs from " + (OVERS * 6 - balls(in.get(1))) + " balls");
		if (state(m) == 2) {
			String w = winner(in);
			int d0 = runs(in.get(0)) - runs(in.get(1));
			String margin = d0 > 0 ? d0 + " runs" : (st.all("players", "team_id", w).size() - 1 - wickets(in.get(1))) + " wickets";
			String mom = "";
			int best = -1;
			for (Map.Entry<String, int[]> e : figures(List.of(m)).entrySet())
				if (s(player(e.getKey()), "team_id").equals(w) && e.getValue()[0] + 20 * e.getValue()[11] > best) {
					best = e.getValue()[0] + 20 * e.getValue()[11];
					mom = e.getKey();
				}
			r.putAll(map("result_text", w.isEmpty() ? "Match tied" : s(team(w), "club_name") + " won by " + margin, "result_id", w.equals(h) ? "1" : w.equals(a) ? "3" : "4",
					"win_team", w, "win_margin", margin, "win_type_id", d0 > 0 ? "1" : "2", "mom_id", mom, "mom_name", mom.isEmpty() ? "" : name(mom)));
		}
		return r;
	}

	/** getQuickScorecard (batsmen at the crease, last wicket first) and getScorecard. */
	Object card(Req r, boolean quick) {
		List<Object> l = new ArrayList<>();
		for (Inn i : innings(st.find("matches", "match_id", r.get("match_id")))) {
			JsonObject t = team(i.team);
			List<Object> bat = new ArrayList<>(), bowl = new ArrayList<>(), fow = new ArrayList<>();
			int k = 0, wd = 0, nb = 0;
			for (String[] a : i.bat) {
				k++;
				if (!quick || a[5].equals("not out"))
					bat.add(map("player_id", a[0], "player_name", name(a[0]), "runs_scored", a[1], "balls_faced", a[2], "fours_scored", a[3], "sixes_scored", a[4], "how_out", a[5], "order", "" + k));
			}
			k = 0;
			for (String[] w : i.bowl) {
				wd += n(w[5]);
				nb += n(w[6]);
				bowl.add(map("player_id", w[0], "player_name", name(w[0]), "overs_bowled", overs(n(w[1])), "balls_bowled", w[1], "maidens_bowled", w[2],
						"runs_conceded", w[3], "wickets_taken", w[4], "wides", w[5], "no_balls", w[6], "order", "" + ++k));
			}
			k = 0;
			for (String[] f : i.fow) fow.add(map("order", "" + ++k, "player_id", f[0], "player_name", name(f[0]), "runs", f[1], "over_ball", f[2]));
			if (quick) Collections.reverse(fow);
			StringJoiner ytb = new StringJoiner(", ");
			for (JsonObject p : st.all("players", "team_id", i.team))
				if (i.bat.stream().noneMatch(a -> a[0].equals(s(p, "person_id")))) ytb.add(name(s(p, "person_id")));
			l.add(map("id", "" + (l.size() + 1), "batting_team", i.team, "club_name", s(t, "club_name"), "short_name", s(t, "short_name"), "logo", st.picture(s(t, "logo_image")),
					"byes", "" + i.byes, "leg_byes", "" + i.leg_byes, "wides", "" + wd, "no_balls", "" + nb, "penalties", "0", "total_extras", "" + extras(i),
					"runs_scored", "" + runs(i), "wickets", "" + wickets(i), "overs", overs(balls(i)), "ytb", ytb.toString(), "batsmen", bat, "bowlers", bowl, "fow", fow));
		}
		return Map.of("innings", l);
	}

	/** The commentary line of a ball. */
	String say(String[] b) {
		String t = b[4], r = b[3], what;
		if (b.length > 5) what = "<b>OUT!</b> " + b[5];
		else if (t.equals("four") || t.equals("six")) what = "<b>" + t.toUpperCase() + "</b>";
		else if (t.equals("normal")) what = "no run";
		else if (t.equals("wide") || t.contains("_") || t.equals("bye")) what = r + " " + t.replace('_', ' ');
		else what = r + (r.equals("1") ? " run" : " runs");
		return "<b>" + s(player(b[2]), "last_name") + " to " + s(player(b[1]), "last_name") + "</b>, " + what;
	}

	/** Per player over the given matches: runs, balls, 4s, 6s, innings, outs, best, 50s, 100s, balls bowled, runs given, wickets, maidens, catches, minutes batted. */
	Map<String, int[]> figures(List<JsonObject> ms) {
		Map<String, int[]> f = new HashMap<>();
		for (JsonObject m : ms)
			for (Inn i : innings(m)) {
				String field = i.team.equals(s(m, "home_team")) ? s(m, "away_team") : s(m, "home_team");
				for (String[] a : i.bat) {
					int[] x = f.computeIfAbsent(a[0], k -> new int[15]);
					int r = n(a[1]);
					x[0] += r;
					x[1] += n(a[2]);
					x[2] += n(a[3]);
					x[3] += n(a[4]);
					x[4]++;
					x[5] += a[5].equals("not out") ? 0 : 1;
					x[6] = Math.max(x[6], r);
					x[r >= 100 ? 8 : 7] += r >= 50 ? 1 : 0;
					x[14] += n(a[6]);
					if (!a[5].startsWith("c ")) continue;
					String c = a[5].substring(2, a[5].indexOf(" b "));
					if (c.equals("&")) c = a[5].substring(a[5].indexOf(" b ") + 3);
					for (JsonObject p : st.all("players", "team_id", field))
						if (s(p, "last_name").equals(c)) f.computeIfAbsent(s(p, "person_id"), k -> new int[15])[13]++;
				}
				for (String[] w : i.bowl) {
					int[] x = f.computeIfAbsent(w[0], k -> new int[15]);
					x[9] += n(w[1]);
					x[10] += n(w[3]);
					x[11] += n(w[4]);
					x[12] += n(w[2]);
				}
			}
		return f;
	}

	/** A getSquads row: the player with career figures from the finished matches (figures of played(null)). */
	JsonObject squad(JsonObject p, Map<String, int[]> figures) {
		int[] x = figures.getOrDefault(s(p, "person_id"), new int[15]);
		return Store.with(st.player(p), "runs_scored", "" + x[0], "balls_faced", "" + x[1], "fours_scored", "" + x[2], "sixes_scored", "" + x[3],
				"innings_batted", "" + x[4], "mins_batted", "" + x[14], "batting_average", x[5] == 0 ? "-" : f2((double) x[0] / x[5]), "highest_runs_scored", "" + x[6],
				"fifties_scored", "" + x[7], "hundreds_scored", "" + x[8], "strike_rate", x[1] == 0 ? "0.00" : f2(100.0 * x[0] / x[1]),
				"balls_bowled", "" + x[9], "overs_bowled", overs(x[9]), "runs_conceded", "" + x[10], "wickets_taken", "" + x[11], "maidens_bowled", "" + x[12],
				"catches", "" + x[13], "economy_rate", x[9] == 0 ? "0.00" : f2(6.0 * x[10] / x[9]), "bowling_average", x[11] == 0 ? "-" : f2((double) x[10] / x[11]));
	}

	Object top(String comp) {
		Map<String, int[]> f = figures(played(comp));
		List<Object> stats = new ArrayList<>();
		for (int c = 0; c < CATS.length; c++) {
			final int cat = c;
			List<Map.Entry<String, int[]>> l = new ArrayList<>();
			for (Map.Entry<String, int[]> e : f.entrySet()) {
				int[] x = e.getValue();
				if (c == 1 || c == 3 ? x[9] >= 12 : c == 2 ? x[1] >= 10 : x[4] > 0) l.add(e);
			}
			l.sort(Comparator.comparingDouble(e -> -value(cat, e.getValue())));
			List<Object> top = new ArrayList<>();
			for (Map.Entry<String, int[]> e : l.subList(0, Math.min(10, l.size()))) {
				double v = Math.abs(value(c, e.getValue()));
				JsonObject p = player(e.getKey());
				top.add(map("player_id", e.getKey(), "name", name(e.getKey()), "short_name", s(team(s(p, "team_id")), "short_name"),
						"score", c == 2 || c == 3 ? f2(v) : "" + (int) v, "player_image", st.picture(s(p, "player_image"))));
			}
			stats.add(map("cat_id", "" + (c + 1), "category", CATS[c], "top", top));
		}
		return Map.of("stats", stats);
	}

	/** Higher is better: runs, wickets, strike rate, minus economy, sixes, fours. */
	static double value(int c, int[] x) {
		return c == 0 ? x[0] : c == 1 ? x[11] : c == 2 ? 100.0 * x[0] / x[1] : c == 3 ? -6.0 * x[10] / x[9] : c == 4 ? x[3] : x[2];
	}

	Object table(String comp) {
		Map<String, int[]> t = new LinkedHashMap<>();
		for (JsonObject o : st.all("teams", "competition_id", comp)) t.put(s(o, "team_id"), new int[8]);
		for (JsonObject m : played(comp)) {
			List<Inn> in = innings(m);
			String w = winner(in);
			for (Inn i : in) {
				String other = i.team.equals(s(m, "home_team")) ? s(m, "away_team") : s(m, "home_team");
				int faced = allOut(i) ? OVERS * 6 : balls(i);
				int[] x = t.get(i.team), y = t.get(other);
				x[0]++;
				x[w.isEmpty() ? 3 : w.equals(i.team) ? 1 : 2]++;
				x[4] += runs(i);
				x[5] += faced;
				y[6] += runs(i);
				y[7] += faced;
			}
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, int[]> e : t.entrySet()) {
			int[] x = e.getValue();
			double nrr = x[5] == 0 || x[7] == 0 ? 0 : 6.0 * x[4] / x[5] - 6.0 * x[6] / x[7];
			JsonObject o = team(e.getKey());
			rows.add(map("team_id", e.getKey(), "short_name", s(o, "short_name"), "logo_image", st.picture(s(o, "logo_image")), "matches_total", "" + x[0],
					"matches_won", "" + x[1], "matches_lost", "" + x[2], "points", "" + (2 * x[1] + x[3]), "nrr", String.format(Locale.US, "%+.3f", nrr)));
		}
		rows.sort(Comparator.<Map<String, Object>>comparingInt(o -> -n((String) o.get("points"))).thenComparingDouble(o -> -Double.parseDouble((String) o.get("nrr"))));
		for (int i = 0; i < rows.size(); i++) rows.get(i).put("rank", "" + (i + 1));
		return Map.of("group", List.of(Map.of("teams", rows)));
	}

	Map<String, String> find(String user, String match, String type) {
		for (Map<String, String> x : st.xpects)
			if (x.get("user_id").equals(user) && x.get("match_id").equals(match) && x.get("type").equals(type)) return x;
		return null;
	}

	/** getXpectWin / getXpectScore / getXpectCentury: the user's Xpect of that kind on the match, the minimum, the balance and the coins all users put on it. */
	Object xpect(Req r, String type) {
		User u = st.users.get(r.get("user_id"));
		String match = r.p.getOrDefault("match_id", "");
		JsonObject m = st.find("matches", "match_id", match);
		int pool = 0;
		for (Map<String, String> x : st.xpects) if (x.get("match_id").equals(match) && x.get("type").equals(type)) pool += n(x.get("points"));
		Map<String, String> x = u == null ? null : find(u.id, match, type);
		Map<String, Object> d = null;
		if (x != null) {
			d = new LinkedHashMap<>(x);
			d.putAll(map("totalcoins", "" + pool, "points_win", x.get("coins_win")));
			JsonObject t = team(x.get("team_id")), p = player(x.get("player_id"));
			if (type.equals("win")) d.putAll(map("club_name", s(t, "club_name"), "team_logo", st.picture(s(t, "logo_image"))));
			if (type.equals("score"))
				d.putAll(map("home_team", s(m, "home_team"), "away_team", s(m, "away_team"), "home_rn_xpect", x.get("home_range"), "away_rn_xpect", x.get("away_range"),
						"home_range_name", range(x.get("home_range")), "away_range_name", range(x.get("away_range")),
						"home_team_logo", st.picture(s(team(s(m, "home_team")), "logo_image")), "away_team_logo", st.picture(s(team(s(m, "away_team")), "logo_image"))));
			if (type.equals("cent"))
				d.putAll(map("player_name", name(x.get("player_id")), "player_image", st.picture(s(p, "player_image")), "century_type", x.get("cent_type").equals("1") ? "Century" : "Half century"));
		}
		return map("data", d, "min_points_" + type, "" + MIN, "mybalpoints", "" + (u == null ? 0 : u.coins), "totalcoins", "" + pool);
	}

	Object submit(Req r, String type) {
		User u = st.users.get(r.get("user_id"));
		JsonObject m = st.find("matches", "match_id", r.get("match_id"));
		if (u == null || m == null) return reply("500", u == null ? "Please sign in to Xpect" : "No such match");
		if (state(m) == 1) return reply("500", "Xpects are closed while the match is in play");
		String h = s(m, "home_team"), a = s(m, "away_team"), team = r.p.getOrDefault("team_id", ""), hr = r.p.getOrDefault("home_range", ""), ar = r.p.getOrDefault("away_range", "");
		String pl = s(player(r.get("player_id")), "team_id"), ct = r.p.getOrDefault("cent_type", "").trim();
		if (type.equals("win") ? !team.equals(h) && !team.equals(a)
				: type.equals("score") ? !hr.matches("[1-6]") || !ar.matches("[1-6]") : !pl.equals(h) && !pl.equals(a) || !ct.matches("[12]"))
			return reply("500", type.equals("win") ? "Please select your winning team" : type.equals("score") ? "Please choose a range for both teams" : "Please pick a player and a century");
		int pts;
		try { pts = n(r.p.getOrDefault("points", "")); } catch (NumberFormatException e) { pts = 0; }
		if (pts < MIN) return reply("500", "You can't Xpect below " + MIN + " coins");
		Map<String, String> old = find(u.id, s(m, "match_id"), type);
		if (old != null && !old.get("status").equals("0")) return reply("500", "This Xpect is already settled");
		int balance = u.coins + (old == null ? 0 : n(old.get("points")));
		if (pts > balance) return reply("500", "You don't have enough coins: " + balance + " left");
		st.xpects.remove(old);
		u.coins = balance - pts;
		String now = "" + LocalDate.now();
		Map<String, String> x = new LinkedHashMap<>();
		for (String k : new String[]{"team_id", "home_range", "away_range", "player_id"}) x.put(k, r.p.getOrDefault(k, ""));
		x.putAll(Map.of("type", type, "type_id", type.equals("win") ? "1" : type.equals("score") ? "2" : "3", "user_id", u.id,
				"match_id", s(m, "match_id"), "points", "" + pts, "cent_type", ct, "status", "0", "coins_win", "0", "xpect_date", now, "created_date", now));
		st.xpects.add(x);
		if (state(m) == 2) settle(x, m);
		return reply("200", "Your Xpect is in: " + pts + " coins");
	}

	/** Against a finished match: a right winner pays 2x, both score ranges 5x, a half century 3x, a century 6x. */
	void settle(Map<String, String> x, JsonObject m) {
		List<Inn> in = innings(m);
		int pts = n(x.get("points")), won;
		if (x.get("type").equals("win")) won = x.get("team_id").equals(winner(in)) ? 2 * pts : 0;
		else if (x.get("type").equals("score")) {
			boolean ok = true;
			for (String side : new String[]{"home", "away"}) {
				int i = n(x.get(side + "_range")), runs = runs(battedBy(in, s(m, side + "_team")));
				ok &= runs >= RANGE[i - 1] && runs < RANGE[i];
			}
			won = ok ? 5 * pts : 0;
		} else {
			boolean full = x.get("cent_type").equals("1");
			won = figures(List.of(m)).getOrDefault(x.get("player_id"), new int[15])[0] >= (full ? 100 : 50) ? (full ? 6 : 3) * pts : 0;
		}
		x.put("status", won > 0 ? "1" : "2");
		x.put("coins_win", "" + won);
		User u = st.users.get(x.get("user_id"));
		u.coins += won;
		u.points += won;
	}

	/** Users who made Xpects, by coins won, then by right Xpects. */
	Object best() {
		List<Map<String, Object>> l = new ArrayList<>();
		for (User u : st.users.values()) {
			int won = 0, right = 0, made = 0;
			for (Map<String, String> x : st.xpects)
				if (x.get("user_id").equals(u.id)) {
					made++;
					won += n(x.get("coins_win"));
					right += x.get("status").equals("1") ? 1 : 0;
				}
			if (made > 0) l.add(map("user_id", u.id, "id", u.id, "first_name", u.get("first_name"), "last_name", u.get("last_name"), "user_name", u.get("user_name"),
					"profile_picture", st.picture(u.get("profile_picture")), "tot_points", "" + won, "global_pulse", "" + right));
		}
		l.sort(Comparator.<Map<String, Object>>comparingInt(o -> -n((String) o.get("tot_points"))).thenComparingInt(o -> -n((String) o.get("global_pulse"))));
		for (int i = 0; i < l.size(); i++) l.get(i).put("global_rank", "" + (i + 1));
		return Map.of("data", l);
	}
}
