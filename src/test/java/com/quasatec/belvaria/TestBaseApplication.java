package com.quasatec.belvaria;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import com.belvaria.volley.VolleyHandler;

/**
 * The app as the tests host it (robolectric.properties): each test gets a new request queue, so after a
 * test the requests still in flight on its queue are cancelled, and their replies never reach the next test.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		VolleyHandler.getRequestQueue().cancelAll(request -> true);
	}
}
