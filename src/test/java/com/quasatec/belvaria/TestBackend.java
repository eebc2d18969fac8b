package com.quasatec.belvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The local backend for the app's tests: one in-process server a JVM, set as base.url before Constants loads. */
public class TestBackend {
	static StubServer server;

	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("base.url", server.url("rest/"));
		}
		return server;
	}

	/** Idles the main looper until the condition holds, so Volley's and AsyncTask's results arrive. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** A signed-in user, as the sign-in screens leave the preferences. */
	public static void signIn(String userId, String name) {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit()
				.putString("user_id", userId).putString("user_name", name).commit();
	}

	/** Starts the app as the launcher does and returns the activity the splash screen opens. */
	public static Intent launch() throws Exception {
		server();
		final Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Registers a user over HTTP (registration/, form "data") and returns its user_id. */
	public static String register(String email, String password) throws Exception {
		return register(Map.of("email", email, "password", password, "first_name", "Test", "last_name", "User"));
	}

	/** Registers a user with these registration/ fields (e.g. a social fb_id, tw_id or gl_id) and returns its user_id. */
	public static String register(Map<String, String> fields) throws Exception {
		return call("registration/", fields).get("user_id").getAsString();
	}

	/** A request to the local server with the auth parameter that the app's URLs carry; the reply as JSON. */
	static JsonObject http(String path, String type, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server().url("rest/" + path + (path.contains("?") ? "&" : "?") + "auth=YOUR_AUTH_CODE")).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream o = c.getOutputStream()) { o.write(body); }
		}
		return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** A GET when data is null, else a form as the app's posts send it: one field "data" holding data as JSON. */
	static JsonObject call(String path, Object data) throws Exception {
		return http(path, "application/x-www-form-urlencoded",
				data == null ? null : ("data=" + URLEncoder.encode(new Gson().toJson(data), "UTF-8")).getBytes(StandardCharsets.ISO_8859_1));
	}
}
