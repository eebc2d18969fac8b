package com.quasatec.belvaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quasatec.belvaria.fragment.Best_xpecters;
import com.quasatec.belvaria.fragment.FragmentMtchDetails_Leaderbord_Sport;

/**
 * Pager with the sport leaderboard at position 0 and Best_xpecters at every other position.
 */
public class LeaderbordAdapter  extends FragmentStatePagerAdapter {
	CharSequence Title[];
	int NoofTabs;
	// Build a Constructor and assign the passed Values to appropriate values
	// in the class
	public LeaderbordAdapter(FragmentManager fm,CharSequence mytitle[], int tabs) {
		super(fm);

		this.Title = mytitle;
		this.NoofTabs = tabs;

	}
	
	// This method return the fragment for the every position in the View Pager
	@Override
	public Fragment getItem(int position) {

		// if the position is 0 we are returning the First tab

		if (position == 0) {
			return new FragmentMtchDetails_Leaderbord_Sport();
		} else {
			return new Best_xpecters();
		}

	}

	

	// This method return the titles for the Tabs in the Tab Strip

	@Override
	public CharSequence getPageTitle(int position) {
		// Title must have at least getCount() entries, or this throws.
		return Title[position];
	}

	// This method return the Number of tabs for the tabs Strip

	@Override
	public int getCount() {
		// This is taken from tabs as passed, and nothing ties it to Title.length.
		return NoofTabs;
	}

}
