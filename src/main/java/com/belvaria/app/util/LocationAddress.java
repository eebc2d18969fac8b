package com.belvaria.app.util;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Looks up the address of a point off the main thread; the handler gets what 1 with the
 * address under "address", or with the point's "latitude, longitude" when none is found.
 */
public class LocationAddress {

	public static void getAddressFromLocation(final double latitude, final double longitude, final Context context, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				Message message = Message.obtain(handler, 1);
				Bundle bundle = new Bundle();
				bundle.putString("address", latitude + ", " + longitude);
				message.setData(bundle);
				try {
					List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
					if (addresses != null && !addresses.isEmpty()) {
						Address address = addresses.get(0);
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
							sb.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
						}
						bundle.putString("address", sb.toString());
					}
				} catch (IOException e) {
					Log.e("LocationAddress", "Geocoder failed: " + e.getMessage());
				}
				message.sendToTarget();
			}
		}.start();
	}
}
