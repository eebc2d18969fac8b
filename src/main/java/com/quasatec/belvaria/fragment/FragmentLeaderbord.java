/*
 * Hosts a two-page pager titled Leaderboard and Xpects, whose pages come from LeaderbordAdapter
 * under the child fragment manager, with a sliding tab strip bound to the pager.
 */
package com.quasatec.belvaria.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.LeaderbordAdapter;
import com.quasatec.belvaria.customview.SlidingTabLayout;

public class FragmentLeaderbord extends BaseFragment {
	
	
Context context;
CharSequence Title[]={"Leaderboard", "Xpects"}; 

ViewPager myviewpager;
/**
 * Passed to the adapter together with Title; both describe two pages here.
 */
int NoOfTabs=2;
LeaderbordAdapter adapter;
SlidingTabLayout slidingTabLayout;
View view;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	view=inflater.inflate(R.layout.leaderbord_main, container, false);
	context=getActivity().getApplicationContext();

	slidingTabLayout=(SlidingTabLayout)view.findViewById(R.id.tabs_leader);
	myviewpager=(ViewPager)view.findViewById(R.id.pager_leader);
	
		
	// The child fragment manager ties the page fragments to this fragment rather than to the
	// activity.
	adapter=new LeaderbordAdapter(getChildFragmentManager(), Title,NoOfTabs);
	myviewpager.setAdapter(adapter);
	
	slidingTabLayout.setDistributeEvenly(true);
	
	slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
		
		@Override
		public int getIndicatorColor(int position) {
		    // Returns the same indicator colour for every position.
		    return getResources().getColor(R.color.tabsScrollColor);
		}
	});
	
	// The tab strip is bound only after the pager has its adapter.
	slidingTabLayout.setViewPager(myviewpager);
	
	
	
		return view;
	
}



@Override
public String getTagText() {
	return null;
}

@Override
public boolean onBackPressed() {
	return false;
}

}
