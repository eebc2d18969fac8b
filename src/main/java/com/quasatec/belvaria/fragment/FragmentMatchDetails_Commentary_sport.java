/*
 * Shows the commentary for a match as a list. onCreateView first calls init, which reads match_id
 * from the arguments and starts the Volley GET at once, and then initView finds the list. The
 * success listener stores the nested commentary lists and builds the adapter only when at least
 * one entry came back. There is no progress dialog or refresh here, so each created view makes
 * exactly one request.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.CommentaryAdapter;
import com.belvaria.bean.Commentry;
import com.belvaria.bean.Commentry_Packet;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentMatchDetails_Commentary_sport extends BaseFragment {
	
View view;
ArrayList<ArrayList<Commentry>> commentries; 
CommentaryAdapter adapter;

RequestQueue queue;
String strMatch_id;
ListView list;
ProgressDialog progressDialog;


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	view = inflater.inflate(R.layout.sport_match_details_commentatry, container, false);
	
	// The request starts before initView finds the list. With Volley's default main-thread
	// delivery the response cannot run until onCreateView has returned, so list is set by then.
	init();
	initView();
	return view;

}


public void init(){
	Bundle b = getArguments();
	if (b != null) {
		strMatch_id = b.getString("match_id");
		Log.e("In Xpects Screen", strMatch_id);
	}
	if (queue == null) {
		queue = VolleyHandler.getRequestQueue();
	}
	
	// An empty placeholder until the response replaces it.
	commentries = new ArrayList<ArrayList<Commentry>>();
	doNetworkingJobForCommentry();
}

public void initView(){
	
	list=(ListView) view.findViewById(R.id.sport_match_details_commentary_list);
}

/**
 * Builds a new adapter on each call rather than updating the previous one.
 */
public void initData(){
	
	adapter=new CommentaryAdapter(getActivity(), commentries);
	list.setAdapter(adapter);
	adapter.notifyDataSetChanged();
	
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	public void doNetworkingJobForCommentry() {
		// A null match id is appended as the text "null".
		GsonRequest<Commentry_Packet> myReq = new GsonRequest<Commentry_Packet>(Request.Method.GET, Constants.GET_MATCH_COMMENTRY + "&match_id=" + strMatch_id, Commentry_Packet.class, centurysuccessListener(), centuryerrorListener());
		queue.add(myReq);
	}
	
	private Response.ErrorListener centuryerrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Both listeners return early once the fragment is detached, because getActivity()
				// is then null.
				if (getActivity() == null)
					return;
				Helper.showToast(getActivity().getWindow().getContext(), "Size of Response Data " + error.getMessage(), 5, 16);
				Log.e("in Commentry", "" + error.getMessage());
			}
		};
	}

	private Response.Listener<Commentry_Packet> centurysuccessListener() {
		return new Response.Listener<com.belvaria.bean.Commentry_Packet>() {

			@Override
			public void onResponse(Commentry_Packet response) {
					if (getActivity() == null)
						return;
					// A null data field shows a toast, while an empty list shows nothing and
					// leaves the list without an adapter.
					if(response.getData()!=null){
						commentries = response.getData(); 
						if (commentries != null && commentries.size() > 0) {
							initData();
						}
					}else{
						Helper.showToast(getActivity().getApplicationContext(), "Ooops No Records found for you", 5, 128);
					}
			}
		};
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
