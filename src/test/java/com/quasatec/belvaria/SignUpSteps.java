package com.quasatec.belvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.weesync.image.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Shared steps of the sign-up and profile tests. */
public class SignUpSteps {

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String error(Activity a, int id) {
		return String.valueOf(((EditText) a.findViewById(id)).getError());
	}

	static Intent next(Activity a) throws Exception {
		final Intent[] next = new Intent[1];
		TestBackend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The e-mail sign-in screen, from the sign-in landing (MainActivitySocial) that landing starts. */
	static MainActivity emailSignIn(Intent landing) {
		Activity social = Robolectric.buildActivity(MainActivitySocial.class, landing).setup().get();
		social.findViewById(R.id.social_signin_usingemail).performClick();
		return Robolectric.buildActivity(MainActivity.class, shadowOf(social).getNextStartedActivity()).setup().get();
	}

	/** The e-mail sign-up screen, reached from the app's start: social screen, e-mail sign-in, "Sign up". */
	static Sign_up signUp() throws Exception {
		Activity login = emailSignIn(TestBackend.launch());
		login.findViewById(R.id.txtSignUp).performClick();
		return Robolectric.buildActivity(Sign_up.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	/** Taps the list row at position (scrolled to when off screen) as a user would. */
	static void tapRow(AbsListView list, int position) {
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition())
			list.setSelection(position);
		PeopleSteps.idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		PeopleSteps.idle();
	}

	/** The favourite-team picker of the profile form: the second team, then Done. */
	static void pickTeam(Activity on) throws Exception {
		on.findViewById(R.id.ImageView04).performClick();
		PeopleSteps.idle();
		ListView teams = (ListView) on.findViewById(R.id.listViewTeam);
		TestBackend.waitFor(() -> teams.getAdapter() != null && teams.getChildCount() > 1);
		teams.getChildAt(1).findViewById(R.id.checkBox).performClick();
		on.findViewById(R.id.txtDone).performClick();
		PeopleSteps.idle();
	}

	/** A real small picture file, as a camera or gallery would hold it. */
	static File picture(File f, int color) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
		return f;
	}

	/** The device's media provider as far as the platform asks it about a camera's file:// output (targetSdk < 30): the file Uri is kept. */
	public static class MediaScanner extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The camera started for a result writes its picture to EXTRA_OUTPUT; the crop screen then runs on it. */
	static void cameraAndCrop(Activity a) throws Exception {
		ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
		picture(new File(((Uri) cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
		shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, new Intent());
		ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		Activity c = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		shadowOf(a).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		shadowOf(a).clearNextStartedActivities();
	}
}
