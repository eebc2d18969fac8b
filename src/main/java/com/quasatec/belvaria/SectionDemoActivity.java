/*
 * Shows a sectioned list of competitions grouped by area, in a window sized to part of the screen,
 * and returns the one the user taps to the calling activity. onCreate first looks for a cached
 * Volley response for the season URL and parses it with Gson. Only on a cache miss, or when the
 * cached data parses to null, does it show a dialog and fetch through a GsonRequest. Both paths
 * end in prepareListData, which sorts areas by name, turns each into a (name, competitions) pair
 * in res and binds the adapter. The click handler walks the same res to find the tapped
 * competition and sends its name and id back with RESULT_OK.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.Cache;
import com.android.volley.Cache.Entry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.foound.widget.AmazingListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvaria.bean.Area;
import com.belvaria.bean.Area_Master;
import com.belvaria.bean.Competition;
import com.belvaria.bean.DataModel;
import com.belvaria.gson.GsonRequest;
import com.belvaria.spinner.ComposerNew;
import com.belvaria.spinner.SectionComposerAdapter;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.ui.utils.ProgressHelper;
import com.belvaria.volley.VolleyHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SectionDemoActivity extends Activity {

	/**
	 * Sections in display order. prepareListData only appends to this list, and the click handler
	 * relies on its order matching the adapter's.
	 */
	List<Pair<String, List<ComposerNew>>> res;
	SectionComposerAdapter adapter;
	Context ctx;
	RequestQueue queue;
	ProgressHelper pgDialog;
	GsonRequest<DataModel> myReq;
	String strComingFrom = "";
	/**
	 * Set when the dialog is shown and cleared when it is dismissed, so dismissProgressDialog does
	 * nothing when the list came from cache and no dialog exists.
	 */
	boolean isInProgress = false;
	ProgressDialog progressDialog;
	AmazingListView lsComposer;

	public void dismissProgressDialog() {
		if (isInProgress) {
			progressDialog.dismiss();
			isInProgress = false;
		}
	}

	public void doNetworkingJob() {
		// The source query parameter is added only for a non-empty comingFrom value; null or ""
		// requests the bare season URL.
		if (strComingFrom != null && !strComingFrom.equalsIgnoreCase(""))
			myReq = new GsonRequest<DataModel>(Method.GET,
					Constants.GET_COMPTETION_SEASON + "&source="
							+ strComingFrom, DataModel.class, 
					successListener(), errorListener());
		else
			myReq = new GsonRequest<DataModel>(Method.GET,
					Constants.GET_COMPTETION_SEASON, DataModel.class,
					successListener(), errorListener());
		// Sets a 30-second socket timeout and keeps Volley's default retry count and backoff
		// multiplier.
		int socketTimeout = 30000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		myReq.setRetryPolicy(policy);
		queue.add(myReq);
	}

	private Listener<DataModel> successListener() {
		return new Response.Listener<DataModel>() {
			@Override
			public void onResponse(DataModel response) {
				// Logged only when the first area has a competition; the list is built either way.
				ArrayList<Area> areas = response.getData().getArea();
				if (!areas.isEmpty() && areas.get(0).getCompetition() != null
						&& !areas.get(0).getCompetition().isEmpty())
					Log.e("Fixtures",
							areas.get(0).getCompetition().get(0).getArea_name());
				prepareListData(response);
			}
		}; 
	}

	private ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the dialog closes and the list stays empty.
				dismissProgressDialog();
				Log.e("Error", error.toString());
			}
		};
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is the first window call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The window takes 75% of the screen width and 80% of its height, so a 1080x1920 display
		// gives 810x1536 pixels, applied after setContentView.
		int screenWidth = (int) (dm.widthPixels * 0.75);
		int screenHeight = (int) (dm.heightPixels * 0.8);
		setContentView(R.layout.spinner);
		getWindow().setLayout(screenWidth, screenHeight);
		if (queue == null)
			queue = VolleyHandler.getRequestQueue();
		ctx = getWindow().getContext();
		strComingFrom = getIntent().getStringExtra("comingFrom");
		res = new ArrayList<Pair<String, List<ComposerNew>>>();
		lsComposer = (AmazingListView) findViewById(R.id.lsComposer);
		lsComposer.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Map the flat list position onto the section's child item
				int c = 0;
				ComposerNew cnew = null;
				// With sections of 3 and 2 items, position 4 falls outside [0,3), so c becomes 3;
				// it then falls inside [3,5) and picks index 1 of the second section. A position
				// past the last item leaves cnew null and the tap is ignored.
				for (int i = 0; i < res.size(); i++) {
					if (position >= c && position < c + res.get(i).second.size()) {
						cnew = res.get(i).second.get(position - c);
						break;
					}
					c = c + res.get(i).second.size();
				}
				if (cnew != null) {
					Intent intent = new Intent();
					intent.putExtra("lName", cnew.getName());
					intent.putExtra("id", cnew.getId());
					// The caller reads the chosen competition from the "lName" and "id" extras.
					setResult(RESULT_OK, intent);
					finish();
				}

			}
		});

		Cache cache = queue.getCache();
		Entry entry = cache.get(Constants.GET_COMPTETION_SEASON
				+ "&source=" + strComingFrom);
		// A cached entry is used as is, so no network request is made while one exists.
		if (entry != null) {
			try {
				String data = new String(entry.data, "UTF-8");
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				DataModel response = gson.fromJson(data, DataModel.class);
				// A null parse result falls back to the network path below, the same as a cache
				// miss.
				if (response != null)
					prepareListData(response);
				else if (Helper.isConnectingToInternet(ctx)) {
					showProgressDialog();
					doNetworkingJob();
				} else{
					Helper.showPopUp(SectionDemoActivity.this, "Opps !!! No Connectivity");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (Helper.isConnectingToInternet(ctx)) {
			showProgressDialog();
			doNetworkingJob();
		} else{
			Helper.showPopUp(SectionDemoActivity.this, "Opps !!! No Connectivity");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void prepareListData(DataModel response) {
		Competition comp;
		Area_Master areas = new Area_Master();
		areas = response.getData();
		ComposerNew bean;
		ArrayList<Competition> competition = new ArrayList<Competition>();
		ArrayList<Area> ar = new ArrayList<Area>();
		ar = areas.getArea();
		// Sorts the list returned by getArea in place by area name; an area with a null name would
		// throw here.
		Collections.sort(ar, new Comparator<Area>() {
			@Override
			public int compare(Area b1, Area b2) {
				{
					return b1.getArea_name().compareTo(b2.getArea_name());
				}

			}
		});
		for (Area a : ar) {
			competition = new ArrayList<Competition>();
			competition = a.getCompetition();
			List<ComposerNew> child = new ArrayList<ComposerNew>();
			// Areas whose competition list is null are left out entirely, while an empty list
			// still produces a header with no items.
			if (competition != null) {
				for (Iterator iterator = competition.iterator(); iterator
						.hasNext();) {
					comp = (Competition) iterator.next();
					bean = new ComposerNew();
					bean.setName(comp.getName());
					bean.setId(comp.getCompetition_id());
					child.add(bean);
				}
				Pair p = new Pair(a.getArea_name(), child);
				res.add(p);
			}
		}
		// Only dismisses when a dialog was shown, which happens on the network path.
		if (isInProgress)
			dismissProgressDialog();
		// The pinned header is inflated against the list so its layout params fit, without being
		// attached to it.
		lsComposer.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.item_composer_header_area, lsComposer, false));
		adapter = new SectionComposerAdapter(this, res);
		lsComposer.setAdapter(adapter);
	}

	public void initArray() {

	}

	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.getLayoutInflater();
		// The flag is set before show so any later dismissal path sees it.
		isInProgress = true;
		progressDialog.setMessage("Processing Data...");
		progressDialog.show();
	}
}
