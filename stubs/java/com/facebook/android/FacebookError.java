// Local stand-in for the legacy Facebook SDK's error type, not the real library.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
