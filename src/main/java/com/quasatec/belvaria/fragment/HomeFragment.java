package com.quasatec.belvaria.fragment;

/**
 * The home page of Home_Activity: the user's timeline.
 */
public class HomeFragment extends FragmentMyFavoirite {
}
