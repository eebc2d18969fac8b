/*
 * Builds a full-screen view in code with no title bar and passes the URL extra to Volley's shared
 * image loader, which fetches the picture and shows it.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.toolbox.NetworkImageView;
import com.belvaria.volley.VolleyHandler;

/**
 * Shows the picture at the intent's "image_url" extra over the whole screen.
 */
public class FullScreenImageActivity extends Activity {

	NetworkImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws, so the
		// window is set up before the view is attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		image = new NetworkImageView(this);
		// The black background fills any part of the screen the picture leaves uncovered, and the
		// whole screen while the picture loads.
		image.setBackgroundColor(Color.BLACK);
		image.setImageUrl(getIntent().getStringExtra("image_url"), VolleyHandler.getImageLoader());
		setContentView(image);
	}
}
