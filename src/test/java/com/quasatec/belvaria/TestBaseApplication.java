package com.quasatec.belvaria;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import com.belvaria.volley.VolleyHandler;

import stubserver.LiveMatch;

/**
 * The app as the tests host it (robolectric.properties): each test gets a new request queue, so after a
 * test the requests still in flight on its queue are cancelled, and their replies never reach the next test.
 * Each test starts with the local server's live match at the same ball, whichever tests ran before it.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
		try {
			LiveMatch.restart(TestBackend.server());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		VolleyHandler.getRequestQueue().cancelAll(request -> true);
	}
}
