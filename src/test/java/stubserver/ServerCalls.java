package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A fresh local backend for each test class, and requests to it as the app sends them. */
public abstract class ServerCalls {
	static StubServer server;

	@BeforeClass
	public static void start() throws IOException { server = StubServer.start(0); }

	@AfterClass
	public static void stop() { server.stop(); }

	/** A request with the auth parameter that the app's URLs carry (a full URL goes as it is); the reply's bytes. */
	static byte[] raw(String path, String type, byte[] body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path
				: server.url("rest/" + path + (path.contains("?") ? "&" : "?") + "auth=YOUR_AUTH_CODE")).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream o = c.getOutputStream()) { o.write(body); }
		}
		return c.getInputStream().readAllBytes();
	}

	static JsonObject json(byte[] b) { return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject(); }

	static JsonObject get(String path) throws IOException { return json(raw(path, null, null)); }

	/** The form the app's Apache posts send: one field "data" holding JSON. */
	static JsonObject form(String path, String json) throws IOException {
		return json(raw(path, "application/x-www-form-urlencoded;charset=UTF-8", ("data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.ISO_8859_1)));
	}

	/** A multipart post as the app's senders build it; a part named image_path carries a file. */
	static JsonObject multipart(String path, String... kv) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
			b.append("--xx\r\nContent-Disposition: form-data; name=\"").append(kv[i])
					.append(kv[i].equals("image_path") ? "\"; filename=\"image.png\"\r\nContent-Type: image/png" : "\"")
					.append("\r\n\r\n").append(kv[i + 1]).append("\r\n");
		return json(raw(path, "multipart/form-data; boundary=xx", (b + "--xx--\r\n").getBytes(StandardCharsets.UTF_8)));
	}
}
