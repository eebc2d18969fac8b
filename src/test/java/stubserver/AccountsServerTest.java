package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The account rules of the local backend, through HTTP as the app sends its requests. */
public class AccountsServerTest {
	static StubServer server;

	@BeforeClass
	public static void start() throws IOException { server = StubServer.start(0); }

	@AfterClass
	public static void stop() { server.stop(); }

	HttpURLConnection open(String path) throws IOException {
		return (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/crick/rest/" + path).openConnection();
	}

	JsonObject send(String path, String type, String body) throws IOException {
		HttpURLConnection c = open(path + (path.contains("?") ? "&" : "?") + "auth=YOUR_AUTH_CODE");
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
		}
		return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	JsonObject form(String path, String json) throws IOException {
		return send(path, "application/x-www-form-urlencoded;charset=UTF-8", "data=" + URLEncoder.encode(json, "UTF-8"));
	}

	JsonObject register(String... kv) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
			b.append("--xx\r\nContent-Disposition: form-data; name=\"").append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
		return send("registration/", "multipart/form-data; boundary=xx", b + "--xx--\r\n");
	}

	JsonObject login(String email, String password) throws IOException {
		return form("login/", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"dev_id\":\"1234567\",\"type\":\"email\"}");
	}

	@Test
	public void missingAuthRefused() throws IOException {
		assertEquals(401, open("getArea/").getResponseCode());
	}

	@Test
	public void takenEmailRefused() throws IOException {
		assertEquals("200", send("checkUsername/?email=taken@mail.com", null, null).get("code").getAsString());
		assertEquals("200", register("first_name", "T", "last_name", "K", "password", "secret1", "email", "taken@mail.com").get("code").getAsString());
		JsonObject check = send("checkUsername/?email=taken@mail.com", null, null);
		assertEquals("500", check.get("code").getAsString());
		assertEquals("2", check.get("status").getAsString());
		assertEquals("500", register("first_name", "U", "last_name", "V", "password", "other1", "email", "taken@mail.com").get("code").getAsString());
	}

	@Test
	public void wrongPasswordAndUnknownSocialIdRefused() throws IOException {
		register("first_name", "W", "last_name", "P", "password", "right1", "email", "wp@mail.com");
		assertEquals("500", login("wp@mail.com", "wrong1").get("code").getAsString());
		assertNotEquals("200", form("login/", "{\"email\":\"wp@mail.com\",\"id\":\"fb-none\",\"dev_id\":\"1234567\",\"type\":\"fb\"}").get("code").getAsString());
	}

	@Test
	public void registrationThenLoginReturnsStoredUser() throws IOException {
		JsonObject reg = register("first_name", "Ann", "last_name", "Lee", "password", "secret1", "email", "ann@mail.com",
				"status", "1", "country_id", "1", "player_id[0]", "1011", "team_id[0]", "101");
		JsonObject in = login("ann@mail.com", "secret1");
		assertEquals("200", in.get("code").getAsString());
		assertEquals(reg.get("user_id"), in.get("user_id"));
		assertEquals("Ann", in.get("first_name").getAsString());
		assertEquals("1", in.get("area_id").getAsString());
		JsonObject user = send("getUser/?id=" + in.get("user_id").getAsString(), null, null).getAsJsonArray("user").get(0).getAsJsonObject();
		assertEquals("India", user.getAsJsonObject("Country").get("name").getAsString());
		assertEquals("101", user.getAsJsonArray("fav_team").get(0).getAsJsonObject().get("team_id").getAsString());
		assertEquals("1011", user.getAsJsonArray("fav_player").get(0).getAsJsonObject().get("person_id").getAsString());
	}
}
