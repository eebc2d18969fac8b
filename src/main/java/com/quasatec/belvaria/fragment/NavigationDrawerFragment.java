/*
 * Builds the drawer as a RecyclerView with a vertical layout manager. DrawerList_itemAdapter gets
 * the titles from resources, these icons, the current user name and a default picture, and the
 * host activity is made the row-click listener.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaria.ui.utils.Constants;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.DrawerList_itemAdapter;
import com.quasatec.belvaria.interfc.OnItemClickListener;

/**
 * The drawer of Home_Activity: header, menu rows and footer of DrawerList_itemAdapter. A clicked
 * row's position (a DrawerMenu value) goes on to the activity.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * The icons are passed to the adapter alongside the drawer_titles strings.
	 */
	int[] ICONS = {R.drawable.ic_drawer_timeline, R.drawable.ic_drawer_friends, R.drawable.ic_drawer_leaderboard,
			R.drawable.ic_drawer_sports, R.drawable.ic_drawer_credits, R.drawable.ic_drawer_about, R.drawable.ic_drawer_settings};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView mRecyclerView = (RecyclerView) inflater.inflate(R.layout.navigation_drawer, container, false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		DrawerList_itemAdapter adapter = new DrawerList_itemAdapter(getActivity(), getResources().getStringArray(R.array.drawer_titles),
				ICONS, Constants.USER_NAME, R.drawable.user_pic, this);
		// The cast requires a host that implements OnItemClickListener, as Home_Activity does; any
		// other host throws ClassCastException here.
		adapter.setListner((OnItemClickListener) getActivity());
		mRecyclerView.setAdapter(adapter);
		return mRecyclerView;
	}
}
