/*
 * Swaps CustomRequest's string body for a MultipartEntity. setParams must be called before the
 * request is queued, because getBodyContentType and getBody both read mEntity. The null body
 * passed to the superclass is never sent, since getBody is overridden.
 */
package com.belvaria.volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * POSTs a multipart form (text fields and pictures) and parses the reply as a JSONObject.
 */
public class MultipartDataImage extends CustomRequest {

	private MultipartEntity mEntity;

	public MultipartDataImage(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(Method.POST, url, null, listener, errorListener);
	}

	public void setParams(MultipartEntity entity) {
		mEntity = entity;
	}

	@Override
	public String getBodyContentType() {
		// The content type carries the multipart boundary, so it must come from the same entity
		// that writes the body.
		return mEntity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			mEntity.writeTo(bos);
		} catch (IOException e) {
			// On a write failure, whatever bytes were already written are still sent.
			Log.e("MultipartDataImage", "Body not written: " + e.getMessage());
		}
		return bos.toByteArray();
	}
}
