/*
 * Shows standings groups in an expandable list, loaded with a Volley GET request. onCreateView
 * calls init, which sends the request or shows a no-connectivity popup, then initView binds the
 * views and initData sets up the list and the share and back buttons. The success listener builds
 * a fresh StandingsListAdapter from the response groups and expands all of them, and both
 * listeners close the progress dialog that doNetworkingJob opened. Both listeners do nothing once
 * the fragment is detached, and they need initView to have bound lv before a response is handled.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.StandingsListAdapter;
import com.belvaria.app.util.ShareUtils;
import com.belvaria.bean.Groups;
import com.belvaria.bean.Standings;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentStandings extends BaseFragment {
	
	/**
	 * The fragment argument representing the section number for a
	 * fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	private boolean isViewShown = false;
	ExpandableListView lv;
	/**
	 * Taken from VolleyHandler when the fragment is constructed; every request of this fragment is
	 * added to it.
	 */
	RequestQueue queue = VolleyHandler.getRequestQueue();
	ArrayList<Groups> groups;
	StandingsListAdapter adapter;
	ProgressDialog progressDialog;
	FragmentManager manager;
	ImageView back,share;
	TextView title;
	Context ctx;
	View rootView;
	LinearLayout layout_Header;
	
	
	@Override
	public String getTagText() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
	}
	
	/**
	 * Returns a new instance of this fragment for the given section
	 * number.
	 */
	public static FragmentStandings newInstance(int sectionNumber) {
		FragmentStandings fragment = new FragmentStandings();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Each time this fragment becomes visible it sends a new standings request and opens a progress
	 * dialog in place of any earlier one. This is on top of the request sent from onCreateView;
	 * before the fragment is attached only onCreateView sends it.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isViewShown = true;
			if (getActivity() != null)
				doNetworkingJob();
	    } else {
	    	isViewShown = false;
	    }
	}
	
	public FragmentStandings() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 rootView = inflater.inflate(R.layout.standings, container,false);
		 // Kept for shareImage, which passes it to ShareUtils as the context for sharing.
		 ctx=getActivity().getWindow().getContext();
		 init();
		initView();
		 initData();
		return rootView;
	}


	private void initData() {
		// Removes the default expand indicator and replaces the divider with a 10-pixel empty gap
		// between rows.
		lv.setGroupIndicator(null);
		lv.setDivider(null);
		lv.setDividerHeight(10);
		title.setText("STANDINGS");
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
	}

	private void initView() {
		lv = (ExpandableListView)rootView.findViewById(R.id.listTeams);
		back=(ImageView)rootView.findViewById(R.id.headerwithoptions_iv_back);
		title=(TextView)rootView.findViewById(R.id.headerwithoptions_tv_title);
		share=(ImageView)rootView.findViewById(R.id.img_share);
		layout_Header=(LinearLayout)rootView.findViewById(R.id.header_layout);
	}

	private void init(){
		manager=getFragmentManager();
		// Connectivity is checked only here; the request sent from setUserVisibleHint goes out
		// without this check.
		if (Helper.isConnectingToInternet(getActivity())) {
			doNetworkingJob();
		}
		else{
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
	}
	
	@Override
	public boolean onBackPressed() {
		return false;
	}
	public void doNetworkingJob() {
		showProgressDialog();
		GsonRequest<Standings> myReq = new GsonRequest<Standings>(Method.GET,
				Constants.GET_STANDINGS_GAME	+ "&competition_id=1518",
				Standings.class , successListener(), errorListener());
		queue.add(myReq);
	}

	private Listener<Standings> successListener() {
		return new Listener<Standings>() {
			@Override
			public void onResponse(Standings response) {
				// The response can arrive after the fragment is detached, and getActivity is null
				// then; returning early also leaves the dialog open.
				if (getActivity() == null)
					return;
				if(response.getGroup() !=null){
					groups = response.getGroup();
					 // A new adapter replaces the old one on every response, so a second request
					 // rebuilds the list instead of adding to it.
					 adapter = new StandingsListAdapter(getActivity(),manager,groups);
					lv.setAdapter(adapter);
					// Expands every group so all rows show at once; with three groups, indices 0,
					// 1 and 2 are expanded.
					for(int i=0; i < adapter.getGroupCount(); i++)
						lv.expandGroup(i);
					adapter.notifyDataSetChanged();
				}else{					
					// A response without a group list leaves any earlier adapter in place and only
					// shows a toast; the dialog is still closed below.
					Helper.showToast(getActivity().getApplicationContext(),"Ooops No Records found for you",5L, 128);	
				}
				dismissProgressDialog();
			}
		};
	}
	
	private ErrorListener errorListener() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (getActivity() == null)
					return;
				// A failed request leaves the current list unchanged and only closes the dialog.
				dismissProgressDialog();
			}
		};
	}
	
	public void showProgressDialog() {
		// Closes any dialog that is still open, so a repeated request never stacks a second one.
		if (progressDialog != null)
			dismissProgressDialog();
		progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	private void shareImage(){
		// Reads the header's measured height, which is 0 until the layout has been drawn, and
		// passes it with the activity to ShareUtils.takeScreenShot. The returned bitmap is then
		// shared through shareImageWhatsApp with a fixed caption.
		int height=layout_Header.getHeight();
		Bitmap b = ShareUtils.takeScreenShot(getActivity(),height);
		ShareUtils.shareImageWhatsApp(ctx,b,"IPL-2015, Standings !!! \n powered by Belvaria (A Sports Social App)");
	}

}
