package com.quasatec.belvaria.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belvaria.bean.User_notification;
import com.quasatec.belvaria.UserProfileFragmentActivity;

import java.util.ArrayList;

/**
 * The interactions list whose rows UserAdapter_noti shows; a row's picture opens that user's profile.
 */
public class Interaction_Fragment extends Fragment {

	public static Interaction_Fragment fragment;
	ArrayList<User_notification> notifications = new ArrayList<>();

	/**
	 * strIndex is the row's position as text, as UserAdapter_noti passes it.
	 */
	public void showOtherProfile(String strIndex) {
		User_notification bean = notifications.get(Integer.parseInt(strIndex));
		Intent i = new Intent(getActivity(), UserProfileFragmentActivity.class);
		i.putExtra("user_id", bean.getUser_id());
		i.putExtra("user_name", bean.getFirst_name());
		startActivity(i);
	}
}
