/*
 * Shows a grid built from a fixed array of seven player names. onCreateView only inflates the
 * layout and finds the GridView, and onActivityCreated, which runs after it, wraps the array in a
 * TopstatCustomAdapter and attaches it to the grid.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.TopstatCustomAdapter;

public class FragmentTopState extends BaseFragment {

	GridView gridView;
	View view;
	TopstatCustomAdapter customAdapter;
	String[] playerName={"Sachin","Yuvraj","Virat","Rohit Sharma","Mohit","Munaf","Ajit"};
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.topstate, container, false);
		gridView=(GridView) view.findViewById(R.id.gridView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is built here because getActivity is sure to be set by this point.
		customAdapter=new TopstatCustomAdapter(getActivity(),playerName);
		gridView.setAdapter(customAdapter);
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
