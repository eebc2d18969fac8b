package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

/** The server's state: users and uploads in memory, sports data (areas, competitions, teams, players) from the data file. */
public class Store {
	public static class User {
		public final String id;
		/** Text attributes under the reply key names: email, password, first_name, ..., fb_id, tw_id, gl_id. */
		public final Map<String, String> f = new HashMap<>();
		public List<String> teams = new ArrayList<>(), players = new ArrayList<>(), leagues = new ArrayList<>();
		public int points, coins = 1000;
		public final Set<String> follows = new HashSet<>(), blocks = new HashSet<>();

		User(String id) { this.id = id; }

		public String get(String k) { return f.getOrDefault(k, ""); }
	}

	/** A post, or a reply when parent is not "0"; f holds post, title, location, image_path, video_path. seq orders posts and reposts. */
	public static class Post {
		public final String id, user, parent;
		public final long time = System.currentTimeMillis();
		public final int seq;
		public final Map<String, String> f = new HashMap<>();
		public final Set<String> likes = new HashSet<>(), views = new HashSet<>(), reports = new HashSet<>();
		public final Map<String, Integer> reposts = new HashMap<>();

		Post(String id, String user, String parent, int seq) {
			this.id = id;
			this.user = user;
			this.parent = parent;
			this.seq = seq;
		}
	}

	public final JsonObject data;
	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<String, byte[]> uploads = new HashMap<>();
	/** Xpects (predictions) under the reply key names; Sports settles them. */
	public final List<Map<String, String>> xpects = new ArrayList<>();
	public Sports sports;
	public final Map<String, Post> posts = new LinkedHashMap<>();
	int seq;
	final StubServer server;
	int nextId = 1;

	Store(String file, StubServer server) throws IOException {
		this.server = server;
		data = JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject();
	}

	public User add() {
		User u = new User(String.valueOf(nextId++));
		users.put(u.id, u);
		return u;
	}

	public User byEmail(String email) {
		for (User u : users.values()) if (u.get("email").equalsIgnoreCase(email)) return u;
		return null;
	}

	public User bySocial(String type, String id) {
		for (User u : users.values()) if (id != null && id.equals(u.f.get(type + "_id"))) return u;
		return null;
	}

	public String upload(byte[] b) { return upload(b, ".png"); }

	public String upload(byte[] b, String ext) {
		String n = (uploads.size() + 1) + ext;
		uploads.put(n, b);
		return server.url("uploads/" + n);
	}

	/** Records of a data-file list whose key equals the value (all of them when the value is null). */
	public List<JsonObject> all(String list, String key, String value) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject();
			if (value == null || value.equals(s(o, key))) l.add(o);
		}
		return l;
	}

	public JsonObject find(String list, String key, String value) {
		List<JsonObject> l = value == null ? List.of() : all(list, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** A picture's URL, or the default picture's for a record that holds none. */
	public String picture(String url) {
		return url.isEmpty() ? server.url("images/default.png") : url;
	}

	public static String s(JsonObject o, String k) {
		return o == null || !o.has(k) ? "" : o.get(k).getAsString();
	}

	static JsonObject with(JsonObject o, Object... kv) {
		JsonObject c = o.deepCopy();
		for (int i = 0; i < kv.length; i += 2) c.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
		return c;
	}

	/** A competition as the Competition / Favorite_Leagues beans read it. */
	public JsonObject competition(JsonObject c) {
		JsonObject a = find("areas", "id", s(c, "area_id"));
		return with(c, "id", s(c, "competition_id"), "area_name", s(a, "name"), "countycode", s(a, "countrycode"));
	}

	/** A team as Team_Ino_Bean / Favorite_Team read it. */
	public JsonObject team(JsonObject t) {
		return with(t, "id", s(t, "team_id"), "comp_id", s(t, "competition_id"), "logo_image", picture(s(t, "logo_image")),
				"country", s(find("areas", "id", s(t, "area_id")), "name"), "selected", false);
	}

	/** The user's favourite teams, each marked with the user's id. */
	public List<JsonObject> favTeams(User u) {
		List<JsonObject> l = new ArrayList<>();
		for (String id : u.teams) for (JsonObject t : all("teams", "team_id", id)) l.add(with(team(t), "user_id", u.id));
		return l;
	}

	/** A player as Player_Bean / Squad read it: logo_image is the team's logo. */
	public JsonObject player(JsonObject p) {
		JsonObject t = find("teams", "team_id", s(p, "team_id"));
		return with(p, "name", s(p, "first_name") + " " + s(p, "last_name"), "club_name", s(t, "club_name"),
				"short_name", s(t, "short_name"), "logo_image", picture(s(t, "logo_image")), "player_image", picture(s(p, "player_image")));
	}
}
