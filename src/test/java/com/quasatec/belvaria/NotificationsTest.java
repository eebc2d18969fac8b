package com.quasatec.belvaria;

import static com.quasatec.belvaria.PeopleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.belvaria.ui.utils.Constants;
import com.quasatec.belvaria.fragment.FragmentNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FragmentNotification, screen code 0 of the container: its own list, no request. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	@Test
	public void notifications() throws Exception {
		Home_Activity home = home(user("Wim", null));
		Intent i = new Intent(home, BaseFragmentContainer.class).putExtra(Constants.TAG, 0);
		FragmentActivity c = Robolectric.buildActivity(BaseFragmentContainer.class, i).setup().get();
		assertTrue(c.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentNotification);
		assertEquals("Notification", text(c.findViewById(R.id.header_tv_title)));
		ListView l = (ListView) c.findViewById(R.id.notification_listview);
		idle();
		assertEquals(5, l.getAdapter().getCount());
		assertEquals("Sachin", text(l.getChildAt(0).findViewById(R.id.txtUserFirstName)));
	}
}
