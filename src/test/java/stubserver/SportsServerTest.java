package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The cricket rules of the local backend, through HTTP as the app sends its requests. */
public class SportsServerTest extends ServerCalls {
	String user(String name) throws IOException {
		return multipart("registration/", "first_name", name, "last_name", "Fan", "password", "secret1", "email", name + "@mail.com").get("user_id").getAsString();
	}

	JsonObject win(String user, String match, String team, int points) throws IOException {
		return form("submitXpectWin/", "{\"match_id\":\"" + match + "\",\"user_id\":\"" + user + "\",\"team_id\":\"" + team + "\",\"points\":\"" + points + "\",\"status\":\"0\"}");
	}

	static int i(JsonObject o, String k) { return Integer.parseInt(o.get(k).getAsString()); }

	@Test
	public void scorecardTotalsComputedFromFigures() throws IOException {
		JsonObject in = get("getScorecard/?match_id=5001").getAsJsonArray("innings").get(0).getAsJsonObject();
		int bat = 0, out = 0;
		for (JsonElement e : in.getAsJsonArray("batsmen")) {
			bat += i(e.getAsJsonObject(), "runs_scored");
			out += e.getAsJsonObject().get("how_out").getAsString().equals("not out") ? 0 : 1;
		}
		assertEquals(bat + i(in, "total_extras"), i(in, "runs_scored"));
		assertEquals(176, i(in, "runs_scored"));
		assertEquals(out, i(in, "wickets"));
		assertEquals("20", in.get("overs").getAsString());
		assertEquals(8.8f, Float.valueOf(in.get("runs_scored").getAsString()) / Float.valueOf(in.get("overs").getAsString()), 0.001f);
		JsonObject r = get("getResults/?comp_id=1518").getAsJsonArray("data").get(2).getAsJsonObject();
		assertEquals("Bayside Strikers won by 16 runs", r.get("result_text").getAsString());
		assertEquals("1", r.get("result_id").getAsString());
	}

	@Test
	public void liveRefreshBowlsTheNextBall() throws IOException {
		JsonObject a = get("getLive/").getAsJsonArray("data").get(0).getAsJsonObject(), b = get("getLive/").getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("1", a.get("live_game").getAsString());
		assertNotEquals(a.get("away_score_runs").getAsString() + a.get("away_score_overs").getAsString(),
				b.get("away_score_runs").getAsString() + b.get("away_score_overs").getAsString());
	}

	@Test
	public void xpectWithTooFewCoinsRefused() throws IOException {
		String u = user("poor");
		assertEquals("500", win(u, "5005", "101", 5000).get("code").getAsString());
		assertEquals("500", win(u, "5005", "101", 10).get("code").getAsString());
		JsonObject w = get("getXpectWin/?user_id=" + u + "&match_id=5005");
		assertEquals("1000", w.get("mybalpoints").getAsString());
		assertTrue(w.get("data") == null);
		assertEquals("200", win(u, "5005", "101", 400).get("code").getAsString());
		assertEquals("600", get("getXpectWin/?user_id=" + u + "&match_id=5005").get("mybalpoints").getAsString());
	}

	@Test
	public void settledRightWinEarnsCoinsAndRanksFirst() throws IOException {
		String right = user("right"), wrong = user("wrong");
		win(wrong, "5001", "102", 900);
		win(right, "5001", "101", 900);
		JsonObject w = get("getXpectWin/?user_id=" + right + "&match_id=5001");
		assertEquals("1", w.getAsJsonObject("data").get("status").getAsString());
		assertEquals("1800", w.getAsJsonObject("data").get("coins_win").getAsString());
		assertEquals("1900", w.get("mybalpoints").getAsString());
		assertEquals("2", get("getXpectWin/?user_id=" + wrong + "&match_id=5001").getAsJsonObject("data").get("status").getAsString());
		JsonArray best = get("getBestXpecters/").getAsJsonArray("data");
		assertEquals(right, best.get(0).getAsJsonObject().get("user_id").getAsString());
		assertEquals("1", best.get(0).getAsJsonObject().get("global_rank").getAsString());
	}

	@Test
	public void standingsFromResults() throws IOException {
		JsonArray t = get("getTable/?competition_id=1518").getAsJsonArray("group").get(0).getAsJsonObject().getAsJsonArray("teams");
		assertEquals(4, t.size());
		JsonObject last = t.get(3).getAsJsonObject();
		assertEquals("103", last.get("team_id").getAsString());
		assertEquals("2", last.get("matches_total").getAsString());
		assertEquals("2", last.get("matches_lost").getAsString());
		assertEquals("0", last.get("points").getAsString());
		for (int k = 1; k < 4; k++) assertTrue(i(t.get(k - 1).getAsJsonObject(), "points") >= i(t.get(k).getAsJsonObject(), "points"));
	}

	@Test
	public void topStatsInOrder() throws IOException {
		JsonArray stats = get("getTopStats/?comp_id=1518").getAsJsonArray("stats");
		assertEquals(6, stats.size());
		for (int c = 0; c < 6; c++) {
			JsonObject cat = stats.get(c).getAsJsonObject();
			assertEquals("" + (c + 1), cat.get("cat_id").getAsString());
			JsonArray top = cat.getAsJsonArray("top");
			assertTrue(top.size() > 0);
			for (int k = 1; k < top.size(); k++) {
				double a = Double.parseDouble(top.get(k - 1).getAsJsonObject().get("score").getAsString()), b = Double.parseDouble(top.get(k).getAsJsonObject().get("score").getAsString());
				assertTrue(c == 3 ? a <= b : a >= b);
			}
		}
		assertEquals("108", stats.get(0).getAsJsonObject().getAsJsonArray("top").get(0).getAsJsonObject().get("score").getAsString());
	}
}
