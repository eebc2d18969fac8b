/*
 * Inflates the friends layout, gives its pager a FriendTab_Adapter over the two titles, and binds
 * the tab row to it with evenly spread tabs. The adapter is set and distribution chosen before
 * setViewPager, which reads both when it builds the tabs.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FriendTab_Adapter;
import com.quasatec.belvaria.customview.SlidingTabLayout;

/**
 * Two-tab pager holding the friend suggestions and the invite list.
 */
public class FragmentFriends extends BaseFragment {

	CharSequence Title[] = {"Suggestions", "Invite"};
	/**
	 * The tab count is passed to the adapter alongside the titles array.
	 */
	int NoOfTabs = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.friends, container, false);
		SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs_friends);
		ViewPager myviewpager = (ViewPager) view.findViewById(R.id.pager_friends);
		myviewpager.setAdapter(new FriendTab_Adapter(getChildFragmentManager(), Title, NoOfTabs));
		slidingTabLayout.setDistributeEvenly(true);
		slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				// Every tab gets the same indicator colour, whatever its position.
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});
		slidingTabLayout.setViewPager(myviewpager);
		return view;
	}

	@Override
	public String getTagText() {
		// With a null tag, Home_Activity adds this screen and its back-stack entry with no name,
		// so popBackStackTillTag cannot target it.
		return null;
	}

	@Override
	public boolean onBackPressed() {
		// Returning false leaves the back press to the host, which pops this screen off the back
		// stack.
		return false;
	}
}
