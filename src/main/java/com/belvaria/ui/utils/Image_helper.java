package com.belvaria.ui.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.belvaria.app.util.BitmapHelper;

/**
 * Pictures kept under a name (Constants.strProfilePic, strCoverPic) in the app's folder.
 */
public class Image_helper {

	private static File file(String name) {
		return new File(BitmapHelper.getTempFile(), name);
	}

	public static String getPath(Context context, Uri uri) {
		return BitmapHelper.getRealPathFromURI(context, uri);
	}

	public static Bitmap getBitmapImage(String name) {
		return BitmapFactory.decodeFile(file(name).getAbsolutePath());
	}

	public static boolean deleteDirectory(String name) {
		return file(name).delete();
	}

	/** No bitmap (e.g. a picture that could not be fetched) stores nothing and returns false. */
	public static boolean storeImage(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return false;
		}
		File f = file(name);
		f.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(f);
			boolean stored = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return stored;
		} catch (IOException e) {
			Log.e("Image_helper", "Cannot store " + f + ": " + e.getMessage());
			return false;
		}
	}

	/** Stores the bitmap as a file and returns its Uri, e.g. to crop a camera picture. */
	public static Uri getImageUri(Context context, Bitmap bitmap) {
		storeImage(bitmap, "/camera.png");
		return Uri.fromFile(file("/camera.png"));
	}

	/** The stored file's bytes, or null when there is none. */
	public static byte[] getBitmapBytes(String name) {
		File f = file(name);
		if (!f.exists()) {
			return null;
		}
		byte[] data = new byte[(int) f.length()];
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			in.readFully(data);
			in.close();
			return data;
		} catch (IOException e) {
			Log.e("Image_helper", "Cannot read " + f + ": " + e.getMessage());
			return null;
		}
	}
}
