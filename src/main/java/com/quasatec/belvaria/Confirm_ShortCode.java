/*
 * Checks a code the user types against the "shortcode" extra. When the device is online and the
 * code matches, it opens Reset_Password with the same user_id and closes itself. The progress
 * dialog helpers share one field, so showProgressDialog must run before dismissProgressDialog.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belvaria.ui.utils.Helper;

import org.json.JSONObject;

public class Confirm_ShortCode extends Activity {
	EditText et_ShortCode;
	Button btn;
	String str_ShortCodeCnfirm,user_id;
	String str_ShortCode;
	JSONObject json;
	ProgressDialog progressDialog;
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		str_ShortCode = getIntent().getExtras().getString("shortcode");
		Log.e("Short code Entered", "---->>>>"+str_ShortCode);
		user_id = getIntent().getExtras().getString("user_id");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.enter_shortcode);
		et_ShortCode = (EditText)findViewById(R.id.edit_text_shortcode);
		btn = (Button)findViewById(R.id.button_submit_short);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				str_ShortCodeCnfirm = et_ShortCode.getText().toString();
				// Connectivity is checked before any validation, so an offline user gets only the
				// toast, even with an empty field.
				if (Helper.isConnectingToInternet(Confirm_ShortCode.this)) {
					// Empty input is rejected first. Otherwise String.matches treats str_ShortCode
					// as a regular expression that must match the whole input, so code 4821
					// accepts "4821" but not "48210".
					if(str_ShortCodeCnfirm.equalsIgnoreCase(""))
					{
						// Clearing and then requesting focus puts the cursor back in the field,
						// where the error is displayed.
						et_ShortCode.clearFocus();
						et_ShortCode.requestFocus();
						et_ShortCode.setError("Please Enter the Code...");
					}
					else if(!str_ShortCodeCnfirm.matches(str_ShortCode))
					{
						et_ShortCode.clearFocus();
						et_ShortCode.requestFocus();
						et_ShortCode.setError("Please Enter Valid Code...");
					}
					else
					{
						// user_id is passed on so the reset screen knows which account to update.
						// finish() keeps this screen from reappearing on back.
						Intent intent= new Intent(getApplicationContext(),Reset_Password.class);
						intent.putExtra("user_id", user_id);
						startActivity(intent);
						finish();
					}
				}
				else 
				{
					Helper.showToast(getApplicationContext(),"Opps !!! No Connectivity", 3L, 8);
				}
				
			}
		});
	}
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Sending Request...");
		progressDialog.show();
	}
}
