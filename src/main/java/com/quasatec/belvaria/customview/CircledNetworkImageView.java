/*
 * Rebuilds a circular clip from the current size on every draw, then lets NetworkImageView paint
 * the fetched or placeholder image inside it.
 */
package com.quasatec.belvaria.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView drawn inside the largest circle that fits it.
 */
public class CircledNetworkImageView extends NetworkImageView {

	private final Path mPath = new Path();

	public CircledNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		// A 120x120 view gives a circle centred at (60, 60) with radius 60; a wider view keeps the
		// same radius and leaves the sides blank.
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(mPath);
		// Clipping comes first, so the image that super.onDraw paints stays inside the circle.
		super.onDraw(canvas);
	}
}
