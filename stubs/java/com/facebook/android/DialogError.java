// Local stand-in for the legacy Facebook SDK's dialog error type, not the real library.
package com.facebook.android;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
