/*
 * Shows a list of match results in a fragment. It fetches a result packet over Volley, binds its
 * list of Result items to a ResultAdapter, and opens a detail container when a row is tapped. A
 * fetch starts either from setUserVisibleHint, when the fragment becomes visible with an activity,
 * or from onCreateView when that has not happened; isViewShown keeps the two from both firing.
 * Each fetch shows a progress dialog, which the success or error listener dismisses. The header's
 * share button posts a screenshot with a fixed caption.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.ResultAdapter;
import com.belvaria.app.util.ShareUtils;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Result;
import com.belvaria.bean.Result_Packet;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentResult_Sport extends BaseFragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";

	ListView list;
	View view;
	TextView title;
	ImageView back;
	Spinner options;
	LinearLayout layout_Header;
	String[] SpnOptions = { "All", "By Team", "By Date" };

	/**
	 * Set true only when setUserVisibleHint has already started a fetch with an activity present;
	 * onCreateView reads it to avoid sending a second request.
	 */
	private boolean isViewShown = false;

	ProgressDialog progressDialog;
	/**
	 * The shared queue from VolleyHandler is taken when the fragment object is built, and every
	 * fetch is added to it.
	 */
	RequestQueue queue = VolleyHandler.getRequestQueue();

	ArrayList<Result> results;
	ResultAdapter adapter;
	ImageView share;
	Context ctx;

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static FragmentResult_Sport newInstance(int sectionNumber) {
		FragmentResult_Sport fragment = new FragmentResult_Sport();

		Bundle args = new Bundle();
		// The section number is only stored in the arguments bundle, under ARG_SECTION_NUMBER.
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Before the fragment is attached there is no activity for the dialog; onCreateView then
		// fetches, as isViewShown stays false.
		if (isVisibleToUser && getActivity() != null) {
			isViewShown = true;
			doNetworkingJob();
		} else {
			isViewShown = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The connectivity check gates only this fetch; the view is inflated either way, so when
		// offline the screen appears empty behind the popup.
		if (Helper.isConnectingToInternet(getActivity())) {
			if (!isViewShown) {
				// The request is queued before list exists, but Volley delivers its callbacks on
				// the main thread, so the response can only arrive after this method has set up
				// list in initView.
				doNetworkingJob();
			}
		} else {
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
		view = inflater.inflate(R.layout.sport_result, container, false);
		// ctx is kept for shareImage, which passes it to ShareUtils.
		ctx = getActivity().getWindow().getContext();
		initView();
		initData();

		return view;
	}

	private void initData() {
		title.setText("RESULTS");
		share.setVisibility(View.VISIBLE);
		// The spinner that would hold SpnOptions is hidden, so this screen offers no filter.
		options.setVisibility(View.GONE);

		// An empty list and adapter are bound first so the ListView has an adapter before data
		// arrives; the success listener later swaps in a new adapter over the response list.
		results = new ArrayList<Result>();
		adapter = new ResultAdapter(getActivity(), results);
		list.setAdapter(adapter);

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareImage();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// adapter is read at click time, so this is the adapter the success listener last
				// installed, and position indexes the fetched results.
				Result result=(Result)adapter.getItem(position);
				if (result!=null) 
				{
					// The home team maps to side A and the away team to side B; the whole Result
					// also travels along for the detail screen.
					ChildViewLeague cNew=new ChildViewLeague();
					cNew.setStrMatchId(result.getResults_id());
					cNew.setStrLogoA(result.getHome_team_logo());
					cNew.setStrTeamA(result.getHome_team_name());
					cNew.setStrTeamAId(result.getHome_team());
					cNew.setStrTeamB(result.getAway_team_name());
					cNew.setStrTeamBId(result.getAway_team());
					cNew.setStrLogoB(result.getAway_team_logo());
					cNew.setResult(result);
					Bundle bundle=new Bundle();
					Intent intent=new Intent(getActivity(),BaseFragmentContainer.class);
				
					// BaseFragmentContainer receives comingFrom, the serialized team details and
					// the tag value 13, all in one bundle.
					bundle.putString("comingFrom", Constants.RESULT);
					bundle.putSerializable("teamDetails", cNew);
					bundle.putInt(Constants.TAG, 13);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
		

	}

	private void initView() {
		list = (ListView) view.findViewById(R.id.sport_result_listview);
		back = (ImageView) view.findViewById(R.id.headerwithoptions_iv_back);
		title = (TextView) view.findViewById(R.id.headerwithoptions_tv_title);
		share = (ImageView) view.findViewById(R.id.img_share);
		options = (Spinner) view.findViewById(R.id.headerwithoptions_spn_options);
		layout_Header = (LinearLayout) view.findViewById(R.id.header_layout);

	}

	public void doNetworkingJob() {
		// The dialog is shown before the request is queued; both listeners dismiss it, so every
		// request ends with one dismiss.
		showProgressDialog();
		// A fixed comp_id is appended to Constants.GET_RESULT with an ampersand, so that constant
		// must already carry a query string.
		GsonRequest<Result_Packet> myReq = new GsonRequest<Result_Packet>(
				Request.Method.GET, Constants.GET_RESULT + "&comp_id=1518",
				Result_Packet.class, successListener(), errorListener());

		queue.add(myReq);

	}

	private Response.Listener<Result_Packet> successListener() {

		return new Response.Listener<Result_Packet>() {

			@Override
			public void onResponse(Result_Packet response) {
				// A response can land after the fragment has left its activity; returning here
				// avoids touching the views or the activity at that point.
				if (getActivity() == null)
					return;
				if (response.getData() != null) 
				{
					// Example: a packet with three results replaces the field, a new adapter over
					// those three rows is set, and the list redraws; a packet with null data shows
					// the toast instead.
					results = response.getData();
	                if (results!=null) {
	                	adapter = new ResultAdapter(getActivity(), results);
		                list.setAdapter(adapter);
	                	adapter.notifyDataSetChanged();
					}
				
				}
				else 
				{
					Helper.showToast(getActivity().getApplicationContext(), "Ooops No Records found for you", 5L, 128);
				}
				dismissProgressDialog();

			}
		};

	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// An error only closes the dialog; no message is shown and the list keeps whatever
				// it held.
				dismissProgressDialog();
			}
		};

	}

	public void showProgressDialog() {
		// This needs an attached activity; if getActivity() returns null here, the call throws.
		progressDialog = new ProgressDialog(getActivity().getWindow()
				.getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();

	}

	public void dismissProgressDialog() {
		// progressDialog is null until showProgressDialog has run, so this must follow it.
		progressDialog.dismiss();
	}

	private void shareImage() {

		// The header's measured height is passed to takeScreenShot; before layout that height is
		// 0.
		int height = layout_Header.getHeight();
		Bitmap bitmap = ShareUtils.takeScreenShot(getActivity(), height);
		ShareUtils.shareImageWhatsApp(ctx, bitmap,
				"IPL-2015, Results !!! \n powered by Belvaria (A Sports Social App)");
		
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
