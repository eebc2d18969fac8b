/*
 * Callback that is handed an android.location.Location value when called.
 */
package com.quasatec.belvaria.interfc;

import android.location.Location;

public interface OnLocationDetectectionListener {
	void onLocationDetected(Location location);
}
