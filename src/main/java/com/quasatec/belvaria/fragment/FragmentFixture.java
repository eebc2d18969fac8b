/*
 * Shows a fixtures screen. onCreateView inflates the layout, looks up its widgets and sets the
 * title. The adapters are attached only in onActivityCreated, after the hosting activity exists.
 * The list is backed by a FixtureCustomAdapter built from two logo arrays, and the spinner shows
 * three fixed labels.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FixtureCustomAdapter;

public class FragmentFixture  extends BaseFragment{

	View view;
	ImageView back;
	TextView title;
	Spinner options;

	android.widget.ArrayAdapter<String> spnadapter;
	FixtureCustomAdapter adapter;
	ListView list;
	String[] SpnOptions = {"All","By Team","By Date"};
	/**
	 * Both logo arrays hold four copies of the same default drawable and are passed to the adapter
	 * together.
	 */
	int[] firstteam_logo={ R.drawable.default_image,R.drawable.default_image,R.drawable.default_image,R.drawable.default_image};
	int[] secondteam_logo={ R.drawable.default_image,R.drawable.default_image,R.drawable.default_image,R.drawable.default_image};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view=inflater.inflate(R.layout.fixture, container,false);
		list=(ListView)view.findViewById(R.id.fixture_listView);
		back=(ImageView)view.findViewById(R.id.fixture_iv_back);
		title=(TextView)view.findViewById(R.id.fixture_tv_title);
		title.setText("FIXTURES");
		options=(Spinner)view.findViewById(R.id.fixture_spn_options);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This relies on onCreateView having run first, because options and list must already be
		// found here.
		adapter=new FixtureCustomAdapter(getActivity(),firstteam_logo,secondteam_logo);
		spnadapter = new android.widget.ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,
								SpnOptions);
		options.setAdapter(spnadapter);
		list.setAdapter(adapter);
	}

	@Override
	public String getTagText() {
		// Returns null, so this fragment supplies no tag text.
		return null;
	}

	@Override
	public boolean onBackPressed() {
		// False reports the back press as not handled by this fragment.
		return false;
	}




}
