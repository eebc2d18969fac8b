/*
 * Collects an email, a password and a confirmation for a new account, and once they pass local
 * checks asks the server whether the email is free. The submit handler validates in order, then
 * doNetworkingJob queues a Volley GET to Constants.CHECK_USERNAME with the email as a query
 * parameter, and the dialog is shown right after. successListener reads code, message and status
 * from the reply. Code 200 forwards a UserProfile holding the email and password to Signon, while
 * code 500 puts the server message on a field chosen by status. The two other links go to
 * MainActivity or MainActivitySocial and finish this screen.
 */
package com.quasatec.belvaria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.belvaria.bean.UserProfile;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.MyJsonRequest;
import com.belvaria.volley.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class Sign_up extends FragmentActivity {
	LinearLayout layoutSignInOtherNetwork;
	Context ctx;
	View view;
	FragmentManager manager;
	TextView sign_in;
	EditText et_email, et_pass, et_confi_pass, et_user_name;
	String strEmail, strPassword, strConfPass, strUserName;
	Button button_sign;
	UserProfile user;
	JSONObject json;
	ProgressDialog progressDialog;

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * json is the empty object the submit handler creates just before this call.
	 */
	public void doNetworkingJob() {
		RequestQueue queue = VolleyHandler.getRequestQueue();
		MyJsonRequest myReq = new MyJsonRequest(Method.GET,
				Constants.CHECK_USERNAME + "&email=" + strEmail, json,
				successListener(), errorListener());
		// Sets a 20-second socket timeout and keeps Volley's default retries and backoff.
		int socketTimeout = 20000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		myReq.setRetryPolicy(policy);
		queue.add(myReq);
	}

	private ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error only closes the dialog and logs the message; the form keeps its
				// input.
				dismissProgressDialog();
				Log.e("Size of Response Data .........", ""
						+ error.getMessage());
			}
		};
	}

	private void initView() {
		et_email = (EditText) findViewById(R.id.editEmailAddress);
		et_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); 
		et_pass = (EditText) findViewById(R.id.editPassword);
		et_confi_pass = (EditText) findViewById(R.id.editConfirmPassword);
		button_sign = (Button) findViewById(R.id.btnNext);
		sign_in = (TextView) findViewById(R.id.txtSignIn);
		layoutSignInOtherNetwork = (LinearLayout) findViewById(R.id.layoutSignInOtherNetwork);
		// This field is never added to the layout, so text and errors that successListener later
		// sets on it are not shown.
		et_user_name = new EditText(this); // this screen has no user name field
	}

	private void initData() {
		layoutSignInOtherNetwork.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ctx, MainActivitySocial.class);
				// SINGLE_TOP reuses the target activity if it is already at the top of the stack
				// instead of creating another copy.
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				finish();
			}
		});
		sign_in.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(ctx, MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				finish();

			}
		});
		button_sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap creates a fresh profile, and successListener fills whichever profile
				// the latest tap created.
				user = new UserProfile();
				strEmail = et_email.getText().toString();
				strPassword = et_pass.getText().toString();
				strConfPass = et_confi_pass.getText().toString();
				if (strEmail.equalsIgnoreCase("")) {
					et_email.setError("Please Enter Email");
					et_email.clearComposingText();
					et_email.clearFocus();
					et_email.requestFocus();
				} else {
					String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
					if (!strEmail.matches(emailPattern)) {
						et_email.setError("Please Enter Valid Email");
						et_email.clearComposingText();
						et_email.clearFocus();
						et_email.requestFocus();

					} else if (strPassword.equalsIgnoreCase("")) {
						et_pass.setError("Please Enter Password");
						et_pass.clearComposingText();
						et_pass.clearFocus();
						et_pass.requestFocus();

					} else if (strConfPass.equalsIgnoreCase("")) {
						et_confi_pass.setError("Password doesn't Match");
						et_confi_pass.clearComposingText();
						et_confi_pass.clearFocus();
						et_confi_pass.requestFocus();

					} else if (strPassword != null && strPassword.length() != 0) {
						if (strPassword.equals(strConfPass)) {
							json = new JSONObject();
							// The range is 6 to 12 characters inclusive: "abcdef" (6) and a
							// 12-character password pass, while 5 or 13 characters clear both
							// fields.
							if (strPassword.length() <= 12
									&& strPassword.length() >= 6) {
								if (Helper.isConnectingToInternet(ctx)) {
									// Volley delivers the reply on the main thread only after this
									// click handler returns, so the dialog shown on the next line
									// exists before the listener dismisses it.
									doNetworkingJob();
									showProgressDialog("Checking User Name..");
								}	
								else
									Helper.showPopUp(ctx, "Opps !!! No Connectivity");
							} else {
								et_pass.setError("Password length must be less than 12 and greater than 6");
								et_confi_pass.setText("");
								et_pass.setText("");
							}

						} else {
							et_confi_pass.setError("Password doesn't match");
							et_pass.setError("Password doesn't match");
							et_confi_pass.setText("");
							et_pass.setText("");
						}
					}
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.singup);
		// The application context is used below to build intents and to show the no-connectivity
		// popup.
		ctx = getApplicationContext();
		initView();
		initData();
	}

	public void showProgressDialog(String strMsg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage(strMsg);
		progressDialog.show();
	}

	private Listener<JSONObject> successListener() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				dismissProgressDialog();
				JSONObject json = new JSONObject();
				json = response;
				String jsonresponse;
				Log.e("UserEmail Data Set", "" + json.toString());
				// A reply missing code, message or status throws here. The exception is only
				// printed, so the dialog is closed but the form shows no error.
				try {
					jsonresponse = json.getString("code");
					String message = json.getString("message");
					String status = json.getString("status");
					// This activity is not finished, so Back from Signon returns to the filled
					// form; the bundle carries the profile and comingFrom "Signon".
					if (jsonresponse.equalsIgnoreCase("200")) {
						user.setPassword(strPassword);
						user.setEmail(strEmail);
						Bundle b = new Bundle();
						b.putSerializable("profile", user);
						b.putString("comingFrom", "Signon");
						Intent i = new Intent(Sign_up.this,
								Signon.class);
						i.putExtras(b);
						startActivity(i);
					} else if (jsonresponse.equalsIgnoreCase("500")) {
						if (status.equalsIgnoreCase("1")) {
							et_user_name.setText("");
							et_user_name.setError(message);
							et_email.setError(null);
						}
						else if (status.equalsIgnoreCase("2"))
						{				
							et_email.setText("");
							et_email.setError(message);
							et_user_name.setError(null);
							
						}
						else 
						{
							et_email.setText("");
							et_user_name.setText("");
							et_confi_pass.setText("");
							et_pass.setText("");

							et_email.setError(message);
							et_user_name.setError(message);
						}

					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

		};
	}
}
