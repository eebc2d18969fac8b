package com.quasatec.belvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaria.app.util.DrawerMenu;
import com.quasatec.belvaria.adapter.FragmentMyFavoirite_Adapter;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/** Shared steps of the timeline tests: users and posts made over HTTP, the timeline opened from the drawer. */
public class TimelineSteps {
	static int n;

	static String user() throws Exception {
		return TestBackend.register("tl" + (++n) + "_" + System.nanoTime() + "@example.com", "secret1");
	}

	static void follow(String follower, String user) throws Exception {
		TestBackend.call("followUser/", Map.of("user_id", user, "follower_id", follower, "status", "1"));
	}

	/** A post (parent "0") or a reply; file parts are given as name, file name, bytes. */
	static String post(String user, String parent, String text, Object... files) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(("--xx\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n" + user + "\r\n--xx\r\nContent-Disposition: form-data; name=\"parent_id\"\r\n\r\n" + parent
				+ "\r\n--xx\r\nContent-Disposition: form-data; name=\"post\"\r\n\r\n" + text + "\r\n").getBytes(StandardCharsets.UTF_8));
		for (int i = 0; i < files.length; i += 3) {
			b.write(("--xx\r\nContent-Disposition: form-data; name=\"" + files[i] + "\"; filename=\"" + files[i + 1] + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			b.write((byte[]) files[i + 2]);
			b.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		b.write("--xx--\r\n".getBytes(StandardCharsets.UTF_8));
		return TestBackend.http("submitPost/", "multipart/form-data; boundary=xx", b.toByteArray()).get("post_id").getAsString();
	}

	/** A post on the server as an onlooker that is no user sees it, with its comments. */
	static JsonObject detail(String postId) throws Exception {
		return TestBackend.call("getPostDet/?post_id=" + postId + "&user_id=0", null).getAsJsonObject("post");
	}

	static String count(String postId, String key) throws Exception { return detail(postId).get(key).getAsString(); }

	/** A real 1x1 PNG picture. */
	static byte[] png() {
		return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
	}

	/** The user signs in, starts the app and picks the drawer's Timeline item; returns once it shows `cards` posts. */
	static Home_Activity timeline(String me, int cards) throws Exception {
		TestBackend.signIn(me, "Ann Lee");
		Home_Activity home = Robolectric.buildActivity(Home_Activity.class, TestBackend.launch()).setup().get();
		open(home, cards);
		return home;
	}

	/** The drawer's Timeline item, again. */
	static void open(Home_Activity home, int cards) throws Exception {
		RecyclerView drawer = (RecyclerView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		drawer.findViewHolderForAdapterPosition(DrawerMenu.TIMELINE).itemView.performClick();
		idle();
		TestBackend.waitFor(() -> cards(home) != null && cards(home).getAdapter().getItemCount() == cards);
	}

	static RecyclerView cards(Activity home) { return (RecyclerView) home.findViewById(R.id.RecyclerView_myfavourite); }

	/** The card that shows the text, scrolled into view. */
	static View card(Activity home, String text) {
		RecyclerView rv = cards(home);
		FragmentMyFavoirite_Adapter a = (FragmentMyFavoirite_Adapter) rv.getAdapter();
		for (int i = 0; i < a.getItemCount(); i++)
			if (text.equals(a.getItem(i).getPost())) {
				rv.scrollToPosition(i);
				idle();
				return rv.findViewHolderForAdapterPosition(i).itemView;
			}
		throw new AssertionError("no card " + text);
	}

	/** Taps the card and follows to the post's details, loaded. */
	static FragmentActivity details(Activity home, String text) throws Exception {
		card(home, text).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		FragmentActivity d = Robolectric.buildActivity(BaseFragmentContainer.class, next).setup().get();
		TestBackend.waitFor(() -> text.equals(((TextView) d.findViewById(R.id.txtPostDetails_postd)).getText().toString()));
		return d;
	}

	/** Taps the details' options icon and then the popup's item. */
	static void option(Activity details, int item) {
		details.findViewById(R.id.imgOption_post).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	/** The file behind a media store entry. */
	static File data(Activity host, Uri uri) {
		try (Cursor c = host.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
			c.moveToFirst();
			File f = new File(c.getString(0));
			f.getParentFile().mkdirs();
			return f;
		}
	}

	/** The camera app: writes a picture where the request asks for it and answers OK. */
	static void camera(Activity host) throws Exception {
		ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		Files.write(data(host, (Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), png());
		shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, null);
	}

	/** A gallery app that serves its pictures from its own provider: answers with a picked picture. */
	static void gallery(Activity host) {
		ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		Uri picked = Uri.parse("content://com.example.gallery/picture/" + (++n));
		shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
		shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** The video gallery: answers with a clip of the device's media store. */
	static void videoGallery(Activity host) throws Exception {
		ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		ContentValues v = new ContentValues();
		v.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip" + (++n) + ".mp4");
		v.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
		Uri clip = host.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
		Files.write(data(host, clip).toPath(), "clip".getBytes());
		shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(clip));
	}

	/** Taps an attach icon of a post dialog and picks Camera (0) or Gallery (1). */
	static void attach(Dialog dialog, int icon, int item) {
		dialog.findViewById(icon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static void send(Dialog dialog, String text) {
		((EditText) dialog.findViewById(R.id.edittxt_reply)).setText(text);
		dialog.findViewById(R.id.btn_post_with_image).performClick();
	}

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
