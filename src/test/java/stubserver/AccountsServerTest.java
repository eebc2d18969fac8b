package stubserver;

import com.google.gson.JsonObject;
import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The account rules of the local backend, through HTTP as the app sends its requests. */
public class AccountsServerTest extends ServerCalls {
	JsonObject login(String email, String password) throws IOException {
		return form("login/", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"dev_id\":\"1234567\",\"type\":\"email\"}");
	}

	@Test
	public void missingAuthRefused() throws IOException {
		assertEquals(401, ((HttpURLConnection) new URL(server.url("rest/getArea/")).openConnection()).getResponseCode());
	}

	@Test
	public void takenEmailRefused() throws IOException {
		assertEquals("200", get("checkUsername/?email=taken@mail.com").get("code").getAsString());
		assertEquals("200", multipart("registration/", "first_name", "T", "last_name", "K", "password", "secret1", "email", "taken@mail.com").get("code").getAsString());
		JsonObject check = get("checkUsername/?email=taken@mail.com");
		assertEquals("500", check.get("code").getAsString());
		assertEquals("2", check.get("status").getAsString());
		assertEquals("500", multipart("registration/", "first_name", "U", "last_name", "V", "password", "other1", "email", "taken@mail.com").get("code").getAsString());
	}

	@Test
	public void wrongPasswordAndUnknownSocialIdRefused() throws IOException {
		multipart("registration/", "first_name", "W", "last_name", "P", "password", "right1", "email", "wp@mail.com");
		assertEquals("500", login("wp@mail.com", "wrong1").get("code").getAsString());
		assertNotEquals("200", form("login/", "{\"email\":\"wp@mail.com\",\"id\":\"fb-none\",\"dev_id\":\"1234567\",\"type\":\"fb\"}").get("code").getAsString());
	}

	@Test
	public void registrationThenLoginReturnsStoredUser() throws IOException {
		JsonObject reg = multipart("registration/", "first_name", "Ann", "last_name", "Lee", "password", "secret1", "email", "ann@mail.com",
				"status", "1", "country_id", "1", "player_id[0]", "1011", "team_id[0]", "101");
		JsonObject in = login("ann@mail.com", "secret1");
		assertEquals("200", in.get("code").getAsString());
		assertEquals(reg.get("user_id"), in.get("user_id"));
		assertEquals("Ann", in.get("first_name").getAsString());
		assertEquals("1", in.get("area_id").getAsString());
		JsonObject user = get("getUser/?id=" + in.get("user_id").getAsString()).getAsJsonArray("user").get(0).getAsJsonObject();
		assertEquals("India", user.getAsJsonObject("Country").get("name").getAsString());
		assertEquals("101", user.getAsJsonArray("fav_team").get(0).getAsJsonObject().get("team_id").getAsString());
		assertEquals("1011", user.getAsJsonArray("fav_player").get(0).getAsJsonObject().get("person_id").getAsString());
	}
}
