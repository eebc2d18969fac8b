/*
 * Shows and hides a cancellable dialog with no title bar and a transparent background. The helper
 * is itself a Dialog, yet each show call creates and shows a new, separate one.
 */
package com.belvaria.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

public class ProgressHelper extends Dialog{

	Context mContext;
	
	public ProgressHelper(Context context) {
		super(context);
		mContext = context;
	}
	
	Dialog dialog;

	/**
	 * Call this only after showProgressDialog, because dialog stays null until then; it closes
	 * only the most recently shown dialog.
	 */
	public void dismissProgressDialog() {

		dialog.dismiss();

	}

	public void showProgressDialog() {

		 dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Drawable d = new ColorDrawable(Color.TRANSPARENT);

		dialog.getWindow().setBackgroundDrawable(d);

	}
}
