package com.belvaria.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.belvaria.bean.CountryList;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

	private Response<CountryList> parse(String body) throws Exception {
		GsonRequest<CountryList> request = new GsonRequest<CountryList>(0, "http://127.0.0.1/x", CountryList.class, null, null);
		return request.parseNetworkResponse(new NetworkResponse(body.getBytes("UTF-8"), Collections.<String, String>emptyMap()));
	}

	@Test
	public void replyIsParsedIntoTheBeanAsUtf8() throws Exception {
		Response<CountryList> response = parse("{\"data\":[{\"id\":\"7\",\"name\":\"Curaçao\"}]}");
		assertTrue(response.isSuccess());
		assertEquals("7", response.result.getData().get(0).getId());
		assertEquals("Curaçao", response.result.getData().get(0).getName());
	}

	@Test
	public void malformedReplyIsAParseError() throws Exception {
		assertTrue(parse("{\"data\":").error instanceof ParseError);
	}
}
