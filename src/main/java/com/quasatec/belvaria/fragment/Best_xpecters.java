package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.BestXpectsAdapter;
import com.belvaria.app.util.ShareUtils;
import com.belvaria.bean.TopScorePacket;
import com.belvaria.bean.TopStats;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

/**
 * Pager page that loads the top-stats list for competition 1518 into a grid and can share a
 * screenshot of it.
 */
public class Best_xpecters extends BaseFragment {

	ProgressDialog progressDialog;
	Context ctx;
	ArrayList<TopStats> xpecters_List;
	GridView gv;
	LinearLayout layout_Header;
	ImageView back,share;
	TextView title;
	FragmentManager manager;
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static Best_xpecters newInstance(int sectionNumber) {
		Best_xpecters fragment = new Best_xpecters();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	private boolean isViewShown = false;

	/**
	 * Refetches every time the page becomes visible once the fragment is attached. isViewShown
	 * records that a fetch was already started from here; before attachment onCreateView fetches.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getActivity() != null) {
			isViewShown = true;
			doNetworkingJob();
		} else {
			isViewShown = false;
		}
	}

	RequestQueue queue = VolleyHandler.getRequestQueue();

	public Best_xpecters() {
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fetches only if the visibility hint has not already started a request, so one page show
		// sends one request. With no connection nothing is requested and the grid stays empty.
		if (Helper.isConnectingToInternet(getActivity())) {
			if (!isViewShown) {
				doNetworkingJob();
			}
		}else{
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
		ctx=getActivity().getWindow().getContext();
		manager=getFragmentManager();
		View rootView = inflater.inflate(R.layout.topstate, container, false);
		back = (ImageView) rootView
				.findViewById(R.id.headerwithoptions_iv_back);
		title = (TextView) rootView
				.findViewById(R.id.headerwithoptions_tv_title);
		title.setText(" TOP STATS\t");
		share = (ImageView) rootView.findViewById(R.id.img_share);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareImage();
			}
		});
		layout_Header = (LinearLayout) rootView.findViewById(R.id.header_layout);
		gv = (GridView) rootView.findViewById(R.id.gridView);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				getActivity().finish();
			}
		});
	

		return rootView;
	}
	
	/**
	 * Performing Volley_Framework_Processing and handling Request and Response
	 * objects.
	 * 
	 */
	public void doNetworkingJob() {
		showProgressDialog();
		// The competition id is fixed in the query string, so only stats for competition 1518 are
		// requested.
		GsonRequest<TopScorePacket> myReq = new GsonRequest<TopScorePacket>(Request.Method.GET,
				Constants.TOP_STATS+"&comp_id=1518",
				TopScorePacket.class, successListener(), errorListener());

		queue.add(myReq);
	}

	/**
	 * Break response from server here with a callback and perform accordingly
	 * 
	 * @return listener that fills the grid with the received stats
	 */

	private Response.Listener<TopScorePacket> successListener() {
		return new Response.Listener<TopScorePacket>() {
			

			@Override
			public void onResponse(TopScorePacket response) {
				// Nothing is done once the screen is gone. A null stats list keeps the current grid
				// adapter and only shows a toast. The dialog is dismissed on both paths.
				if (getActivity() == null)
					return;
				if(response.getStats()!=null){
					xpecters_List=new ArrayList<TopStats>();
					xpecters_List=response.getStats();
					BestXpectsAdapter adapter=new BestXpectsAdapter(getActivity(),manager,xpecters_List);
					gv.setAdapter(adapter);
				}else{
					Helper.showToast(getActivity()
							.getApplicationContext(), "Ooops No Records found for you",5, 128); 
					
				}
				dismissProgressDialog();
			}
		};
	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request only closes the dialog, if the screen is still there. No message
				// is shown and the grid keeps whatever it had.
				if (getActivity() == null)
					return;
				dismissProgressDialog();
			}
		};
	}

	public void showProgressDialog() {
		progressDialog=new ProgressDialog(getActivity().getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	private void shareImage(){
		
		// The header height goes to the screenshot helper. Sharing uses ctx, which is captured in
		// onCreateView.
		int height = layout_Header.getHeight();
		Bitmap b = ShareUtils.takeScreenShot(getActivity(),height);
		ShareUtils.shareImageWhatsApp(ctx, b,"IPL-2015, Top Stats !!! \n powered by Belvaria (A Sports Social App)");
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
