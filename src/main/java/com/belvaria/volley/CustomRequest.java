/*
 * A JsonRequest that sends the caller's string as the body and turns the reply into a JSONObject.
 * JsonRequest writes the body and hands the parsed object to the listener. parseNetworkResponse
 * does the conversion on Volley's network thread before delivery.
 */
package com.belvaria.volley;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

/**
 * Sends a string body and parses the reply as a JSONObject.
 */
public class CustomRequest extends JsonRequest<JSONObject> {

	public CustomRequest(int method, String url, String body, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, body, listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Uses the charset named in the reply's Content-Type, or PROTOCOL_CHARSET when none is
			// named.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			// The cache entry built from the reply headers lets Volley's cache follow the server's
			// caching headers.
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both a bad charset and malformed JSON reach the error listener as a ParseError
			// instead of throwing.
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}
}
