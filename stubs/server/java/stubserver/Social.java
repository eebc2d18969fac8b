package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Req;
import stubserver.Store.Post;
import stubserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.StubServer.reply;

/** Social endpoints: timeline, posts and replies, likes, reposts, views, reports, follows, blocks, follower lists, suggestions. */
class Social {
	static final String[] PERSON = {"first_name", "last_name", "user_name", "user_type", "email", "about_me", "profession",
			"contact_number", "country_id", "profile_picture", "profile_cover_picture"};
	final Store st;

	Social(StubServer s) {
		st = s.store;
		s.route("getPost", this::timeline);
		s.route("getPostDet", r -> {
			Post p = st.posts.get(r.get("post_id"));
			User me = st.users.get(r.get("user_id"));
			if (p == null || !visible(me, p.user)) return Map.of();
			if (me != null) p.views.add(me.id);
			Map<String, Object> m = post(p, me);
			List<Object> c = new ArrayList<>();
			for (Post q : replies(p, me)) c.add(post(q, me));
			m.put("comments", c);
			return Map.of("post", m);
		});
		s.route("submitPost", this::submit);
		s.route("submitPostActivity", r -> {
			User u = st.users.get(r.get("user_id"));
			Post p = st.posts.get(r.get("post_id"));
			if (u == null || p == null || !visible(u, p.user)) return reply("500", "No such post");
			String a = r.p.getOrDefault("activity", "");
			if (a.equals("1")) p.reposts.putIfAbsent(u.id, st.seq++);
			else if (a.equals("2")) p.likes.add(u.id);
			else if (a.equals("3")) p.views.add(u.id);
			else if (a.equals("5")) p.reports.add(u.id);
			else return reply("500", "Unknown activity");
			return reply("200", "success");
		});
		s.route("followUser", this::follow);
		s.route("getFollowers", r -> people(r, true));
		s.route("getFollowing", r -> people(r, false));
		s.route("getFriendSuggestion", r -> {
			User me = st.users.get(r.get("user_id"));
			List<Object> l = new ArrayList<>();
			if (me != null) for (User o : st.users.values())
				if (o != me && !me.follows.contains(o.id) && visible(me, o.id)) l.add(person(o, me));
			return Map.of("user", l);
		});
	}

	/** Top-level posts of the user and of those they follow, and posts they reposted, newest post or repost first. */
	Object timeline(Req r) {
		User me = st.users.get(r.get("user_id"));
		TreeMap<Integer, Object> t = new TreeMap<>(Comparator.reverseOrder());
		if (me != null) for (Post p : st.posts.values()) {
			if (!p.parent.equals("0") || !visible(me, p.user) || p.reports.contains(me.id)) continue;
			int at = circle(me, p.user) ? p.seq : -1;
			String by = null;
			for (Map.Entry<String, Integer> e : p.reposts.entrySet())
				if (e.getValue() > at && circle(me, e.getKey()) && visible(me, e.getKey())) {
					at = e.getValue();
					by = e.getKey();
				}
			if (at < 0) continue;
			Map<String, Object> m = post(p, me);
			if (by != null) m.put("repost", (st.users.get(by).get("first_name") + " " + st.users.get(by).get("last_name")).trim());
			t.put(at, m);
		}
		return Map.of("post", new ArrayList<>(t.values()));
	}

	Object submit(Req r) {
		User u = st.users.get(r.get("user_id"));
		String parent = r.get("parent_id") == null ? "0" : r.get("parent_id");
		Post q = st.posts.get(parent);
		if (u == null || !parent.equals("0") && (q == null || !visible(u, q.user))) return reply("500", u == null ? "No such user" : "No such post");
		if (r.get("post") == null && !r.files.containsKey("image_path") && !r.files.containsKey("video_path"))
			return reply("500", "Please add data to post...");
		Post p = new Post(String.valueOf(st.posts.size() + 1), u.id, parent, st.seq++);
		for (String k : new String[]{"post", "title", "location"}) p.f.put(k, r.p.getOrDefault(k, ""));
		p.f.put("image_path", r.files.containsKey("image_path") ? st.upload(r.files.get("image_path")) : "");
		p.f.put("video_path", r.files.containsKey("video_path") ? st.upload(r.files.get("video_path"), ".mp4") : "");
		st.posts.put(p.id, p);
		return reply("200", "success", "post_id", p.id);
	}

	/** status 1 follow (lifting the follower's block), 0 unfollow, 2 block (ending follows both ways). */
	Object follow(Req r) {
		User t = st.users.get(r.get("user_id")), f = st.users.get(r.get("follower_id"));
		if (t == null || f == null || t == f) return reply("500", "No such user");
		String s = r.p.getOrDefault("status", "");
		if (s.equals("1") && t.blocks.contains(f.id)) return reply("500", "This user has blocked you");
		if (!s.matches("[012]")) return reply("500", "Unknown status");
		f.follows.remove(t.id);
		if (s.equals("1")) {
			f.blocks.remove(t.id);
			f.follows.add(t.id);
		} else if (s.equals("2")) {
			f.blocks.add(t.id);
			t.follows.remove(f.id);
		}
		return reply("200", "success");
	}

	Object people(Req r, boolean followers) {
		User u = st.users.get(r.get("user_id")), me = st.users.get(r.get("lid"));
		List<Object> l = new ArrayList<>();
		if (u != null) for (User o : st.users.values())
			if (followers ? o.follows.contains(u.id) : u.follows.contains(o.id)) l.add(person(o, me));
		return Map.of("user", Map.of("follower", l));
	}

	/** A user as User_freinds / User_follower read it, seen by me: isFollower and isBlock are left out on one's own row. */
	Map<String, Object> person(User o, User me) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : PERSON) m.put(k, o.get(k));
		m.put("profile_picture", st.picture(o.get("profile_picture")));
		m.put("user_id", o.id);
		m.put("followers", "" + followers(st, o));
		List<JsonObject> teams = st.favTeams(o);
		if (!teams.isEmpty()) m.put("fav_team", teams);
		if (me != null && me != o) {
			m.put("isFollower", flag(me.follows.contains(o.id)));
			m.put("isBlock", flag(me.blocks.contains(o.id)));
		}
		return m;
	}

	/** A post or reply as TimeLine_Post / TimeLine_Comment read it, seen by me. */
	Map<String, Object> post(Post p, User me) {
		Map<String, Object> m = person(st.users.get(p.user), me);
		m.putAll(p.f);
		String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.time));
		long s = (System.currentTimeMillis() - p.time) / 1000;
		String id = me == null ? "" : me.id;
		List<Post> rs = replies(p, me);
		boolean replied = false;
		for (Post q : rs) replied |= q.user.equals(id);
		m.putAll(Map.of("id", p.id, "post_id", p.id, "parent_id", p.parent, "created_date", d, "last_change_date", d, "lid", id, "status", "1",
				"postago", s < 60 ? "just now" : s < 3600 ? s / 60 + " min ago" : s < 86400 ? s / 3600 + " h ago" : s / 86400 + " d ago"));
		m.putAll(Map.of("like", "" + p.likes.size(), "share", "" + p.reposts.size(), "seen", "" + p.views.size(), "reply", "" + rs.size(),
				"you_like", flag(p.likes.contains(id)), "you_share", flag(p.reposts.containsKey(id)), "you_reply", flag(replied), "you_reminder", "0"));
		return m;
	}

	List<Post> replies(Post p, User me) {
		List<Post> l = new ArrayList<>();
		for (Post q : st.posts.values()) if (q.parent.equals(p.id) && visible(me, q.user)) l.add(q);
		return l;
	}

	boolean circle(User me, String id) { return id.equals(me.id) || me.follows.contains(id); }

	/** The user exists and neither has blocked the other. */
	boolean visible(User me, String id) {
		User a = st.users.get(id);
		return a != null && (me == null || !me.blocks.contains(id) && !a.blocks.contains(me.id));
	}

	static String flag(boolean b) { return b ? "1" : "0"; }

	static long followers(Store st, User u) { return st.users.values().stream().filter(o -> o.follows.contains(u.id)).count(); }

	/** The getUser counts and follow flags of u as seen by user lid. */
	static Map<String, String> counts(Store st, User u, String lid) {
		User me = st.users.get(lid);
		int img = 0, vid = 0;
		for (Post p : st.posts.values()) if (p.user.equals(u.id)) {
			img += p.f.get("image_path").isEmpty() ? 0 : 1;
			vid += p.f.get("video_path").isEmpty() ? 0 : 1;
		}
		return Map.of("followers", "" + followers(st, u), "following", "" + u.follows.stream().filter(st.users::containsKey).count(),
				"image_posted", "" + img, "video_posted", "" + vid,
				"isFollower", flag(me != null && me.follows.contains(u.id)), "isFollowing", flag(me != null && u.follows.contains(me.id)));
	}
}
