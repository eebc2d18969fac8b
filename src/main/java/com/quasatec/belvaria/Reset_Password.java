/*
 * Lets a user set a new password for the account whose user_id arrives in the launching intent.
 * The submit handler checks both fields, then builds a JSON object holding user_id and password
 * and hands it to LoginPost. LoginPost is an AsyncTask that posts this JSON as one form field to
 * Constants.RESET_PASSWORD. It shows the progress dialog before the request, reads the reply off
 * the main thread, then parses the reply's code and message in onPostExecute. Code 200 returns to
 * MainActivity, and any other reply is shown as a toast.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Reset_Password extends Activity {
	ProgressDialog progressDialog;
	String strConfPass, strPassword;
	/**
	 * Holds the request body; doInBackground reads this field when it builds the form, so the
	 * field must be filled before the task is executed.
	 */
	JSONObject json;
	String user_id;
	EditText et_NewPassword,et_RenterPass;
	Button btn;
	/**
	 * Works only after showProgressDialog has run, because progressDialog is created there and is
	 * null before that.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.reset_password);
		et_NewPassword=(EditText) findViewById(R.id.editPassword);
		et_RenterPass=(EditText) findViewById(R.id.editConfirmPassword);
		// getExtras() must not be null, so the caller has to start this activity with extras
		// carrying "user_id".
		user_id=getIntent().getExtras().getString("user_id");
		Button btnCancel=(Button) findViewById(R.id.btnCancel);
		 btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		 btn=(Button) findViewById(R.id.btnSubmit);
		 btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				strPassword=et_NewPassword.getText().toString();
				strConfPass=et_RenterPass.getText().toString();
				// The checks run in order and stop at the first one that fails, so the
				// confirmation field is only flagged when the new password is non-empty.
				if(strPassword.equalsIgnoreCase("")){
					et_NewPassword.setError("Please Enter Password");
					et_NewPassword.clearComposingText();
					et_NewPassword.clearFocus();
					et_NewPassword.requestFocus();
					
				}
				else if(strConfPass.equalsIgnoreCase("")){
					et_RenterPass.setError("Password doesn't Match");
					et_RenterPass.clearComposingText();
					et_RenterPass.clearFocus();
					et_RenterPass.requestFocus();
					
				}
			     else if(strPassword!=null && strPassword.length() != 0){
			    	 if(strPassword.equals(strConfPass)){
			    		 // Passwords of six characters or fewer are refused: "abc123" (6) clears
			    		 // both fields, while "abc1234" (7) goes on to the connectivity check.
			    		 if(strPassword.length() <= 6){
								et_NewPassword.setError("Password length must be of 6 characters");
								et_NewPassword.setText("");
								et_RenterPass.setText("");
								}
						  else{
							  // Without a connection no task is started and only a popup is shown.
							  if(Helper.isConnectingToInternet(Reset_Password.this)){
								  json = new JSONObject();
									try {
										json.put("user_id", user_id);
										json.put("password",strPassword);
										
									} catch (JSONException e) {
										e.printStackTrace();
									}
									String strData =json.toString();
									// The URL is passed as params[0], and the JSON text is also
									// given to the constructor.
									new LoginPost(strData).execute(Constants.RESET_PASSWORD);
								}
								else{
									Helper.showPopUp(Reset_Password.this, "Opps !!! No Connectivity");
								}
							}
			    	 }
			    	 else{
			    		 et_NewPassword.setError("Password doesn't match");
							et_RenterPass.setError("Password doesn't match");
							et_RenterPass.setText("");
							et_NewPassword.setText("");
			    	 }
			    	
			     }
			}
		});
	}
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Updating Password...");
		progressDialog.show();
	}
	private class LoginPost extends AsyncTask<String, Void, String> {
		StringBuilder stringBuilder;
		String strData;
		public LoginPost(String strData) {
			this.strData = strData;
		}
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);
			stringBuilder = new StringBuilder();
			try {
				byte[] ptext = strData.getBytes();
				strData = new String(ptext, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
					1);
			// The whole JSON text travels as the value of a single form field named "data".
			nameValuePair.add(new BasicNameValuePair("data", json
					.toString()));

			
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			try {
				// UrlEncodedFormEntity percent-encodes the field in UTF-8, which matches the
				// charset in the header set just above.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			try {
				// A ClientProtocolException or IOException below is only printed, and
				// stringBuilder keeps whatever was read so far, which may be nothing.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				Log.d("Http Response:", httpResponse.toString());
				InputStream inputStream = httpResponse.getEntity()
						.getContent();
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String strBufferedStrChunk = null;
				// readLine strips line breaks, so a reply spread over several lines is joined into
				// one.
				while ((strBufferedStrChunk = bufferedReader.readLine()) != null) {
					stringBuilder.append(strBufferedStrChunk);
				}
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}

			// An empty reply is replaced with a plain message. That text is not JSON, so
			// onPostExecute reaches its JSONException branch and shows it as a toast.
			if (stringBuilder.length() <= 0)
				stringBuilder.append("Server not Responding, Try again..!!!");
			
			return stringBuilder.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is dismissed only inside this block, after the toast or the
			// navigation.
			if (result != null && !result.equalsIgnoreCase("")) {
				String response, message;
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(result);
					response = jsonObj.getString("code");
					message = jsonObj.getString("message");
					// The code is compared as text, ignoring case, and only "200" counts as
					// success.
					if (response.equalsIgnoreCase("200")) {
						Intent i=new Intent(Reset_Password.this, MainActivity.class);
						// CLEAR_TOP removes any activities above an existing MainActivity in the
						// task, and finish() then closes this screen as well.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						Helper.showToast(
								Reset_Password.this, message,
								2, 128);

					} else
						Helper.showToast(
								Reset_Password.this, message,
								2, 128);

				} catch (JSONException e) {
					Helper.showToast(
							Reset_Password.this, result,
							2, 128);

					e.printStackTrace();
				}
				dismissProgressDialog();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, so the dialog exists by the time
			// onPostExecute dismisses it.
			showProgressDialog();
			super.onPreExecute();
		}
	}


}
