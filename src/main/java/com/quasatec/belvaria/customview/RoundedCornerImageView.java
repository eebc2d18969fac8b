/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view, rebuilt on every
 * draw.
 */
package com.quasatec.belvaria.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners (a radius of 8dp).
 */
public class RoundedCornerImageView extends ImageView {

	private final Path mPath = new Path();

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is converted from dp to pixels; at density 2 it is 16px, at density 3 it is
		// 24px.
		float radius = 8 * getResources().getDisplayMetrics().density;
		mPath.reset();
		// The rectangle is taken from the current size on each draw, so the corners follow any
		// resize.
		mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(mPath);
		super.onDraw(canvas);
	}
}
