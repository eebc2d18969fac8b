/*
 * On every draw, rebuilds a circular clip from the current size before letting ImageView paint, so
 * a resize needs no extra handling.
 */
package com.quasatec.belvaria.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle that fits it.
 */
public class CircleImage extends ImageView {

	private final Path mPath = new Path();

	public CircleImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		// For a 200x100 view, the centre is (100, 50) and the radius is min(200, 100)/2 = 50.
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(mPath);
		// The clip is set before super.onDraw, so the image is confined to the circle.
		super.onDraw(canvas);
	}
}
