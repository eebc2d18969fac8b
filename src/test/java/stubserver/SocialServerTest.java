package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The social rules of the local backend, through HTTP as the app sends its requests. */
public class SocialServerTest extends ServerCalls {
	static int users;

	/** A form of these fields, which the server must answer with success. */
	void sendForm(String path, String... kv) throws IOException {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) j.addProperty(kv[i], kv[i + 1]);
		assertEquals("success", form(path, j.toString()).get("message").getAsString());
	}

	String user() throws IOException {
		users++;
		return multipart("registration/", "first_name", "U" + users, "last_name", "S", "password", "secret1", "email", "social" + users + "@mail.com").get("user_id").getAsString();
	}

	String post(String user, String text) throws IOException {
		return multipart("submitPost/", "user_id", user, "parent_id", "0", "post", text).get("post_id").getAsString();
	}

	void follow(String me, String them, String status) throws IOException {
		sendForm("followUser/", "user_id", them, "follower_id", me, "status", status);
	}

	JsonArray timeline(String user) throws IOException { return get("getPost/?user_id=" + user).getAsJsonArray("post"); }

	JsonObject first(String user) throws IOException { return timeline(user).get(0).getAsJsonObject(); }

	String[] ids(JsonArray a, String key) {
		List<String> l = new ArrayList<>();
		for (JsonElement e : a) l.add(e.getAsJsonObject().get(key).getAsString());
		return l.toArray(new String[0]);
	}

	JsonObject profile(String id, String lid) throws IOException {
		return get("getUser/?id=" + id + "&lid=" + lid).getAsJsonArray("user").get(0).getAsJsonObject();
	}

	// Timeline

	@Test
	public void timelineShowsOwnAndFollowedPostsNewestFirst() throws IOException {
		String a = user(), b = user(), c = user();
		follow(a, b, "1");
		String p1 = post(b, "first"), p2 = post(c, "not followed"), p3 = post(a, "mine"), p4 = post(b, "latest");
		assertArrayEquals(new String[]{p4, p3, p1}, ids(timeline(a), "post_id"));
		assertEquals("just now", first(a).get("postago").getAsString());
		assertEquals("1", first(a).get("isFollower").getAsString());
	}

	@Test
	public void blockHidesPostsEvenRepostedAndEndsFollows() throws IOException {
		String a = user(), b = user(), c = user();
		follow(a, c, "1");
		follow(b, a, "1");
		String p = post(b, "from b");
		sendForm("submitPostActivity/", "user_id", c, "post_id", p, "activity", "1");
		assertEquals(1, timeline(a).size());
		follow(a, b, "2");
		assertEquals(0, timeline(a).size());
		assertEquals("0", profile(a, a).get("followers").getAsString());
		assertFalse(get("getPostDet/?post_id=" + post(a, "from a") + "&user_id=" + b).has("post"));
		assertFalse(List.of(ids(get("getFriendSuggestion/?sel=*&user_id=" + b).getAsJsonArray("user"), "user_id")).contains(a));
	}

	@Test
	public void repostShowsInFollowersTimelineWithReposter() throws IOException {
		String a = user(), b = user(), c = user();
		follow(a, b, "1");
		String p = post(c, "worth sharing");
		sendForm("submitPostActivity/", "user_id", b, "post_id", p, "activity", "1");
		JsonObject seen = first(a);
		assertEquals(p, seen.get("post_id").getAsString());
		assertEquals("U" + (users - 1) + " S", seen.get("repost").getAsString());
		assertEquals("1", seen.get("share").getAsString());
		assertEquals("1", first(b).get("you_share").getAsString());
	}

	// Post activity

	@Test
	public void likeCountsOncePerUser() throws IOException {
		String a = user();
		String p = post(a, "like me");
		assertEquals("0", first(a).get("you_like").getAsString());
		sendForm("submitPostActivity/", "user_id", a, "post_id", p, "activity", "2");
		sendForm("submitPostActivity/", "user_id", a, "post_id", p, "activity", "2");
		assertEquals("1", first(a).get("like").getAsString());
		assertEquals("1", first(a).get("you_like").getAsString());
	}

	@Test
	public void replyAppearsInDetailsAndCountsAndViewIsCounted() throws IOException {
		String a = user(), b = user();
		String p = post(a, "question");
		multipart("submitPost/", "user_id", b, "parent_id", p, "post", "answer");
		JsonObject d = get("getPostDet/?post_id=" + p + "&user_id=" + b).getAsJsonObject("post");
		assertEquals("answer", d.getAsJsonArray("comments").get(0).getAsJsonObject().get("post").getAsString());
		assertEquals("1", d.get("reply").getAsString());
		assertEquals("1", d.get("you_reply").getAsString());
		assertEquals("1", d.get("seen").getAsString());
		assertEquals(1, timeline(a).size());
	}

	@Test
	public void uploadedImageServedBack() throws IOException {
		String a = user();
		multipart("submitPost/", "user_id", a, "parent_id", "0", "image_path", "PNGDATA");
		assertEquals("PNGDATA", new String(raw(first(a).get("image_path").getAsString(), null, null), StandardCharsets.UTF_8));
		assertEquals("1", profile(a, a).get("image_posted").getAsString());
	}

	// Follows

	@Test
	public void followAndUnfollowChangeCountsListsAndSuggestions() throws IOException {
		String a = user(), b = user();
		follow(a, b, "1");
		JsonObject p = profile(b, a);
		assertEquals("1", p.get("followers").getAsString());
		assertEquals("1", p.get("isFollower").getAsString());
		assertEquals("1", profile(a, a).get("following").getAsString());
		assertArrayEquals(new String[]{a}, ids(get("getFollowers/?user_id=" + b + "&lid=" + a).getAsJsonObject("user").getAsJsonArray("follower"), "user_id"));
		assertArrayEquals(new String[]{b}, ids(get("getFollowing/?user_id=" + a + "&lid=" + a).getAsJsonObject("user").getAsJsonArray("follower"), "user_id"));
		List<String> s = List.of(ids(get("getFriendSuggestion/?sel=*&user_id=" + a).getAsJsonArray("user"), "user_id"));
		assertFalse(s.contains(b) || s.contains(a));
		follow(a, b, "0");
		assertEquals("0", profile(b, a).get("followers").getAsString());
		assertTrue(List.of(ids(get("getFriendSuggestion/?sel=*&user_id=" + a).getAsJsonArray("user"), "user_id")).contains(b));
	}
}
