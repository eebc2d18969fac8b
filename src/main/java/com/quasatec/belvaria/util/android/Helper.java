package com.quasatec.belvaria.util.android;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The shared helper under its older package, plus the titled alert only MainActivitySocial uses.
 */
public class Helper extends com.belvaria.ui.utils.Helper {

	public static void showAlertDialog(Context context, String title, String message, String button) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
	}
}
