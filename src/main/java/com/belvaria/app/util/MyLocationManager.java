/*
 * Turns platform location updates into onLocationDetected calls. startLocating walks the enabled
 * providers: it reports each cached fix at once and asks that provider for one new fix, which
 * onLocationChanged passes on.
 */
package com.belvaria.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.quasatec.belvaria.interfc.OnLocationDetectectionListener;

/**
 * Reports each enabled provider's last known location, then one fresh fix from each.
 */
public class MyLocationManager implements LocationListener {

	private final LocationManager mLocationManager;
	private final OnLocationDetectectionListener mListener;

	public MyLocationManager(Context context, OnLocationDetectectionListener listener) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mListener = listener;
	}

	public void startLocating() {
		for (String provider : mLocationManager.getProviders(true)) {
			// A cached fix can be old; the listener may get one call per provider for these, and
			// again for each fresh fix.
			Location last = mLocationManager.getLastKnownLocation(provider);
			if (last != null) {
				mListener.onLocationDetected(last);
			}
			// With a null Looper the update arrives on the calling thread's looper, so
			// startLocating must run on a thread that has one.
			mLocationManager.requestSingleUpdate(provider, this, null);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		mListener.onLocationDetected(location);
	}

	/**
	 * Status and provider changes are ignored; only fixes reach the listener.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
