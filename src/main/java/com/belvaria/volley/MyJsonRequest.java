/*
 * JsonObjectRequest under its own name: sends the JSONObject as the body and hands the parsed
 * JSONObject reply to the listener.
 */
package com.belvaria.volley;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class MyJsonRequest extends JsonObjectRequest {

	public MyJsonRequest(int method, String url, JSONObject json, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, json, listener, errorListener);
	}
}
