// Local stand-in for the Twitter and Google+ sign-in services, not a real library: signIn("twitter") or signIn("google") returns the identity given by the system properties <service>.id, .name, .email, .first_name, .last_name (and a local access token), or null when <service>.id is not set.
package com.localsignin;

import java.util.HashMap;
import java.util.Map;

public class LocalSignIn {

	public static Map<String, String> signIn(String service) {
		if (System.getProperty(service + ".id", "").isEmpty())
			return null;
		Map<String, String> me = new HashMap<String, String>();
		for (String k : new String[] { "id", "name", "email", "first_name", "last_name" })
			me.put(k, System.getProperty(service + "." + k, ""));
		me.put("token", "local-" + me.get("id"));
		return me;
	}
}
