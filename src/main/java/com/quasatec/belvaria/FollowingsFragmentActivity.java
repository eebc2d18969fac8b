package com.quasatec.belvaria;

import android.support.v4.app.Fragment;

import com.quasatec.belvaria.fragment.FragmentFollowing;

/** Hosts FragmentFollowing as FollowersFragmentActivity hosts the followers. */
public class FollowingsFragmentActivity extends FollowersFragmentActivity {

	@Override
	Fragment fragment() {
		return new FragmentFollowing();
	}
}
