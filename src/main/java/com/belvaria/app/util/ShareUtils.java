/*
 * Screen capture and sharing helpers. takeScreenShot draws the whole decor view into a bitmap and
 * cuts off its top. shareImageWhatsApp writes the picture to share.png in BitmapHelper's folder,
 * then sends that file in a send intent.
 */
package com.belvaria.app.util;

import java.io.File;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.belvaria.ui.utils.Image_helper;

public class ShareUtils {

	/** The activity's screen below the status bar and the given header height. */
	public static Bitmap takeScreenShot(Activity activity, int height) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Rect frame = new Rect();
		view.getWindowVisibleDisplayFrame(frame);
		// Example: a frame.top of 50 and a height of 100 keep the rows from 150 down, giving a
		// bitmap 150 rows shorter than the window.
		int top = frame.top + height;
		return Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), bitmap.getHeight() - top);
	}

	/** Shares the picture with a caption through WhatsApp, or any share target when it is missing. */
	public static void shareImageWhatsApp(Context context, Bitmap bitmap, String caption) {
		Image_helper.storeImage(bitmap, "/share.png");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(BitmapHelper.getTempFile(), "share.png")));
		intent.putExtra(Intent.EXTRA_TEXT, caption);
		intent.setPackage("com.whatsapp");
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Removing the package lets any app that handles ACTION_SEND be offered in the
			// chooser.
			intent.setPackage(null);
			context.startActivity(Intent.createChooser(intent, "Share"));
		}
	}
}
