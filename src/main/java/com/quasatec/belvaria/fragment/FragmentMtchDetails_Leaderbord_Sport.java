/*
 * Shows a grid of leaderboard entries fetched from Constants.BEST_EXPECTATOR_URL. onCreateView
 * gets the shared queue, binds an empty list to the grid, then shows a progress dialog and sends
 * the request. A response with a list replaces it and sets a new adapter on the grid; a null list
 * shows a toast instead. Each outcome, and onDestroyView, dismisses the dialog.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.LeaderbordCustomAdapter;
import com.belvaria.bean.BXpectors;
import com.belvaria.bean.BXpectorsPacket;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentMtchDetails_Leaderbord_Sport extends BaseFragment
{
	View view;
	GridView gridview;
	LeaderbordCustomAdapter adapter;
	ArrayList<BXpectors> xpects;
	Context ctx;
	ProgressDialog progressDialog;
	/**
	 * Set when a dialog is shown and never cleared, so later dismiss calls go to the last dialog
	 * created.
	 */
	boolean progressBarShowing = false;
	String strAppender;
	RequestQueue queue;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
			view = inflater.inflate(R.layout.sport_leaderbord, container, false);
			init();
			initView();
			initViewData();
			return view;
	}
	
	/**
	 * The queue is kept across view re-creations; it is fetched only when null.
	 */
	void init()
	{
		if(queue==null)
			queue = VolleyHandler.getRequestQueue();
	}
	
	void initView()
	{
		gridview = (GridView)view.findViewById(R.id.leaderbord_gridView);
		// Starts empty so the grid has an adapter before the response arrives.
		xpects = new ArrayList<BXpectors>();
		adapter = new LeaderbordCustomAdapter(getActivity(),xpects); 
	}
	
	void initViewData()
	{
		gridview.setAdapter(adapter);
		doNetworkingJob();
	}
	
	public void dismissProgressDialog() {
		if (progressBarShowing)
			progressDialog.dismiss();
	}

	
	public void doNetworkingJob() 
	{
		 
		// Showing the dialog and queueing the request happen under this fragment's monitor.
		synchronized (this) 
		{
			 
			showProgressDialog();
			GsonRequest<BXpectorsPacket> myReq = new GsonRequest<BXpectorsPacket>(
					Request.Method.GET, Constants.BEST_EXPECTATOR_URL,
					BXpectorsPacket.class, successListener(), errorListener());
			// With a 20000 ms timeout, one retry and the default backoff multiplier of 1, the
			// retry waits up to 20000 + 20000 × 1 = 40000 ms, so about a minute can pass before
			// errorListener runs.
			int socketTimeout = 20000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 
									    1,
						  			    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			myReq.setRetryPolicy(policy);
			queue.add(myReq);
		}

	}
	
	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
			}
		};

	}
	
	private Response.ErrorListener followerListerrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
			}
		};

	}

	/**
	 * Creates a new dialog on each call, replacing the reference to any earlier one.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity().getWindow()
				.getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
		progressBarShowing = true;
	}
	
	private Response.Listener<BXpectorsPacket> successListener() {
		return new Response.Listener<BXpectorsPacket>() {
			public void onResponse(BXpectorsPacket response) {
				// The screen is gone (left or rotated); its dialog was dismissed in onDestroyView.
				if (getActivity() == null)
					return;
				if (response.getData() != null) {
					xpects = response.getData();
					Log.e("XPectx", "" + xpects.size());
					dismissProgressDialog();
					// A new adapter wraps the response's list instead of refilling the old one, so
					// the empty list from initView is dropped.
					adapter = new LeaderbordCustomAdapter(
							getActivity(),xpects);
					gridview.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				} else {
					Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
					dismissProgressDialog();
				}
			}
		};
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissProgressDialog();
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
