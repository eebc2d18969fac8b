/*
 * Dialog showing a progress layout with a message, set either from a string or from a string
 * resource id.
 */
package com.quasatec.belvaria.util.android;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quasatec.belvaria.R;

public class CustomProgress extends Dialog {
	public CustomProgress(Context context, String text) {
		super(context, R.style.NewDialog);
		this.setContentView(R.layout.custom_progress_dialog);
		TextView progressTextView = (TextView) this
				.findViewById(R.id.message_text);
		progressTextView.setText(text);
		// Only the String constructor blocks dismissal by touching outside; the resource-id
		// constructor keeps the default.
		setCanceledOnTouchOutside(false);
	}
	
	public CustomProgress(final Context context, int text) {
		super(context, R.style.NewDialog);
		this.setContentView(R.layout.custom_progress_dialog);
		TextView progressTextView = (TextView) this
				.findViewById(R.id.message_text);
		progressTextView.setText(text);
	}
}
