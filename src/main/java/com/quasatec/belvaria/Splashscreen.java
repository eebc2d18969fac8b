/*
 * Shows the splash layout for three seconds, then opens either the home screen or the social
 * sign-in screen. The choice rests on a flag set from the "MyPreference" preferences before the
 * timer starts. A stored user id with no pending just-registered marker sends the user home, and
 * anything else goes to MainActivitySocial. When a user is stored, the saved details are first
 * copied into the Constants fields.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.belvaria.ui.utils.Constants;

public class Splashscreen extends Activity {

	private View img;
	 /**
	  * true means go to Home_Activity; it is written on the main thread before the timer thread
	  * reads it.
	  */
	 private boolean flag=false;

	SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

        sharedpreferences = getSharedPreferences
                ("MyPreference", Context.MODE_PRIVATE);

        if (sharedpreferences != null) {

            String strUserId = sharedpreferences.getString("user_id", "");
            String strJusrReg = sharedpreferences.getString("just_reg", "");

            if (strUserId != null && !strUserId.equals("")) {

                Constants.USER_ID=strUserId;
                Constants.USER_NAME=sharedpreferences.getString("user_name", "");
                Constants.USER_SHORT_NAME=sharedpreferences.getString("short_name", "");
                Constants.PROFILE_PICTURE=sharedpreferences.getString("profile_pic", "");
                Constants.AREA_ID=sharedpreferences.getString("area_id", "");
                Constants.USER_TYPE=sharedpreferences.getString("user_type", "");

                // A "true" just_reg marker is used only once: this launch goes to
                // MainActivitySocial, and the key is removed so the next launch with the same user
                // goes home.
                if(strJusrReg.equalsIgnoreCase("true")) {

                    flag = false;

                    editor = sharedpreferences.edit();
                    editor.remove("just_reg");
                    editor.commit();
                }else{
                    flag = true;
                }
            } else {
                flag=false;
            }
        }

		final View view = findViewById(R.id.layout_parent);
		Thread timer = new Thread()
		{
			public void run()
			{
				try
				{
					int logoTimer = 0;
					// Thirty sleeps of 100 ms give the 3000 ms delay, and an interrupt skips the
					// navigation entirely.
					while(logoTimer < 3000)
					{
						sleep(100);
						logoTimer = logoTimer + 100;
					}
                    if (flag == false) {
                        Intent mainIntent = new Intent(
                                getApplicationContext(),
                                MainActivitySocial.class);
                        // The next screen scales up from the full bounds of the splash layout.
                        ActivityOptions options = ActivityOptions
                                .makeScaleUpAnimation(view, 0, 0, view.getWidth(),
                                        view.getHeight());
                        startActivity(mainIntent, options.toBundle());

                    } else {
                        Intent mainIntent = new Intent(
                                getApplicationContext(), Home_Activity.class);
                        ActivityOptions options = ActivityOptions
                                .makeScaleUpAnimation(view, 0, 0, view.getWidth(),
                                        view.getHeight());
                        startActivity(mainIntent,options.toBundle());
                        finish();
                    }
					
				
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}

			};
		};

		timer.start();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The splash finishes whenever it leaves the foreground, including when the next screen
		// opens, so back never returns to it.
		finish();
	}

	
}
