/*
 * Static image and storage helpers that share no state. They build paths in the app's folder on
 * external storage, turn Uris into file paths and bitmaps, and decode bitmaps from files and byte
 * arrays. Other helpers scale and rotate a bitmap, encode it as PNG bytes, delete an image by Uri,
 * and cut the centre square of a bitmap into a circle.
 */
package com.belvaria.app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

public class BitmapHelper {

	/** The app's folder on external storage, ending in "/". */
	public static String getTempFile() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Belvaria/";
	}

	/**
	 * Creates dir and any missing parents without checking the result, then returns a File for
	 * fileName inside it; the file itself is not created.
	 */
	public static File createFileInSDCard(String dir, String fileName) {
		File folder = new File(dir);
		folder.mkdirs();
		return new File(folder, fileName);
	}

	/** The file path behind a gallery or camera Uri, or null when the provider has none. */
	public static String getRealPathFromURI(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Only the DATA column is requested, so getString(0) below reads that path.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		// An empty cursor gives null, as does a row whose DATA value is null.
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path;
	}

	public static Bitmap readBitmap(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			// BitmapFactory returns null rather than throwing when the bytes are not a picture, so
			// callers must handle a null result.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			Log.e("BitmapHelper", "Cannot read " + uri + ": " + e.getMessage());
			return null;
		}
	}

	public static Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** Scales the longer side down to maxSize (never up) and rotates by the given degrees. */
	public static Bitmap shrinkBitmap(Bitmap bitmap, int maxSize, int rotateDegrees) {
		// Example: a 4000x3000 bitmap with maxSize 1000 gives scale 0.25 and becomes 1000x750; an
		// 800x600 bitmap gives 1000/800 = 1.25, which min caps at 1.
		float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// postRotate comes after postScale, so the scaled picture is rotated; the final true turns
		// on filtering while resampling.
		matrix.postRotate(rotateDegrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static void deleteImageWithUriIfExists(Uri uri, Context context) {
		// Content Uris are deleted through the resolver; any other scheme is taken as a plain file
		// path.
		if ("content".equals(uri.getScheme())) {
			context.getContentResolver().delete(uri, null, null);
		} else {
			new File(uri.getPath()).delete();
		}
	}

	public static byte[] bitmapToByteArray(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return bos.toByteArray();
	}

	public static Bitmap byteArrayToBitmap(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** The centre square of the bitmap, cut to a circle. */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Moves the source so that its centre lies on the square's centre. Example: a 400x300
		// bitmap gives size 300 and a shift of (-50, 0), so source columns 50 to 349 fill the
		// square.
		matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		// Only the disc of radius size/2 is painted; the corners of the new ARGB_8888 bitmap stay
		// transparent.
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}
}
