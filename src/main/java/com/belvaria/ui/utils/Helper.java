package com.belvaria.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Helper {

	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * A dialog with an OK button on an Activity; callers also pass the application context,
	 * which cannot hold a dialog, so there the message is a long toast.
	 */
	public static void showPopUp(Context context, String message) {
		if (context instanceof Activity) {
			new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * duration is in seconds (more than 2 gives a long toast); gravity places the toast.
	 */
	public static void showToast(Context context, String message, long duration, int gravity) {
		Toast toast = Toast.makeText(context, message, duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	/**
	 * Overs written as overs.balls, as a number of overs: "12.1" is 12 overs and 1 ball, 12 + 1/6.
	 * Throws NumberFormatException on text that is not a number.
	 */
	public static float oversToDecimal(String overs) {
		float value = Float.parseFloat(overs);
		return (int) value + Math.round(value % 1 * 10) / 6f;
	}
}
