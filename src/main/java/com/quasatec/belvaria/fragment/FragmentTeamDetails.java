/*
 * Shows one team's header details and its squad, loaded by two separate Volley GET requests keyed
 * by the "team_id" argument. init sends both requests when there is a connection. The team-info
 * response stores its first record in data and reruns initData to fill the header, while the squad
 * response builds a TeamPlayerAdapter for the list. Only the squad request opens and closes the
 * progress dialog. Tapping a player opens BaseFragmentContainer with that Squad object in the
 * extras.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.TeamPlayerAdapter;
import com.belvaria.bean.Squad;
import com.belvaria.bean.Squad_List;
import com.belvaria.bean.Team_Crick_List;
import com.belvaria.bean.Team_Data;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentTeamDetails extends BaseFragment {
	View view;
	RequestQueue queue = VolleyHandler.getRequestQueue();
	/**
	 * Stays null when there are no arguments; string concatenation then puts "team_id=null" into
	 * both URLs.
	 */
	String strTeamId;
	private boolean isViewShown = false;
	ProgressDialog progressDialog;
	Context ctx;
	ArrayList<Squad> players;
	TeamPlayerAdapter adapter;
	/**
	 * Null until a team-info response with at least one record arrives; initData skips the header
	 * fields while it is null.
	 */
	Team_Data data;
	TextView sports_team_details_tv_title, sports_team_details_tv_on,
			sports_team_details_tv_off, sports_team_details_tv_team_name,
			sports_team_details_tv_team_coach, sports_team_details_tv_team_owner,
			sports_team_details_tv_player_tab, sports_team_details_tv_Stakes_tab,sport_team_captain_name;
	NetworkImageView sports_team_details_iv_team_pic;
	ListView sports_team_details_listview;

	/**
	 * Fetched from VolleyHandler only once per fragment instance and used to load the team logo
	 * into the NetworkImageView.
	 */
	ImageLoader imageLoader;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.sports_team_details, container, false);
		// init sends the requests before initView binds the views, so both listeners rely on the
		// views being bound by the time a response is handled.
		init();
		initView();
		initData();
		return view;
	}

	/**
	 * Becoming visible refetches only the squad, not the team info, and shows a progress dialog in
	 * place of any earlier one. Before the fragment is attached only onCreateView fetches it.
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

	private void initData() {
		// Set again each time initData runs; the squad adapter and the player intent both use it.
		ctx = getActivity().getWindow().getContext();
		// On the first call from onCreateView, data is still null unless an earlier response
		// already set it on this instance.
		if(data !=null){
			sports_team_details_iv_team_pic.setImageUrl(data.getLogo_image(),
					imageLoader);
			sports_team_details_tv_team_name.setText(data.getClub_name());
			sports_team_details_tv_title.setText(data.getShort_name());
			sport_team_captain_name.setText(data.getCaptain_name());
			sports_team_details_tv_team_coach.setText(data.getCoach_name());
			sports_team_details_tv_team_owner.setText(data.getOwner());
		}
		
		// When the team response reruns initData, players is replaced by a new empty list and the
		// click listener is set again; the adapter keeps the list it was built with.
		players = new ArrayList<Squad>();
		sports_team_details_listview
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {

						Intent intent=new Intent(ctx, BaseFragmentContainer.class);
						 // Clicks can only reach here once the squad adapter is attached, so
						 // getItem reads from the list the adapter was built with.
						 Squad s = (Squad) adapter.getItem(pos);
						 Bundle bundle=new Bundle();
						 // The whole Squad object goes under the "player_id" key, which
						 // putSerializable allows because Squad is Serializable.
						 bundle.putSerializable("player_id", s);
						 // Constants.TAG carries PLAYER_DETAILS, and "comingFrom" records
						 // "TeamDetails" as the source screen.
						 bundle.putInt(Constants.TAG,Constants.PLAYER_DETAILS);
						 bundle.putString("comingFrom","TeamDetails");
						 intent.putExtras(bundle);
						startActivity(intent);
					}
				});

	}

	private void initView() {
		sports_team_details_tv_title = (TextView) view
				.findViewById(R.id.sports_team_details_tv_title);
		sports_team_details_tv_on = (TextView) view
				.findViewById(R.id.sports_team_details_tv_on);
		sports_team_details_tv_off = (TextView) view
				.findViewById(R.id.sports_team_details_tv_off);
		sports_team_details_tv_team_name = (TextView) view
				.findViewById(R.id.sports_team_details_tv_team_name);
		sports_team_details_tv_team_coach = (TextView) view
				.findViewById(R.id.sports_team_details_tv_team_coach);
		sports_team_details_tv_team_owner = (TextView) view
				.findViewById(R.id.sports_team_details_tv_team_owner);
		sports_team_details_tv_player_tab = (TextView) view
				.findViewById(R.id.sports_team_details_tv_player_tab);
		sports_team_details_tv_Stakes_tab = (TextView) view
				.findViewById(R.id.sports_team_details_tv_Stakes_tab);
		sports_team_details_iv_team_pic = (NetworkImageView) view
				.findViewById(R.id.sports_team_details_iv_team_pic);
		sports_team_details_listview = (ListView) view
				.findViewById(R.id.sports_team_details_listview);
		sport_team_captain_name=(TextView)view.findViewById(R.id.sport_team_captain_name);

	}

	private void init() {
		Bundle b = getArguments();
		if (b != null) {
			strTeamId = b.getString("team_id");
			Log.e("Team Detail page ", "  ::: " + strTeamId);
		}
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		// Both requests are sent together, and their responses may arrive in either order; neither
		// listener waits for the other.
		if (Helper.isConnectingToInternet(getActivity())) {
			doNetworkingJobForTeamInfo();
			doNetworkingJob();
		} else {
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
	}

	public void doNetworkingJobForTeamInfo() {
		GsonRequest<Team_Crick_List> myReq = new GsonRequest<Team_Crick_List>(
				Method.GET, Constants.GET_TEAM + "&team_id=" + strTeamId,
				Team_Crick_List.class, teamSuccessListener(), teamErrorListener());
		queue.add(myReq);
	}

	private Listener<Team_Crick_List> teamSuccessListener() {
		return new Listener<Team_Crick_List>() {
			@Override
			public void onResponse(Team_Crick_List response) {
				if (getActivity() == null)
					return;
				if (response.getData() != null) {
					// Only index 0 of the data list is used. An empty list and a null list show
					// two different toasts, and in both cases the header is left unchanged.
					if (response.getData().size() > 0) {
						data = response.getData().get(0);
						initData();
						
					} else {
						Helper.showToast(getActivity().getApplicationContext(),
								"Ooops No Records found !", 5L, 128);
					}
				} else {
					Helper.showToast(getActivity().getApplicationContext(),
							"Ooops No Records found for you", 5L, 128);
				}
			}
		};
	}

	private ErrorListener teamErrorListener() {
		return new ErrorListener() {
			// A failed team-info request is ignored: no toast, no dialog, and the header keeps
			// whatever it showed before.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};

	}

	public void doNetworkingJob() {
		showProgressDialog();
		GsonRequest<Squad_List> myReq = new GsonRequest<Squad_List>(Method.GET,
				Constants.GET_SQUAD + "&team_id=" + strTeamId, Squad_List.class,
				successListener(), errorListener());
		queue.add(myReq);
	}

	private Listener<Squad_List> successListener() {
		return new Listener<Squad_List>() {
			@Override
			public void onResponse(Squad_List response) {
				if (getActivity() == null)
					return;
				if (response.getData() != null) {
					players = response.getData();
					// Builds the adapter with the ctx that initData set, so onCreateView must have
					// run first.
					adapter = new TeamPlayerAdapter(ctx,players);
					sports_team_details_listview.setAdapter(adapter);
					// Each squad response replaces the adapter, so a refetch from
					// setUserVisibleHint rebuilds the list instead of adding to it.
					adapter.notifyDataSetChanged();
				} else {
					Helper.showToast(getActivity().getApplicationContext(),
							"Ooops No Records found for you", 5L, 128);
				}
				// Closed here even when the response carried no data.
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
				dismissProgressDialog();
			}
		};

	}

	public void showProgressDialog() {
		// Built on the activity window's context. Every successful or failed squad response that
		// arrives while the fragment is attached dismisses it.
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
	
	@Override
	public String getTagText() {
		return null;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

}
