/*
 * Walks the forgotten-password flow through every screen: social start, email sign-in, request
 * form, short-code check, new password, and sign-in again. Each activity is built from the intent
 * the previous screen started, so the test follows the app's own navigation. A wrong code and two
 * invalid new passwords must each show their error on the right field. The accepted password
 * contains a non-ASCII letter and must then work both in a direct login call and in the sign-in
 * screen.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.SignUpSteps.*;
import static com.quasatec.belvaria.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

	@Test
	public void resetAForgottenPasswordThenSignInWithIt() throws Exception {
		register("forgot.me@example.com", "oldpass12");
		Activity social = Robolectric.buildActivity(MainActivitySocial.class, launch()).setup().get();
		social.findViewById(R.id.social_signin_usingemail).performClick();
		Activity login = Robolectric.buildActivity(MainActivity.class, shadowOf(social).getNextStartedActivity()).setup().get();
		login.findViewById(R.id.txtForgotPassword).performClick();
		Activity forgot = Robolectric.buildActivity(ForgotPassword.class, shadowOf(login).getNextStartedActivity()).setup().get();
		type(forgot, R.id.editEmailAddress, "forgot.me@example.com");
		forgot.findViewById(R.id.btnSubmit).performClick();
		Intent i = next(forgot);
		// The code stored for this account is read straight from the server's store instead of
		// from a mail.
		String mailed = server().store.byEmail("forgot.me@example.com").f.get("shortcode");
		Activity confirm = Robolectric.buildActivity(Confirm_ShortCode.class, i).setup().get();
		// The wrong code is always different from the real one: if the stored code is 123456,
		// 654321 is typed; otherwise 123456 is typed.
		type(confirm, R.id.edit_text_shortcode, mailed.equals("123456") ? "654321" : "123456");
		confirm.findViewById(R.id.button_submit_short).performClick();
		assertEquals("Please Enter Valid Code...", error(confirm, R.id.edit_text_shortcode));
		type(confirm, R.id.edit_text_shortcode, mailed);
		confirm.findViewById(R.id.button_submit_short).performClick();
		Activity reset = Robolectric.buildActivity(Reset_Password.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
		type(reset, R.id.editPassword, "newpass99");
		type(reset, R.id.editConfirmPassword, "newpass98");
		reset.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Password doesn't match", error(reset, R.id.editConfirmPassword));
		// Two matching five-character passwords get past the match check and are rejected by the
		// length check.
		type(reset, R.id.editPassword, "short");
		type(reset, R.id.editConfirmPassword, "short");
		reset.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Password length must be of 6 characters", error(reset, R.id.editPassword));
		type(reset, R.id.editPassword, "newpass99\u0142");
		type(reset, R.id.editConfirmPassword, "newpass99\u0142");
		reset.findViewById(R.id.btnSubmit).performClick();
		Intent back = next(reset);
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Login is checked directly against the backend before the UI sign-in, so a failure here
		// points at the reset rather than at the sign-in screen.
		assertEquals("200", call("login/?", Map.of("email", "forgot.me@example.com", "password", "newpass99\u0142", "type", "email")).get("code").getAsString());
		Activity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		type(again, R.id.editEmailAddress, "forgot.me@example.com");
		type(again, R.id.editPassword, "newpass99\u0142");
		again.findViewById(R.id.btnSignIn).performClick();
		assertEquals(Home_Activity.class.getName(), next(again).getComponent().getClassName());
	}
}
