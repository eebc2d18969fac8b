/*
 * Fills an oval the size of the bitmap with a shader that paints the bitmap's pixels, so the area
 * outside the oval stays transparent. The rectangle is fixed at construction, and draw ignores the
 * drawable's bounds, so the oval is drawn at the canvas origin at the bitmap's own size.
 */
package com.quasatec.belvaria.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A bitmap drawn as an oval (a circle for a square bitmap).
 */
public class RoundImage extends Drawable {

	private final Bitmap mBitmap;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect;

	public RoundImage(Bitmap bitmap) {
		mBitmap = bitmap;
		// CLAMP repeats edge pixels beyond the bitmap, but the oval never reaches past the
		// bitmap's edges.
		mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		mRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public void draw(Canvas canvas) {
		// The anti-alias flag set on the paint smooths the oval's edge.
		canvas.drawOval(mRect, mPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
		// invalidateSelf asks the view holding this drawable to redraw with the new alpha.
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// The result is TRANSLUCENT because the corners outside the oval are always transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		return mBitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return mBitmap.getHeight();
	}
}
