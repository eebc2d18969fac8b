/*
 * Runs the email login screen and the screen's links to sign-up, password recovery and social
 * sign-in. On sign-in it checks connectivity and input, then builds a JSON object from the email,
 * the password and, when a location fix has arrived, the position. LoginPost sends it as a form
 * field and parses the reply. A reply with code 200 stores the profile in the "MyPreference"
 * preferences, copies it into Constants fields and opens Home_Activity. The json, currentLocation
 * and progressDialog fields are shared between the UI thread, the location callback and the
 * background task. doNetworkJob and loginPost are Volley variants that post fixed values and toast
 * the reply.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quasatec.belvaria.interfc.OnLocationDetectectionListener;
import com.google.gson.JsonObject;
import com.belvaria.app.util.MyLocationManager;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.CustomRequest;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements OnLocationDetectectionListener{
	TextView sign_up,forgot_password;
	/**
	 * Created in onCreate with this activity as both context and listener, so fixes arrive through
	 * onLocationDetected.
	 */
	private MyLocationManager mLocationManager;
	Button login_button;
	EditText et_pass;
	EditText et_username;
	String str_username;
	String str_pass;
	LinearLayout layoutSignInOtherNetwork;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor ed;
	Context ctx;
	Handler handler;
	/**
	 * Assigned by the sign-in click handler just before LoginPost is started, and read by
	 * doInBackground on a worker thread to build the form body.
	 */
	JSONObject json;
	/**
	 * Null until showProgressDialog first runs, so onPause and onStop check for null before
	 * dismissing.
	 */
	ProgressDialog progressDialog;
	/**
	 * Stays null until the first location callback; while null, the login JSON has no "location"
	 * key.
	 */
	private Location currentLocation;

	/**
	 * Dereferences progressDialog directly, so it throws a NullPointerException if called before
	 * showProgressDialog has created a dialog.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
		
	}

	/**
	 * Serializes a JSON object of fixed values and posts it to LOGIN_URL through the Volley queue;
	 * success toasts the reply and failure only closes the dialog.
	 */
	public void doNetworkJob() {
		RequestQueue queue = VolleyHandler.getRequestQueue();
		JSONObject json = new JSONObject();
		JSONObject jsonFinal = new JSONObject();
		try {
			json.put("user_name", "demo_user");
			json.put("password", "12345");
			jsonFinal.put("data", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String strData = json.toString();
		CustomRequest jsObjRequest = new CustomRequest(
				Request.Method.POST, Constants.LOGIN_URL, strData,
				new com.android.volley.Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						System.out.println(response);
						dismissProgressDialog();
						Toast.makeText(getApplicationContext(),
								"Response Get LID " + response.toString(), Toast.LENGTH_SHORT).show();
					}
				},
				new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();

					}
				}) {

			// Sends the form-urlencoded content type header whatever body CustomRequest builds
			// from strData.
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/x-www-form-urlencoded");
				return params;
			};
		};

		queue.add(jsObjRequest);
	}

	/**
	 * Builds a listener that closes the dialog and toasts the Volley error message.
	 */
	private com.android.volley.Response.ErrorListener errorListener() {
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		};
	}

	/**
	 * Volley StringRequest variant of the login post; the body comes from getParams, not from a
	 * JSON string.
	 */
	public void loginPost() {
		RequestQueue queue = VolleyHandler.getRequestQueue();
		StringRequest sr = new StringRequest(Request.Method.POST, Constants.LOGIN_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissProgressDialog();

						Toast.makeText(getApplicationContext(),
								"Response Get LID " + response.toString(), Toast.LENGTH_SHORT).show();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
					}
				}) {

			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/x-www-form-urlencoded");
				return params;
			};

			/**
			 * Passing the form parameters of the request
			 * */
			@Override
			protected Map<String, String> getParams() {
				// Volley form-encodes this map into the POST body, so the JSON text arrives
				// url-encoded under the key "data".
				Map<String, String> params = new HashMap<String, String>();
				params.put(
						"data",
						"{\n  \"password\" : \"12345\",\n  \"user_name\" : \"demo_user\"\n}");
				return params;
			}
		};
		queue.add(sr);
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Window flags are set before setContentView so the layout is laid out fullscreen from the
		// start.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.login);
		ctx = getApplicationContext();
		//  Initialize the mLocationManager and start locating
        mLocationManager = new MyLocationManager(this, this);
        // Starts delivering fixes to onLocationDetected; a sign-in tapped before the first fix is
        // sent without a location.
        mLocationManager.startLocating();
		// Private preferences file that holds the profile keys written after a successful login
		// and read back into Constants.
		sharedpreferences = this.getSharedPreferences("MyPreference",
				Context.MODE_PRIVATE);
		sharedpreferences.edit();
		et_username = (EditText) findViewById(R.id.editEmailAddress);
		et_username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		
		et_pass = (EditText) findViewById(R.id.editPassword);
		et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layoutSignInOtherNetwork = (LinearLayout) findViewById(R.id.layoutSignInOtherNetwork);
		layoutSignInOtherNetwork.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myintent = new Intent(getApplicationContext(),
						MainActivitySocial.class);

				startActivity(myintent);
			}
		});

		sign_up = (TextView) findViewById(R.id.txtSignUp);
		forgot_password = (TextView) findViewById(R.id.txtForgotPassword);
		login_button = (Button) findViewById(R.id.btnSignIn);
		
		sign_up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myintent = new Intent(getApplicationContext(),
						Sign_up.class);
				startActivity(myintent);
			}
		});
		
		login_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Checks run in order: Helper connectivity, then empty email, then empty password.
				// Only the first failing check shows its error, and the request starts only when
				// all pass.
				if(Helper.isConnectingToInternet(ctx)){
					str_username = et_username.getText().toString();
					str_pass = et_pass.getText().toString();
				
				
				
				// equalsIgnoreCase("") matches only the empty string, so whitespace-only input
				// passes this check.
				if (str_username.equalsIgnoreCase("")) {
					et_username.clearFocus();
					et_username.requestFocus();
					et_username.setError("Email can't be empty"); 
				}
				else
					
				if (str_pass.equalsIgnoreCase("")) {
							et_pass.clearFocus();
							et_pass.requestFocus();
							et_pass.setError("Please enter password"); 
							} 
				
		   		else{
		   			json = new JSONObject();
					try {
						// Position is sent as "longitude,latitude", longitude first; for example
						// longitude 77.59 and latitude 12.97 give "77.59,12.97".
						if(currentLocation!=null)
						{
							Log.e("Current Location",currentLocation.getLongitude()+","+currentLocation.getLatitude());
							json.put("location", currentLocation.getLongitude()+","+currentLocation.getLatitude());
						}
						
						json.put("email", str_username);
						json.put("password", str_pass);
						json.put("dev_id","1234567");
						json.put("type","email");
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					String strData = json.toString(); 
					// Second connectivity check through ConnectivityManager; if the active network
					// is missing or not connected, a toast is shown instead of starting the task.
					ConnectivityManager connMgr = (ConnectivityManager) 
							getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
					if (networkInfo != null && networkInfo.isConnected()) {		
						
						// Each valid tap starts a new LoginPost with a new dialog; the URL becomes
						// params[0] in doInBackground.
						new LoginPost(strData).execute(Constants.LOGIN_URL);
					} 
					else
					{  	
						Helper.showToast(getApplicationContext(),"Opps !!! No Connectivity",3,8);
					}
				}
					
				}//end of if internet connection
					
				else
				{
					// Reached when Helper reports no connection; shown as a popup on this activity
					// rather than a toast.
					Helper.showPopUp(MainActivity.this, "Opps !!! No Connectivity");    
				}
					
				
					  
			}//end the onclick method

	    				
		
		});//End of Logic of button click
	
		forgot_password.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myintent = new Intent(getApplicationContext(),
						ForgotPassword.class);

				startActivity(myintent);
				

			}
		});
	}
	
	
	
	  @Override
		public void onPause() 
		{
			super.onPause();
			// Closes any open dialog when the screen loses focus, so it is not left attached to a
			// paused window.
			if (progressDialog != null) 
			progressDialog.dismiss();
		}
	  
	  @Override
		protected void onStop() 
		{
			super.onStop();
			if (progressDialog != null) 
			progressDialog.dismiss();
		}
	  
	  	
		public void showProgressDialog() {

			// Each call makes a new dialog and replaces the field, so later dismiss calls act only
			// on the newest one.
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.getLayoutInflater();
			progressDialog.setMessage("Authenticating the User...");
			progressDialog.show();
		}

	    //Login Async Task
	 
		private class LoginPost extends AsyncTask<String, Void, String> {
			/**
			 * Set by the constructor and re-encoded in doInBackground; the form body itself is
			 * built from the outer json field.
			 */
			String strData = "";
			StringBuilder stringBuilder;
			
			public LoginPost(String strData) {
				this.strData = strData;
			}

			@Override
			protected String doInBackground(String... params) {

				// Apache HTTP Request
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(params[0]);
				stringBuilder = new StringBuilder();
				try {
					// getBytes uses the platform default charset and the bytes are then decoded as
					// UTF-8; the result is stored back in strData.
					byte[] ptext = strData.getBytes();
					strData = new String(ptext, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
						1);
				// The single form field "data" carries the serialized outer json object;
				// UrlEncodedFormEntity escapes it, e.g. {"email":"a"} becomes
				// data=%7B%22email%22%3A%22a%22%7D.
				nameValuePair.add(new BasicNameValuePair("data", json.toString()));
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset="+HTTP.UTF_8);
				
				// Url Encoded POST String
				
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
				} catch (UnsupportedEncodingException e) {
				    e.printStackTrace();
				}
				
				try {
					// Blocks this worker thread until the server answers; lines are joined without
					// separators, which leaves a JSON reply parseable.
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.d("Http Response:", httpResponse.toString());
					InputStream inputStream = httpResponse.getEntity().getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					
					String bufferedStrChunk = null;

					while((bufferedStrChunk = bufferedReader.readLine()) != null)
					{
						stringBuilder.append(bufferedStrChunk);
					}

				} 
				 catch (ClientProtocolException cpe) 
				{

					cpe.printStackTrace();

				}
				catch (IOException ioe) 
				{

					ioe.printStackTrace();
				}
				// On a network exception or an empty body, this message is returned instead. It is
				// not JSON, so onPostExecute shows it through the JSONException branch.
				if(stringBuilder.length()<=0)
				stringBuilder.append("Server not Responding, Try again..!!!");
				return stringBuilder.toString();
			}
			
			
			@Override
			protected void onPostExecute(String result) {

				if (result == null || result.equalsIgnoreCase("") ) {
					
					
				} else{
					
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(result);
	
				        	// getString throws JSONException if "code" or "message" is missing,
				        	// which sends control to the catch block that toasts the raw reply.
				        	String response  = jsonObj.getString("code");
				        	String message  = jsonObj.getString("message");
				        	// org.json's getString turns a numeric 200 into "200", so this matches
				        	// the code whether the server sends it as a number or as a string.
				        	if(response.equalsIgnoreCase("200")){
				        		
				        		
				        		String area_id = jsonObj.getString("area_id");
				        		String user_id = jsonObj.getString("user_id");
				        		String str_Name = jsonObj.getString("first_name");
				        		String str_Last_Name=jsonObj.getString("last_name");
				        		String strImage_Name=jsonObj.getString("profile_picture");
				        		String strUser_type=jsonObj.getString("user_type");
				        		// Empty default means no user has logged in on this device yet.
				        		String strUserId = sharedpreferences.getString("user_id", "");
				        		// First login or same user (ignoring case): profile keys are
				        		// overwritten in place and any stored short_name is kept.
				        		if(strUserId.equalsIgnoreCase("")||strUserId.equalsIgnoreCase(user_id))
				        		{
				        			
				        			ed = sharedpreferences.edit();
									ed.putString("user_id", user_id);
									ed.putString("area_id", area_id);
									ed.putString("profile_pic", strImage_Name);
									ed.putString("user_name", str_Name+" "+str_Last_Name);
									ed.putString("user_type", strUser_type);
										
									ed.commit();
				        			
				        			

				        		}
				        		else
				        		{
				        			// A different user: all profile keys, including short_name,
				        			// are removed before the new values are written, and the user
				        			// Constants are cleared.
				        			if(!strUserId.equals(user_id))
				        			{
				        				
				        				ed = sharedpreferences.edit();
				        				ed.remove("user_id");
				        				ed.remove("area_id");
				        				ed.remove("profile_pic");
				        				ed.remove("user_name");
				        				ed.remove("short_name");
				        				ed.remove("user_type");
				        				
				        				ed.putString("user_id", user_id);
										ed.putString("area_id", area_id);
										ed.putString("profile_pic", strImage_Name);
										ed.putString("user_name", str_Name+" "+str_Last_Name);
										ed.putString("user_type", strUser_type);
										
										ed.commit();
										Constants.USER_ID="";
										Constants.AREA_ID="";
										Constants.USER_TYPE="";
				        				
				        				
				        			}
				        			
				        			
				        		}
				        		
				        		

				        		// Constants are refreshed from preferences after the commit; after
				        		// a user switch short_name is gone, so USER_SHORT_NAME becomes "".
				        		Constants.USER_NAME=sharedpreferences.getString("user_name","");
				        		Constants.USER_SHORT_NAME=sharedpreferences.getString("short_name","");
				        		Constants.PROFILE_PICTURE=sharedpreferences.getString("profile_pic", "");
				        		Constants.AREA_ID=sharedpreferences.getString("area_id", "");
				        		Constants.USER_ID=sharedpreferences.getString("user_id","");
				        		Constants.USER_TYPE=sharedpreferences.getString("user_type", "");
								
				        		Intent i = new Intent(MainActivity.this,Home_Activity.class);
				        		// CLEAR_TOP with NEW_TASK, followed by finish, keeps the login
				        		// screen out of the back stack behind Home_Activity.
				        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
								finish();
				        	}
				        	else
				        	{
				        		
				        		// Non-200 replies show the server's own message text.
				        		Helper.showToast(MainActivity.this, message, 2, 128);
				        	}
			        	
			        } catch (JSONException e) {
			            Helper.showToast(MainActivity.this, result, 2, 128);
			            e.printStackTrace();
				        }
						// Runs after both the success and error paths, so the dialog from
						// onPreExecute closes once the reply is handled.
						dismissProgressDialog();
					}
				super.onPostExecute(result);
			} 
			@Override
			protected void onPreExecute() {
				// Runs on the UI thread before doInBackground, so the dialog exists before any
				// dismiss call.
				showProgressDialog();
				super.onPreExecute();
			}

		}

		private   Response.Listener<JsonObject> successListener() {
			// Same toast-and-close behaviour as doNetworkJob's listener, but typed for Gson's
			// JsonObject.
			return new Response.Listener<JsonObject>() {
				@Override
				public void onResponse(JsonObject response) {
					dismissProgressDialog();

					Toast.makeText(getApplicationContext(),
							"Response Get LID " +response.toString(), Toast.LENGTH_SHORT).show();
				}
			};
		}

	@Override
	public void onLocationDetected(Location mLocation) {
		 // Each fix replaces the previous one; the sign-in handler reads whichever fix is current
		 // at tap time.
		 this.currentLocation = mLocation;
		
	}
	
}
