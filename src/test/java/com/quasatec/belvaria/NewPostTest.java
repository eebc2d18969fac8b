/*
 * Covers composing content: replies on a post's detail screen, new posts from the timeline's
 * compose bar, and channel posts opened from a live match. Helpers stand in for the device. here
 * grants location and sets a GPS fix. pick and stored answer gallery requests through the shadow
 * content resolver. shot reads the camera's output path before camera() answers the request. tag
 * and untag check the location tag's views. Each test drives a dialog or activity, then reads back
 * what the backend stored through TestBackend.call or detail, so both screen and server state are
 * asserted.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.TimelineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaria.app.util.DrawerMenu;
import com.belvaria.ui.utils.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.file.Files;

/** Replies with text, photo and video; new posts from the timeline's bar and, with a title, from a match. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

	@Before
	public void device() {
		// Runs before every test, so any code that checks the external storage state finds it
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static Dialog compose(Activity a, int field) {
		// The dialog is taken as whichever opened last, so this must directly follow the click
		// that opens it.
		a.findViewById(field).performClick();
		return ShadowDialog.getLatestDialog();
	}

	static JsonArray comments(String post) throws Exception { return detail(post).getAsJsonArray("comments"); }

	/** The device's last fix, which the screens' location managers hand on. */
	static void here() {
		// Both the permission and a last fix are set. The fix 18.94, 72.83 comes back as the tag
		// text "18.94, 72.83".
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(18.94);
		here.setLongitude(72.83);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/** Taps the dialog's location icon and returns the tag once it shows. */
	static String tag(Dialog dialog) throws Exception {
		dialog.findViewById(R.id.imageLocation).performClick();
		// The toast is checked right after the tap, but the tag is polled because it shows only
		// later.
		assertEquals("Your Location is Tagged", ShadowToast.getTextOfLatestToast());
		TestBackend.waitFor(() -> dialog.findViewById(R.id.tv_location_tag).getVisibility() == View.VISIBLE);
		return ((TextView) dialog.findViewById(R.id.tv_location_tag)).getText().toString();
	}

	/** Taps the location's delete button: the tag goes, the camera's attachment stays. */
	static void untag(Dialog dialog) {
		dialog.findViewById(R.id.location_del).performClick();
		assertEquals(View.GONE, dialog.findViewById(R.id.tv_location_tag).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.location_del).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.camera_del).getVisibility());
	}

	/** The gallery app answers with a picture it can serve again, or (picked false) is cancelled. */
	static void pick(Activity host, boolean picked) {
		// Takes, and so removes, the pending gallery request, so this must follow the tap that
		// started it.
		ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		// nanoTime makes each URI unique, so a later pick never reuses an earlier registration.
		Uri uri = Uri.parse("content://com.example.gallery/again/" + System.nanoTime());
		// A supplier hands out a new stream on each open, so the picture can be read more than
		// once.
		shadowOf(host.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png()));
		// A cancelled pick returns no data intent at all.
		shadowOf(host).receiveResult(r.intent, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked ? new Intent().setData(uri) : null);
	}

	/** The picture in the attachment is deleted, then the gallery cancelled: an empty post is refused. */
	static void deleteAndCancel(Activity host, Dialog dialog) {
		// After deleting, the gallery (option 1) is opened and cancelled. The refusal of an empty
		// send shows that the cancel does not bring the deleted picture back.
		dialog.findViewById(R.id.camera_del).performClick();
		attach(dialog, R.id.imageCamera, 1);
		pick(host, false);
		send(dialog, "");
		assertEquals("Please add data to post...", ShadowToast.getTextOfLatestToast());
	}

	/** The camera's output file of the capture just asked for. */
	static File shot(Activity host) {
		// Peeks instead of taking, so the capture request is still there for camera() to answer.
		// It must run after the camera option is chosen and before camera().
		return data(host, (Uri) shadowOf(host).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}

	@Test
	public void replyWithTextPhotoAndVideo() throws Exception {
		here();
		String me = user(), ben = user();
		follow(me, ben);
		String p = post(ben, "0", "Ask me");
		Activity d = details(timeline(me, 1), "Ask me");
		// A fresh dialog sent with no text and no attachment is refused.
		send(compose(d, R.id.txtAddComment), "");
		assertEquals("Please add data to post...", ShadowToast.getTextOfLatestToast());

		Dialog dialog = compose(d, R.id.txtAddComment);
		assertEquals("18.94, 72.83", tag(dialog));
		send(dialog, "Text reply");
		TestBackend.waitFor(() -> comments(p).size() == 1);
		dialog = compose(d, R.id.txtAddComment);
		// Option 0 of the attach chooser is the camera and option 1 the gallery, as the calls
		// below use them.
		attach(dialog, R.id.imageCamera, 0);
		File shot = shot(d);
		camera(d);
		tag(dialog);
		// Tagging then untagging leaves this reply with an empty location, checked at index 1
		// below.
		untag(dialog);
		send(dialog, "");
		TestBackend.waitFor(() -> comments(p).size() == 2);
		dialog = compose(d, R.id.txtAddComment);
		attach(dialog, R.id.imageCamera, 1);
		pick(d, true);
		// The gallery picture replaced the photo in the attachment, but the camera's file is still
		// on the device.
		assertTrue(shot.exists());
		deleteAndCancel(d, dialog);
		attach(dialog, R.id.imageCamera, 1);
		gallery(d);
		send(dialog, "");
		TestBackend.waitFor(() -> comments(p).size() == 3);
		dialog = compose(d, R.id.txtAddComment);
		attach(dialog, R.id.imageVideo, 1);
		videoGallery(d);
		send(dialog, "");
		TestBackend.waitFor(() -> comments(p).size() == 4);

		// Comments come back in the order sent: the tagged text reply, the untagged photo, the
		// gallery picture, the video.
		JsonArray c = comments(p);
		assertEquals("Text reply", c.get(0).getAsJsonObject().get("post").getAsString());
		assertEquals("18.94, 72.83", c.get(0).getAsJsonObject().get("location").getAsString());
		assertTrue(c.get(1).getAsJsonObject().get("image_path").getAsString().startsWith("http"));
		assertEquals("", c.get(1).getAsJsonObject().get("location").getAsString());
		assertTrue(c.get(2).getAsJsonObject().get("image_path").getAsString().startsWith("http"));
		assertTrue(c.get(3).getAsJsonObject().get("video_path").getAsString().endsWith(".mp4"));
		TestBackend.waitFor(() -> ((ListView) d.findViewById(R.id.listComments_postd)).getAdapter().getCount() == 4);
	}

	@Test
	public void newPostFromTheBarWithPhotoAndLocation() throws Exception {
		here();
		String me = user();
		Home_Activity home = timeline(me, 0);
		Dialog dialog = compose(home, R.id.etAddComment);
		assertEquals("NEW POST", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		send(dialog, "");
		assertEquals("Please add data to post...", ShadowToast.getTextOfLatestToast());

		attach(dialog, R.id.imageCamera, 0);
		camera(home);
		assertEquals("18.94, 72.83", tag(dialog));
		untag(dialog);
		send(dialog, "From the bar");
		TestBackend.waitFor(() -> cards(home).getAdapter().getItemCount() == 1);
		// The first entry of getPost is taken as the newest post. After the second send it is the
		// tagged one.
		JsonObject mine = TestBackend.call("getPost/?user_id=" + me, null).getAsJsonArray("post").get(0).getAsJsonObject();
		assertTrue(mine.get("image_path").getAsString().startsWith("http"));
		assertEquals("", mine.get("location").getAsString());
		assertEquals(View.VISIBLE, card(home, "From the bar").findViewById(R.id.img_postimage).getVisibility());

		Dialog second = compose(home, R.id.etAddComment);
		// This dialog is not untagged, so the tag text must be stored as the post's location.
		String tag = tag(second);
		send(second, "Tagged");
		TestBackend.waitFor(() -> cards(home).getAdapter().getItemCount() == 2);
		assertEquals(tag, TestBackend.call("getPost/?user_id=" + me, null).getAsJsonArray("post").get(0).getAsJsonObject().get("location").getAsString());
	}

	@Test
	public void newPostFromTheBarWithGalleryPictureAndCameraVideo() throws Exception {
		String me = user();
		Home_Activity home = timeline(me, 0);
		Dialog dialog = compose(home, R.id.etAddComment);
		attach(dialog, R.id.imageCamera, 0);
		File shot = shot(home);
		camera(home);
		// A gallery picture replaces the photo, which stays on the device.
		attach(dialog, R.id.imageCamera, 1);
		pick(home, true);
		assertTrue(shot.exists());
		deleteAndCancel(home, dialog);
		attach(dialog, R.id.imageCamera, 1);
		pick(home, true);
		send(dialog, "");
		TestBackend.waitFor(() -> cards(home).getAdapter().getItemCount() == 1);
		assertTrue(TestBackend.call("getPost/?user_id=" + me, null).getAsJsonArray("post").get(0).getAsJsonObject().get("image_path").getAsString().startsWith("http"));

		// The camera records a clip where it is asked to.
		Robolectric.setupContentProvider(SignUpSteps.MediaScanner.class, MediaStore.AUTHORITY);
		dialog = compose(home, R.id.etAddComment);
		attach(dialog, R.id.imageVideo, 0);
		ShadowActivity.IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
		// Plays the camera app by writing bytes at the path the app asked for. The parent
		// directories are made first, since they may not exist.
		File clip = new File(((Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		clip.getParentFile().mkdirs();
		Files.write(clip.toPath(), "clip".getBytes());
		// RESULT_OK with no data intent, so the app must use the output path it requested.
		shadowOf(home).receiveResult(r.intent, Activity.RESULT_OK, null);
		send(dialog, "");
		TestBackend.waitFor(() -> cards(home).getAdapter().getItemCount() == 2);
		assertTrue(TestBackend.call("getPost/?user_id=" + me, null).getAsJsonArray("post").get(0).getAsJsonObject().get("video_path").getAsString().endsWith(".mp4"));
	}

	/** The drawer's Sports, then its live match's page, once the teams show. */
	static Activity match(Home_Activity home) throws Exception {
		RecyclerView drawer = (RecyclerView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		// Opens Sports through the drawer fragment's list and waits for team A's name before
		// tapping LIVE. The match page is then waited on until team B's name shows.
		drawer.findViewHolderForAdapterPosition(DrawerMenu.SPORTS).itemView.performClick();
		TestBackend.waitFor(() -> ((TextView) home.findViewById(R.id.txtTeamA)).length() > 0);
		home.findViewById(R.id.imgButton).performClick();
		Activity match = Robolectric.buildActivity(BaseFragmentContainer.class, shadowOf(home).getNextStartedActivity()).setup().get();
		TestBackend.waitFor(() -> ((TextView) match.findViewById(R.id.txtTeamB)).length() > 0);
		return match;
	}

	@Test
	public void channelPostWithTitleAndPictureFromAMatch() throws Exception {
		String me = user();
		Home_Activity home = timeline(me, 0);
		Activity match = match(home);
		String a = ((TextView) match.findViewById(R.id.txtTeamA)).getText().toString(), b = ((TextView) match.findViewById(R.id.txtTeamB)).getText().toString();
		match.findViewById(R.id.imgButton).performClick();
		Activity post = Robolectric.buildActivity(New_Channel_Post.class, shadowOf(match).getNextStartedActivity()).setup().get();
		EditText message = (EditText) post.findViewById(R.id.txt_post), title = (EditText) post.findViewById(R.id.et_post_title);
		// The channel post opens with the message prefilled as "#TeamA Vs TeamB".
		assertEquals("#" + a + " Vs " + b, message.getText().toString());

		message.setText("");
		title.setText("Final over");
		post.findViewById(R.id.btn_post).performClick();
		// A title alone, with an empty message and no picture, is refused by an alert dialog, not
		// a toast.
		assertEquals("Please Insert image or text...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		message.setText("#" + a + " Vs " + b + " what a finish");
		post.findViewById(R.id.img_camera_icon).performClick();
		camera(post);
		post.findViewById(R.id.btn_post).performClick();
		TestBackend.waitFor(post::isFinishing);
		JsonObject mine = TestBackend.call("getPost/?user_id=" + me, null).getAsJsonArray("post").get(0).getAsJsonObject();
		assertEquals("Final over", mine.get("title").getAsString());
		assertEquals("#" + a + " Vs " + b + " what a finish", mine.get("post").getAsString());
		assertTrue(mine.get("image_path").getAsString().startsWith("http"));
	}

	/** A gallery that keeps its pictures on the device's storage: it answers a picture's path. */
	public static class StoredGallery extends SignUpSteps.MediaScanner {
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
			c.addRow(new Object[] {u.getPath()});
			return c;
		}
	}

	/** Taps the gallery icon; the gallery answers with an 80x60 picture under /storage, or (null) is left. */
	static void stored(Activity post, String name) throws Exception {
		post.findViewById(R.id.img_photo_gallery).performClick();
		ShadowActivity.IntentForResult r = shadowOf(post).getNextStartedActivityForResult();
		if (name == null) {
			shadowOf(post).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
			return;
		}
		Uri picked = Uri.parse("content://com.example.stored/storage/emulated/0/DCIM/" + name);
		// The picture file is written green into the app's cache directory; its content is then
		// served under the picked URI.
		File f = SignUpSteps.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), Color.GREEN);
		shadowOf(post.getContentResolver()).registerInputStream(picked, new FileInputStream(f));
		shadowOf(post).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** After a photo, a picture from the gallery is the one sent; a cancelled pick brings back no removed picture; a post that cannot be sent stays. */
	@Test
	public void channelPostWithAGalleryPictureAfterAPhoto() throws Exception {
		// The provider is registered under the authority that stored builds its URIs with.
		Robolectric.setupContentProvider(StoredGallery.class, "com.example.stored");
		String me = user();
		Home_Activity home = timeline(me, 0);
		Activity match = match(home);
		match.findViewById(R.id.imgButton).performClick();
		Activity post = Robolectric.buildActivity(New_Channel_Post.class, shadowOf(match).getNextStartedActivity()).setup().get();

		post.findViewById(R.id.img_camera_icon).performClick();
		camera(post);
		stored(post, "toss.jpg");
		// Removing the picture hides the cross. The cancelled pick that follows must not show it
		// again.
		post.findViewById(R.id.cross_image).performClick();
		stored(post, null);
		assertEquals(View.GONE, post.findViewById(R.id.cross_image).getVisibility());
		stored(post, "toss.jpg");
		String url = Constants.SUBMIT_POST_URL;
		// The static post URL is swapped for an unreachable one and restored in finally, so later
		// tests keep the real URL even if the wait fails.
		Constants.SUBMIT_POST_URL = EditProfileTest.unreachable("submitPost/?");
		try {
			post.findViewById(R.id.btn_post).performClick();
			TestBackend.waitFor(() -> "Posting failed ! Please Try again...".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Constants.SUBMIT_POST_URL = url;
		}
		// A failed send leaves the screen open, and a second tap with the real URL then goes
		// through.
		assertFalse(post.isFinishing());
		post.findViewById(R.id.btn_post).performClick();
		TestBackend.waitFor(post::isFinishing);
		String image = TestBackend.call("getPost/?user_id=" + me, null).getAsJsonArray("post").get(0).getAsJsonObject().get("image_path").getAsString();
		// The uploaded image must have the stored gallery picture's 80-pixel width.
		assertEquals(80, BitmapFactory.decodeStream(new URL(image).openStream()).getWidth());
	}
}
