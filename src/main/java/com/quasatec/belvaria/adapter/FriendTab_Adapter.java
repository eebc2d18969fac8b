package com.quasatec.belvaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quasatec.belvaria.fragment.FragmentFriendSuggesion_Tab;
import com.quasatec.belvaria.fragment.FragmentFriends_Invite_Tab;

/**
 * Pager adapter for the two friend tabs. FragmentStatePagerAdapter may destroy off-screen
 * fragments and keep only their saved state.
 */
public class FriendTab_Adapter extends FragmentStatePagerAdapter {

    CharSequence Title[];
    int NoofTabs;

    // Build a Constructor and assign the passed Values to appropriate values
    // in the class
    public FriendTab_Adapter(FragmentManager fm,CharSequence mytitle[], int tabs) {
        super(fm);

        this.Title = mytitle;
        this.NoofTabs = tabs;

    }

    // This method returns the fragment associated with
    // the specified position.
    //
    // It is called when the Adapter needs a fragment
    // and it does not exists.
    @Override
    public Fragment getItem(int position) {

        // if the position is 0 we are returning the
        // First tab
        if (position == 0) {
            // Position 0 is the suggestions tab. Every other position, including any beyond 1,
            // yields the invite tab.
            return new FragmentFriendSuggesion_Tab();
        } else {
            return new FragmentFriends_Invite_Tab();
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Return the Title based on the index
        // passed into the method
        return Title[position];
    }

    // This method return the number of tabs
    @Override
    public int getCount() {
        // This comes from tabs, not Title.length, so a tabs value above Title.length makes
        // getPageTitle throw.
        return NoofTabs;
    }

}
