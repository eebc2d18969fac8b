/*
 * Maps an integer screen index to a new Fragment, reached through one shared instance created in a
 * static initializer. Each getFragment call builds a fresh fragment, and several indexes map to
 * the same class: 0 and 1 to FragmentNotification, 2, 4 and 14 to FragmentFriends, and 3, 5 and 7
 * to FragmentLogin. Indexes 16 to 21, negative indexes and anything above 25 return null.
 */
package com.quasatec.belvaria.customview;

import android.support.v4.app.Fragment;

import com.quasatec.belvaria.fragment.Best_xpecters;
import com.quasatec.belvaria.fragment.ExpandableListView_Fragment;
import com.quasatec.belvaria.fragment.FragmentFriends;
import com.quasatec.belvaria.fragment.FragmentLeaderbord;
import com.quasatec.belvaria.fragment.FragmentLogin;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_Live;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_Live_FullScore;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_SportLanding;
import com.quasatec.belvaria.fragment.FragmentNotification;
import com.quasatec.belvaria.fragment.FragmentPlayerProfile;
import com.quasatec.belvaria.fragment.FragmentPostDetails;
import com.quasatec.belvaria.fragment.FragmentResult_Sport;
import com.quasatec.belvaria.fragment.FragmentStandings;
import com.quasatec.belvaria.fragment.FragmentTeamDetails;

public class BaseFragmentSingltonClass {

	public static BaseFragmentSingltonClass singlton;
	
	static{
		// Created eagerly when the class loads, so getInstance never returns null.
		singlton=new BaseFragmentSingltonClass();
	}

	/**
	 * The constructor is public, so other instances can still be made next to the shared one.
	 */
	public BaseFragmentSingltonClass() {

	}
	
	
	public static BaseFragmentSingltonClass getInstance(){
		return singlton;
	}
	
	/**
	 * Returns a new, unattached fragment on every call; two calls with the same index give two
	 * separate objects.
	 */
	public Fragment getFragment(int position) {
		
		Fragment mFragment=null;
		
		switch (position) {

		case 0:
			mFragment=new FragmentNotification();
			break;
		case 1:
			mFragment=new FragmentNotification();
			break;
		case 2:
			mFragment=new FragmentFriends();
			break;
		case 3:
			mFragment=new FragmentLogin();
			break;
		case 4:
			mFragment=new FragmentFriends();
			break;

		case 5:
			mFragment=new FragmentLogin();
			break;

		case 6:
			mFragment=new FragmentTeamDetails();
			break;
			
		case 7:
			mFragment=new FragmentLogin();
			break;

		case 8:
			mFragment= new FragmentMatchDetails_SportLanding();				      
			break;
		case 9:
			mFragment=new ExpandableListView_Fragment();
			break;
		case 10:
			mFragment=new FragmentResult_Sport();
			break;
		case 11:
			mFragment=new FragmentStandings();
			break;
			
		case 12:
			mFragment=new Best_xpecters();
			break;

		case 13:
			mFragment= new FragmentMatchDetails_Live();
			break;
		case 14:
			mFragment= new FragmentFriends();
			break;
		case 15:
			mFragment= new FragmentLeaderbord();
			break;

		// Same fragment class as index 8, so both indexes open the same kind of screen.
		case 22:

			mFragment= new FragmentMatchDetails_SportLanding();				      
			break;	

		case 23:
			mFragment=new FragmentMatchDetails_Live_FullScore();
			break;

		case 24:
			mFragment=new FragmentPostDetails();
			break;
			
		case 25:
			mFragment=new FragmentPlayerProfile();
			break;
		}

		// Null when no case matches, so the caller has to handle a missing fragment.
		return mFragment;
	}
}
