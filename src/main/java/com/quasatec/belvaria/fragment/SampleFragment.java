/*
 * Creates the page through a factory that stores the index in the arguments bundle.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belvaria.app.util.DrawerMenu;

/**
 * A page of ViewPagerAdapter, built for its index.
 */
public class SampleFragment extends Fragment {

	public static SampleFragment newInstance(int position) {
		SampleFragment fragment = new SampleFragment();
		Bundle args = new Bundle();
		// The arguments survive the framework recreating the fragment through its no-argument
		// constructor, which constructor fields would not.
		args.putInt(DrawerMenu.ARG_SECTION_NUMBER, position);
		fragment.setArguments(args);
		return fragment;
	}
}
