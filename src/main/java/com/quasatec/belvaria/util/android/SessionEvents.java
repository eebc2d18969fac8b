/*
 * Keeps two static listener lists for the life of the process; onLoginSuccess and onLoginError
 * notify the auth list in the order listeners were added.
 */
package com.quasatec.belvaria.util.android;

import java.util.LinkedList;

/**
 * Tells the registered listeners about Facebook sign-in results.
 */
public class SessionEvents {

	/**
	 * Static, so registrations outlive any one activity; this class offers no way to remove them.
	 */
	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		// Duplicates are allowed, and a listener added twice is called twice per event.
		mAuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		mLogoutListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners)
			listener.onAuthSucceed();
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners)
			listener.onAuthFail(error);
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();

		void onLogoutFinish();
	}
}
