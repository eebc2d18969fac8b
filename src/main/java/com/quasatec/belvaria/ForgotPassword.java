/*
 * Full-screen form that checks the e-mail field and connectivity, then POSTs the address wrapped
 * as JSON in a "data" form field. A reply with code "200" opens Confirm_ShortCode with the
 * returned shortcode and user_id and closes this screen. Any JSON reply's message is shown as a
 * toast, or the raw text when the reply cannot be read. The progress dialog is dismissed in both
 * the success and the error listener.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to mail a short code for the typed e-mail; Confirm_ShortCode then checks it.
 */
public class ForgotPassword extends Activity {

	EditText et_Email;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.forgot_password);
		et_Email = (EditText) findViewById(R.id.editEmailAddress);
		findViewById(R.id.btnSubmit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String strEmail = et_Email.getText().toString();
				// Only a completely empty field is rejected; spaces alone pass.
				if (strEmail.equalsIgnoreCase("")) {
					et_Email.requestFocus();
					et_Email.setError("Please Enter Email");
				} else if (Helper.isConnectingToInternet(ForgotPassword.this)) {
					sendShortCode(strEmail);
				} else {
					Helper.showPopUp(ForgotPassword.this, "Opps !!! No Connectivity");
				}
			}
		});
	}

	void sendShortCode(String strEmail) {
		// Declared final so the anonymous request's getParams can read it after this method
		// returns.
		final JSONObject json = new JSONObject();
		try {
			json.put("email", strEmail);
		} catch (JSONException e) {
			// Only the stack trace is printed; the request is still sent.
			e.printStackTrace();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Sending Request...");
		progressDialog.show();
		// StringRequest builds its POST body from getParams, so the server receives a form field
		// rather than a JSON body.
		VolleyHandler.getRequestQueue().add(new StringRequest(Request.Method.POST, Constants.FORGOT_PASSWORD_SHORTCODE_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObj = new JSONObject(response);
							// The code is compared as text; any other code skips the new screen
							// and only shows the message toast.
							if (jsonObj.getString("code").equalsIgnoreCase("200")) {
								Intent intent = new Intent(getApplicationContext(), Confirm_ShortCode.class);
								intent.putExtra("shortcode", jsonObj.getString("shortcode"));
								intent.putExtra("user_id", jsonObj.getString("user_id"));
								startActivity(intent);
								// Closes this screen so that going back from Confirm_ShortCode
								// does not return to the form.
								finish();
							}
							// Shown after success too. A duration of 2 is not above 2 in
							// Helper.showToast, so the toast is short.
							Helper.showToast(ForgotPassword.this, jsonObj.getString("message"), 2, 128);
						} catch (JSONException e) {
							// A missing key such as "message" or "shortcode" also throws
							// JSONException, so the raw reply text is shown; with a code of "200"
							// but no shortcode, Confirm_ShortCode is not opened.
							Helper.showToast(ForgotPassword.this, response, 2, 128);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.dismiss();
						Helper.showToast(ForgotPassword.this, "Server not Responding, Try again..!!!", 2, 128);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The whole JSON text goes under the single key "data", for example
				// data={"email":"…"}, form-encoded by Volley.
				params.put("data", json.toString());
				return params;
			}
		});
	}
}
