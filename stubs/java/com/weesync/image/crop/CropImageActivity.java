// Small replacement for the image-crop library's crop screen, not the real library: writes the centre square of the source as JPEG to the output Uri.
package com.weesync.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		Uri src = i.getData(), out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try {
			Bitmap b;
			try (InputStream in = file(src) ? new FileInputStream(src.getPath()) : getContentResolver().openInputStream(src)) {
				b = BitmapFactory.decodeStream(in);
			}
			if (b == null)
				throw new IOException("Cannot decode image " + src);
			int w = b.getWidth(), h = b.getHeight(), cw = w, ch = h;
			// The area is fixed, the centre square or the whole picture, whereas the library's
			// crop screen lets the user move and size it.
			if (i.getBooleanExtra("square", false))
				cw = ch = Math.min(w, h);
			try (OutputStream o = file(out) ? new FileOutputStream(out.getPath()) : getContentResolver().openOutputStream(out)) {
				Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, cw, ch).compress(Bitmap.CompressFormat.JPEG, 90, o);
			}
			setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
		} catch (Exception e) {
			setResult(404, new Intent().putExtra("error", e));
		}
		finish();
	}

	private static boolean file(Uri u) {
		return "file".equals(u.getScheme());
	}
}
