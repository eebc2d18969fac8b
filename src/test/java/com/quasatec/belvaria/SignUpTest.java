/*
 * Tests the Next step of the e-mail sign-up screen. The screen rejects a badly formed e-mail,
 * passwords that do not match, a password of the wrong length and an e-mail that is already
 * registered, in that order. It then opens the Signon profile form, passing the e-mail and
 * password in a UserProfile extra.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.SignUpSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaria.bean.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail check of an e-mail sign-up (Sign_up), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Test
	public void emailCheckRefusesBadInputAndTakenEmailThenGoesOn() throws Exception {
		// Registered in the backend first, so the server check rejects this address later.
		TestBackend.register("taken.signup@example.com", "secret12");
		Sign_up s = signUp();
		type(s, R.id.editEmailAddress, "not-an-email");
		s.findViewById(R.id.btnNext).performClick();
		assertEquals("Please Enter Valid Email", error(s, R.id.editEmailAddress));
		type(s, R.id.editEmailAddress, "taken.signup@example.com");
		type(s, R.id.editPassword, "secret12");
		type(s, R.id.editConfirmPassword, "secret13");
		s.findViewById(R.id.btnNext).performClick();
		assertEquals("Password doesn't match", error(s, R.id.editConfirmPassword));
		type(s, R.id.editPassword, "abc");
		type(s, R.id.editConfirmPassword, "abc");
		s.findViewById(R.id.btnNext).performClick();
		assertEquals("Password length must be less than 12 and greater than 6", error(s, R.id.editPassword));
		type(s, R.id.editPassword, "secret12");
		type(s, R.id.editConfirmPassword, "secret12");
		s.findViewById(R.id.btnNext).performClick();
		// The registered-e-mail check waits for the backend's answer, and no screen may start
		// while it is refused.
		TestBackend.waitFor(() -> "This e-mail is already registered".equals(error(s, R.id.editEmailAddress)));
		assertNull(shadowOf(s).getNextStartedActivity());
		type(s, R.id.editEmailAddress, "free.signup@example.com");
		s.findViewById(R.id.btnNext).performClick();
		Intent form = next(s);
		assertEquals(Signon.class.getName(), form.getComponent().getClassName());
		// The form is told where it came from, and it receives the e-mail and password in the
		// profile extra.
		assertEquals("Signon", form.getStringExtra("comingFrom"));
		UserProfile p = (UserProfile) form.getSerializableExtra("profile");
		assertEquals("free.signup@example.com " + "secret12", p.getEmail() + " " + p.getPassword());
	}
}
