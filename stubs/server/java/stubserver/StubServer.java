// A local stand-in for the app's REST backend, not the real one: it answers /crick/rest/<path>/ on
// 127.0.0.1 from its own in-memory state and the sports data in stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
	public interface Handler { Object handle(Req r) throws Exception; }

	/** Query, form, JSON "data" and multipart text values in p (arrays as name[i]); file parts in files. */
	public static class Req {
		public final Map<String, String> p = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();

		public String get(String k) {
			String v = p.get(k);
			return v == null || v.isEmpty() ? null : v;
		}

		public List<String> list(String k) {
			List<String> l = new ArrayList<>();
			for (int i = 0; p.containsKey(k + "[" + i + "]"); i++) l.add(p.get(k + "[" + i + "]"));
			return l;
		}
	}

	static final Gson GSON = new Gson();
	/** The default picture served under images/ (a 1x1 grey PNG), for records that hold none. */
	static final byte[] PICTURE = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYOXMmAAOaAcwPZWQaAAAAAElFTkSuQmCC");
	static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"");
	final HttpServer http;
	public final Store store;

	StubServer(int port, String data) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		store = new Store(data, this);
		http.createContext("/crick/images/", ex -> send(ex, 200, "image/png", PICTURE));
		http.createContext("/crick/uploads/", ex -> {
			String n = ex.getRequestURI().getPath().substring(15);
			byte[] b = store.uploads.get(n);
			send(ex, b == null ? 404 : 200, n.endsWith(".mp4") ? "video/mp4" : "image/png", b == null ? new byte[0] : b);
		});
		new Accounts(this);
		new Sports(this);
		new Social(this);
		http.start();
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port, System.getProperty("stub.data", "stubs/server/data.json"));
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Stub backend at " + start(Integer.getInteger("stub.port", 8080)).url("rest/"));
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	public String url(String rel) { return "http://127.0.0.1:" + port() + "/crick/" + rel; }

	public void route(String path, Handler h) {
		http.createContext("/crick/rest/" + path + "/", ex -> {
			int status = 200;
			Object out;
			try {
				Req r = new Req();
				form(r, ex.getRequestURI().getRawQuery());
				if (r.get("auth") == null) {
					status = 401;
					out = reply("401", "auth parameter missing");
				} else {
					body(r, ex);
					synchronized (store) { out = h.handle(r); }
				}
			} catch (Exception e) {
				e.printStackTrace();
				status = 500;
				out = reply("500", String.valueOf(e));
			}
			send(ex, status, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(UTF_8));
		});
	}

	public static Map<String, Object> reply(String code, String message, Object... kv) {
		Map<String, Object> m = map("code", code, "message", message);
		m.putAll(map(kv));
		return m;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) { o.write(b); }
	}

	static void body(Req r, HttpExchange ex) {
		try {
			byte[] b = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (b.length == 0 || ct == null) return;
			if (!ct.startsWith("multipart/")) { form(r, new String(b, ISO_8859_1)); return; }
			String bd = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
			for (String part : new String(b, ISO_8859_1).split(Pattern.quote("--" + bd))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
				if (!m.find()) continue;
				byte[] v = part.substring(h + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(ISO_8859_1);
				if (FILE.matcher(part.substring(0, h)).find()) r.files.put(m.group(1), v);
				else r.p.put(m.group(1), new String(v, UTF_8));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Query or form pairs; a "data" JSON object is spread into top-level keys (arrays as name[i]). */
	static void form(Req r, String s) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
			if (!k.equals("data") || !v.trim().startsWith("{")) { r.p.put(k, v); continue; }
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(v).getAsJsonObject().entrySet()) {
				if (e.getValue().isJsonArray()) {
					int n = 0;
					for (JsonElement a : e.getValue().getAsJsonArray()) r.p.put(e.getKey() + "[" + n++ + "]", a.getAsString());
				} else if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
			}
		}
	}

	/** The app's Apache forms are Latin-1 although they claim UTF-8; Volley's are UTF-8. */
	static String dec(String s) {
		String u = URLDecoder.decode(s, UTF_8);
		return u.indexOf('\uFFFD') < 0 ? u : URLDecoder.decode(s, ISO_8859_1);
	}
}
