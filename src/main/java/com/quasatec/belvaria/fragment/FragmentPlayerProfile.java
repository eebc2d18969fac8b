/*
 * Shows one player's batting, bowling and fielding figures, plus their photo, team logo and name.
 * A Squad passed in the arguments fills the views at once; without one, init works out a player id
 * and requests the squad record over the network, and the first returned entry fills the views.
 * onCreateView calls init, which may start that request, before initView looks up the views, so
 * initData must run only after initView has bound them. The Squad in s links these steps: init
 * sets it, initView and the response listener read it, and initData renders it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.PlayerDetailsAdapter;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.bean.Favorite_Team;
import com.belvaria.bean.Squad;
import com.belvaria.bean.Squad_List;
import com.belvaria.bean.Team_Data;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentPlayerProfile extends BaseFragment{

	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Set to the newest instance both by newInstance and by each onCreateView.
	 */
	public static FragmentPlayerProfile fragment;
	private boolean isViewShown;
	View view;
	TextView txtTotalRecord, txtcentury, txtFacedBall, txtFifty,
	 economy_rate, highest_runs_scored, hundreds_scored, overbowled, maidens, wikets, batting_average, catches, txt_fours, txt_sixes,
	 strk_rate, bat_innings, bowled_ball, txt_runConsided, txtbowling_avg, title, player_profile_tv_player_name;
	GridView player_p_list;
	CircledNetworkImageView player_profile_iv_player_pic;
	ImageLoader imageLoader;
	Team_Data data;
	NetworkImageView player_profile_iv_team_logo;
	PlayerDetailsAdapter adapter;
	Favorite_Team favteam;
	TextView txtinnings, txtminuts, txtballfaced;
	Context ctx;
	/**
	 * Stores the section number in the arguments and asks for the instance to be kept across
	 * configuration changes.
	 */
	public static FragmentPlayerProfile newInstance(int sectionNumber) {
		fragment = new FragmentPlayerProfile();
		fragment.setRetainInstance(true);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.player_profile, container, false);
		fragment=this;
		init();

		initView();

		return view;
	}

	/**
	 * Mirrors the pager visibility hint into isViewShown on every call.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isViewShown = true;
		} else {
			isViewShown = false;
		}

	}

	/**
	 * Copies each stat string from s into its view. Innings batted goes into both txtinnings and
	 * bat_innings, and the name is first and last name joined by one space, e.g. "Ann" and "Lee"
	 * give "Ann Lee". The back button gets its finish-the-activity listener here, so it has none
	 * until a player has been rendered.
	 */
	private void initData() {
		ctx = getActivity().getWindow().getContext();
		// Created only once and then reused by later calls, such as the one from the network
		// response.
		if(imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();
		if(s!=null)
		{
			player_profile_iv_team_logo.setImageUrl(s.getLogo_image(),
					imageLoader);
			player_profile_iv_player_pic.setImageUrl(s.getPlayer_image(),
					imageLoader);
			player_profile_tv_player_name.setText(s.getFirst_name()+" "+s.getLast_name());

			txtTotalRecord.setText(s.getRuns_scored());
			txtballfaced.setText(s.getBalls_faced());
			txtminuts.setText(s.getMins_batted());
			txtinnings.setText(s.getInnings_batted());
			batting_average.setText(s.getBatting_average());
			bat_innings.setText(s.getInnings_batted());
			economy_rate.setText(s.getEconomy_rate());
			overbowled.setText(s.getOvers_bowled());
			txt_runConsided.setText(s.getRuns_conceded());
			bowled_ball.setText(s.getBalls_bowled());
			txtbowling_avg.setText(s.getBowling_average());		
			maidens.setText(s.getMaidens_bowled());
			
			
			txtFifty.setText(s.getFifties_scored());
			txtcentury.setText(s.getHundreds_scored());
			txt_fours.setText(s.getFours_scored());
			txt_sixes.setText(s.getSixes_scored());
			catches.setText(s.getCatches());
			strk_rate.setText(s.getStrike_rate());
	
			wikets.setText(s.getWickets_taken());
			highest_runs_scored.setText(s.getHighest_runs_scored());
		}
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	/**
	 * Every view lookup has to finish before initData, because initData writes to these fields
	 * without null checks.
	 */
	private void initView() {
		
		player_profile_iv_player_pic = (CircledNetworkImageView) view
				.findViewById(R.id.player_profile_iv_player_pic);
		player_profile_tv_player_name = (TextView) view
				.findViewById(R.id.player_profile_tv_player_name);
		layout = (RelativeLayout) view.findViewById(R.id.headertoplayout);
		back = (ImageView) view.findViewById(R.id.back);
		player_profile_iv_team_logo = (NetworkImageView) view
				.findViewById(R.id.player_profile_iv_team_logo);
		txtTotalRecord = (TextView) view.findViewById(R.id.player_txt1);
		txtminuts= (TextView) view.findViewById(R.id.player_txtminuts);
		txtballfaced= (TextView) view.findViewById(R.id.player_txtballface);
		txtinnings = (TextView) view.findViewById(R.id.player_txtinnings);
		txtFifty = (TextView) view.findViewById(R.id.player_txtfifty);
		txtcentury = (TextView) view.findViewById(R.id.player_txtcentury);
		economy_rate = (TextView) view.findViewById(R.id.player_txteco_rate);
		catches = (TextView) view.findViewById(R.id.player_txtcatches);
		wikets= (TextView) view.findViewById(R.id.player_txtwickets);
		strk_rate= (TextView) view.findViewById(R.id.player_txtstrkrate);
		highest_runs_scored= (TextView) view.findViewById(R.id.player_txthighestscore);
		bat_innings= (TextView) view.findViewById(R.id.player_txtsecond3);
		batting_average= (TextView) view.findViewById(R.id.player_txtbatavg);
		txt_runConsided =(TextView) view.findViewById(R.id.player_txtrunsconsided);
		txtbowling_avg = (TextView) view.findViewById(R.id.player_txtbowling_avg);
		overbowled =(TextView) view.findViewById(R.id.player_txtsecond7);
		bowled_ball= (TextView) view.findViewById(R.id.player_txtthird3);
		maidens= (TextView) view.findViewById(R.id.player_txtmaidens);
		txt_fours= (TextView) view.findViewById(R.id.player_txtfours);
		txt_sixes= (TextView) view.findViewById(R.id.player_txtsix);
		
		// Fills the views at once only when init already had a Squad from the arguments; otherwise
		// the network response fills them later.
		if(s!=null)
		{
			initData();
		}
	}

	/**
	 * Reads the launch arguments, picks the player id, and requests data only when no Squad was
	 * passed and the device is online.
	 */
	private void init() {
		Bundle b = getArguments();
		if(b != null){
			String  usr_proId=b.getString("TopPro");
			String userprofile =b.getString("userpro");
			String topscore =b.getString("comeFrom");
			// The passed Squad supplies the default id; each later match below overrides it.
			s = (Squad) b.getSerializable("playerid");
			 if(s != null)
				 strPlayerId = s.getPerson_id();
			 // The screen that opened this fragment decides which argument holds the player id
			 if(usr_proId!=null && usr_proId.equalsIgnoreCase("topstate")){
				 strPlayerId=b.getString("top_id"); 
			 }
			 if(userprofile!=null && userprofile.equalsIgnoreCase("userprofilefrag")){
				 strPlayerId=b.getString("proplayer_id"); 
			 }
			 // This check runs last, so a "comeFrom" of "topscore" wins over both earlier sources
			 // of the id.
			 if(topscore!=null && topscore.equalsIgnoreCase("topscore")){
				 strPlayerId=b.getString("p_id"); 
			 }
			 Log.e("Team Detail page ","  ::: "+strPlayerId);
		}

		if(imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();
			// Resets players on each call, so an earlier list is discarded.
			players = new ArrayList<Squad>();
		// When offline, a popup is shown whether or not a Squad was passed, but a passed Squad is
		// still rendered by initView.
		if(Helper.isConnectingToInternet(getActivity())){
		if(s==null){
			doNetworkingJob();
		} 
		}
		else
		{
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
	}

	private Response.ErrorListener teamErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
	}

	/**
	 * Queries GET_SQUAD with the chosen id appended as person_id; the dialog shown here is closed
	 * by whichever listener Volley calls.
	 */
	public void doNetworkingJob() {
		showProgressDialog();
		GsonRequest<Squad_List> myReq = new GsonRequest<Squad_List>(
				Request.Method.GET, Constants.GET_SQUAD+"&person_id="+strPlayerId, Squad_List.class, successListener() ,
				errorListener());

		queue.add(myReq);
	}

	private Response.ErrorListener errorListener() {

		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				
			}
		};
	}

	/**
	 * Takes the first Squad of the response as the player. An empty list leaves the views
	 * unchanged, and a null list shows a toast; the dialog is closed in both cases.
	 */
	private Response.Listener<Squad_List> successListener() {
		return new Response.Listener<Squad_List>() {
			@Override
			public void onResponse(Squad_List response) {
				// The fragment is detached, so there is no context for views or toasts.
				if (getActivity() == null)
					return;
				if (response.getData() != null) {
					players = response.getData();
					if (players.size() > 0) {
						
						s = players.get(0);
						
						
						initData();
					}
				} else {
					Helper.showToast(getActivity().getApplicationContext(),
							"Ooops No Records found for you", 5L, 128);
				}

				dismissProgressDialog();
				
			}
		};
	}
	
	ProgressDialog progressDialog;
	ImageView back;
	RelativeLayout layout;
	Squad s;
	ArrayList<Squad> players;
	/**
	 * Taken from VolleyHandler when the instance is constructed, before any lifecycle call.
	 */
	RequestQueue queue = VolleyHandler.getRequestQueue();
	String strPlayerId;

	public void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity().getWindow()
				.getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	/**
	 * Needs an earlier showProgressDialog call, since progressDialog is null until then.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}


	@Override
	public String getTagText() {
		return null;
	}


	@Override
	public boolean onBackPressed() {
		// Always returns false.
		return false;
	}

}
