/*
 * Robolectric tests that drive profile edits end to end against the test server. Each test signs a
 * user in, opens a screen, types, picks pictures through shadowed camera and gallery intents,
 * saves, and then reads the server's stored user back. Helpers open Edit_Profile from Settings,
 * save and check RESULT_OK, register image streams for content Uris, and open the picture chooser.
 * State is shared through the static Constants (signed-in user and service URLs) and the server's
 * store, so the test that swaps a URL puts it back in finally.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.text;
import static com.quasatec.belvaria.SignUpSteps.*;
import static com.quasatec.belvaria.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.belvaria.ui.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Editing one's profile: Signup_First in Edit mode from one's own profile, and the Edit_Profile screen from Settings. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	@Test
	public void editFromOnesOwnProfile() throws Exception {
		String me = PeopleSteps.user("Elsa", "101", "1011");
		String lost = TestBackend.server().url("uploads/lost.png"); // a picture that cannot be fetched
		// The picture URL is changed on the server's copy of the user, so the form loads a picture
		// that fails.
		TestBackend.server().store.users.get(me).f.put("profile_picture", lost);
		Home_Activity home = PeopleSteps.home(me);
		PeopleSteps.ownProfile(home, "Elsa");
		home.findViewById(R.id.imgSettings).performClick();
		// The settings icon on one's own profile starts Signon for a result; the intent is kept so
		// the result can be fed back later.
		ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
		Signon on = Robolectric.buildActivity(Signon.class, edit.intent).setup().recreate().get(); // turned: the form keeps the signed-in user
		assertEquals("Edit Profile", text(on.findViewById(R.id.txtCreateProfile)));
		assertEquals("Elsa", text(on.findViewById(R.id.editFirstName)));
		type(on, R.id.editFirstName, "Elsie");
		type(on, R.id.editAboutMe, "Keeper");
		pickTeam(on);
		on.findViewById(R.id.btnSubmit).performClick();
		// Submitting is asynchronous, so the test waits until the form closes itself.
		waitFor(on::isFinishing);
		// Robolectric does not pass results between separately built activities, so Signon's
		// result code and intent are handed to home by hand.
		shadowOf(home).receiveResult(edit.intent, shadowOf(on).getResultCode(), shadowOf(on).getResultIntent());
		// Home shows the new name only after it has handled the result.
		waitFor(() -> "Elsie".equals(text(home.findViewById(R.id.txtfirstname))));
		Store.User u = TestBackend.server().store.users.get(me);
		assertEquals("Elsie Keeper", u.get("first_name") + " " + u.get("about_me"));
		assertEquals(lost, u.get("profile_picture")); // no empty file was stored and sent in its place
		// The team chosen in the form replaces the starting 101, while the player list set up with
		// the user stays as it was.
		assertEquals(List.of("102"), u.teams);
		assertEquals(List.of("1011"), u.players);
	}

	static Edit_Profile open() throws Exception {
		// Opens Edit_Profile through its row in Settings.
		Edit_Profile e = SettingsTest.row(R.id.txt_edit_profile, Edit_Profile.class);
		// A non-empty user name means the profile request has answered and filled the form.
		waitFor(() -> !text(e.findViewById(R.id.txt_username)).isEmpty());
		return e;
	}

	/** Saves and returns the server's user once the screen has closed with RESULT_OK. */
	static Store.User save(Edit_Profile e) throws Exception {
		e.findViewById(R.id.btn_save).performClick();
		waitFor(e::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
		// Constants.USER_ID holds the signed-in user, which is the key in the server's store.
		return TestBackend.server().store.users.get(Constants.USER_ID);
	}

	/** A picture the gallery's content Uri reads as. */
	static void stored(Activity a, Uri uri, int color) throws Exception {
		// The file is named after its colour, so each picture gets its own file in the cache
		// directory.
		File f = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".jpg"), color);
		shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(f));
	}

	static void pick(Edit_Profile e, int change, int source) {
		e.findViewById(change).performClick();
		// The chooser is the latest dialog; source is its camera or gallery button.
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
	}

	@Test
	public void editTheProfileScreenWithCameraGalleryAndRemove() throws Exception {
		TestBackend.signIn(PeopleSteps.user("Fritz", "201"), "Fritz Lee");
		TestBackend.launch();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Edit_Profile e = open();
		assertEquals("Fritz", text(e.findViewById(R.id.edtxt_firstname)));
		type(e, R.id.edtxt_profession, "Coach");
		type(e, R.id.edtxt_contact, "5550100");
		pick(e, R.id.txChangeProfile, R.id.img_camera);
		ShadowActivity.IntentForResult cam = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
		// The DATA column of the EXTRA_OUTPUT Uri gives the file the screen expects the camera to
		// write; the test writes a red picture there in the camera's place.
		Cursor c = e.getContentResolver().query((Uri) cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		c.moveToFirst();
		picture(new File(c.getString(0)), Color.RED);
		// The data intent is null because a camera result arrives in the output file, not in the
		// intent.
		shadowOf(e).receiveResult(cam.intent, Activity.RESULT_OK, null);
		// txt_save on the preview dialog accepts the picture.
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
		pick(e, R.id.txChangeProfileCover, R.id.img_gallery);
		ShadowActivity.IntentForResult gallery = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/42");
		stored(e, photo, Color.GREEN);
		shadowOf(e).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
		Store.User u = save(e);
		// The expected text ends in a space because about_me is empty: "Fritz" + " Coach" + "
		// 5550100" + " " + "".
		assertEquals("Fritz Coach 5550100 ", u.get("first_name") + " " + u.get("profession") + " " + u.get("contact_number") + " " + u.get("about_me"));
		// Both pictures were uploaded, so neither stored URL is empty.
		assertFalse(u.get("profile_picture").isEmpty() || u.get("profile_cover_picture").isEmpty());
		assertEquals(List.of("201"), u.teams);

		Edit_Profile again = open();
		waitFor(() -> { // the image loader hands each picture on after a short delay; both are shown before Save
			// Each poll advances the main looper's clock by 100ms, so the loader's delayed
			// callbacks get to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return again.findViewById(R.id.txRemove).getVisibility() == View.VISIBLE
					&& again.findViewById(R.id.txRemoveProfileCover).getVisibility() == View.VISIBLE;
		});
		// Only the profile picture is removed; after the save it is stored as an empty string,
		// while the cover keeps its URL.
		again.findViewById(R.id.txRemove).performClick();
		u = save(again);
		assertEquals("", u.get("profile_picture"));
		assertFalse(u.get("profile_cover_picture").isEmpty());
	}

	/** A URL on this machine where nothing answers, as when the network is down. */
	static String unreachable(String path) throws Exception {
		// Binding port 0 takes a free port, and closing the socket leaves it with no listener, so
		// connections to it are refused.
		try (ServerSocket s = new ServerSocket(0)) { return "http://127.0.0.1:" + s.getLocalPort() + "/crick/rest/" + path; }
	}

	@Test
	public void saveWithoutAnAnswerKeepsTheScreen() throws Exception {
		TestBackend.signIn(PeopleSteps.user("Greta", "201"), "Greta Holm");
		TestBackend.launch();
		Edit_Profile e = open();
		type(e, R.id.edtxt_profession, "Umpire");
		String url = Constants.EDITPROFILE;
		// The edit request goes to the dead URL only inside this try; finally puts the real URL
		// back for the later save and for other tests in the process.
		Constants.EDITPROFILE = unreachable("editProfile/?");
		try {
			e.findViewById(R.id.btn_save).performClick();
			// The screen shows this toast when the request fails.
			waitFor(() -> "Problem in Edit Profile ! Please Try again...".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Constants.EDITPROFILE = url;
		}
		// The failed save leaves the screen open, and a second save with the real URL stores the
		// profession already typed.
		assertFalse(e.isFinishing());
		assertEquals("Umpire", save(e).get("profession"));
	}

	/** Picks the file through a file manager whose Uri carries the file's path; the width of the picture shown. */
	static int picked(Edit_Profile e, File f) throws Exception {
		pick(e, R.id.txChangeProfile, R.id.img_gallery);
		ShadowActivity.IntentForResult gallery = shadowOf(e).getNextStartedActivityForResult();
		Uri uri = Uri.parse("content://com.example.files" + f.getPath());
		shadowOf(e.getContentResolver()).registerInputStream(uri, new FileInputStream(f));
		shadowOf(e).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// The width of the bitmap in the preview dialog shows whether the picture was turned.
		return ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_default)).getDrawable()).getBitmap().getWidth();
	}

	/** A photo tagged as turned a quarter is shown upright (80x60 becomes 60 wide); a plain one after it is not turned. */
	@Test
	public void galleryPicturesTurnByTheirOwnTag() throws Exception {
		TestBackend.signIn(PeopleSteps.user("Hedda", "201"), "Hedda Berg");
		TestBackend.launch();
		Edit_Profile e = open();
		File dir = RuntimeEnvironment.getApplication().getCacheDir(), turned = picture(new File(dir, "turned.jpg"), Color.RED);
		ExifInterface exif = new ExifInterface(turned.getPath());
		// Writes ORIENTATION_ROTATE_90 into the file's own EXIF data.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();
		assertEquals(60, picked(e, turned));
		// picture() writes 80-wide files, so 80 here means no turn was applied to the second pick.
		assertEquals(80, picked(e, picture(new File(dir, "upright.jpg"), Color.BLUE)));
	}
}
