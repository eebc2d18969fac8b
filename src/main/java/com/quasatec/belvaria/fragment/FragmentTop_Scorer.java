/*
 * Shows a grid of top-stat entries passed in through the fragment arguments, with a title picked
 * from a category word. onCreateView reads the "TopScorer" list and the "cat" string. InItData
 * then attaches a TopScorerAdapter built from both, sets the title and makes back finish the
 * activity.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.TopScorerAdapter;
import com.belvaria.bean.TopStatsDetails;

import java.util.ArrayList;

public class FragmentTop_Scorer extends Fragment {
	TopScorerAdapter adapter;
	View view;
	GridView topscorer_list;
	ArrayList<TopStatsDetails> details;
	Bundle bundle;
	String category;
	TextView title;
	ImageView back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.topscorer, container, false);
		topscorer_list = (GridView) view.findViewById(R.id.top_gridview);
		title = (TextView) view.findViewById(R.id.header_tv_title);
		back = (ImageView) view.findViewById(R.id.header_iv_back);
		// The arguments must be present and hold both keys; a null bundle, a missing list or a
		// missing category throws a NullPointerException in this method or in InItData.
		bundle = getArguments();
		details = (ArrayList<TopStatsDetails>) bundle.getSerializable("TopScorer");
		category = bundle.getString("cat");
		InItData();
		Log.e("TopScorer", "TopScorer OnCreate View Bundle is " + details.size());
		return view;
	}

	public void InItData() {
		adapter = new TopScorerAdapter(getActivity(), category,details);
		topscorer_list.setAdapter(adapter);
		// The checks ignore case and only one of them can match, so "TWO" gives "Wickets Taken"; a
		// value outside "one" to "six" leaves the layout's own title.
		if (category.equalsIgnoreCase("one")) {
			title.setText("Top Scorer");
		}
		if (category.equalsIgnoreCase("two")) {
			title.setText("Wickets Taken");
		}
		if (category.equalsIgnoreCase("three")) {
			title.setText("Highest SR");
		}
		if (category.equalsIgnoreCase("four")) {
			title.setText("Bowling Economy");
		}
		if (category.equalsIgnoreCase("five")) {
			title.setText("Sixes Scorer");
		}
		if (category.equalsIgnoreCase("six")) {
			title.setText("Fours Scorer");
		}
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes the whole hosting activity instead of popping this fragment.
				getActivity().finish();
			}
		});
	}

}
