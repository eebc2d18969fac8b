/*
 * Activity shell that shows fragment_container and puts the result of fragment() into
 * R.id.container, on first creation only. Subclasses override fragment() to host another screen in
 * the same layout.
 */
package com.quasatec.belvaria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.quasatec.belvaria.fragment.FragmentFollowers;

/** Hosts FragmentFollowers; the profile's "user_id" extra becomes its argument. */
public class FollowersFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		// After recreation the fragment manager restores the fragment, so adding another would
		// stack a duplicate.
		if (savedInstanceState == null) {
			Fragment fragment = fragment();
			// Every intent extra is passed on as the fragment's arguments.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		}
	}

	Fragment fragment() {
		return new FragmentFollowers();
	}
}
