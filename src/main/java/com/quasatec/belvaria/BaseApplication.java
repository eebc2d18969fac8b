package com.quasatec.belvaria;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

import com.belvaria.volley.VolleyHandler;

public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		VolleyHandler.init(this);
	}

	/**
	 * The app ships no font file of its own, so text gets the system default face.
	 */
	public void setTypeface(TextView textView) {
		textView.setTypeface(Typeface.DEFAULT);
	}
}
