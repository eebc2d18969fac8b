// Small replacement for the image-crop library, not the real library: camera capture (request 9163) and a centre-square crop (request 6709, error result 404).
package com.weesync.image.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

public class Crop {

	private final Intent intent = new Intent();

	public Crop(Uri source) {
		intent.setData(source);
	}

	public Crop output(Uri output) {
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return this;
	}

	public Crop asSquare() {
		intent.putExtra("square", true);
		return this;
	}

	public void start(Context context, Fragment fragment) {
		fragment.startActivityForResult(intent.setClass(context, CropImageActivity.class), 6709);
	}

	public static void takePicture(Fragment fragment, File file) {
		fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), 9163);
	}

	public static Uri getOutput(Intent result) {
		return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
	}

	public static Throwable getError(Intent result) {
		return (Throwable) result.getSerializableExtra("error");
	}
}
