/*
 * Shows the current live match on a sport landing screen and opens related screens from it.
 * onCreateView binds the views and sends a GET for the live result. The Volley response arrives
 * later, is stored in match_details and re-runs initData, which fills team names, logos, scores,
 * venue, toss and result text from element 0. The refresh icon spins and re-sends the same
 * request, and the spin is cancelled when the next initData runs. Taps on the four section layouts
 * and the live button open BaseFragmentContainer with a screen code under Constants.TAG; the live
 * button also passes element 0 as a ChildViewLeague.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Match_Detail;
import com.belvaria.bean.Match_Details;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentMatchDetails_SportLanding extends BaseFragment implements View.OnClickListener
{
	
	View view;
	
	RelativeLayout layout_fixture,layout_result,layout_standings,layout_topstate;
	NetworkImageView imgTeamA,imgTeamB;
	ImageLoader imageLoader;
	TextView txtTeamBOvers,txtTeamB,txtTeamBWkts,txtTeamBRuns;
	TextView txtTeamA,txtTeamARuns,txtTeamAOvers,txtTeamAWkts;
	TextView sportlanding_livematches_tv_date,sportlanding_livematches_tv_place,sportlanding_livematches_tv_time,sportlanding_wontoss;
	ImageView img_share;
	TextView imgButton;
	ImageView imgBack;
	TextView sportlanding_livematches_tv_whichteam_won;
	ImageView imgRefresh;
	RotateAnimation rotate;
	/**
	 * Latest list from the live-result response; null until the first successful response, and
	 * only element 0 is ever shown or passed on.
	 */
	ArrayList<Match_Detail> match_details;
	ProgressDialog progressDialog;
	private boolean isViewShown = false;
	/**
	 * Shared Volley queue, taken when the fragment object is constructed and used by every
	 * live-result request.
	 */
	RequestQueue queue = VolleyHandler.getRequestQueue();

	/**
	 * Screen codes sent to BaseFragmentContainer under Constants.TAG: FIXTRE to TOPSTATE for the
	 * four section layouts, LIVE for the live button.
	 */
	public static int FIXTRE =9;
	public static int RESULT =10;
	public static int STANDINGS =11;
	public static int TOPSTATE =12;
	public static int LIVE =13;
	public static int LeaderBoard = 15;

	ImageView live;
	
		@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			view = inflater.inflate(R.layout.sportlanding, container, false);
			layout_fixture = (RelativeLayout)view.findViewById(R.id.layout_second_item);
			layout_result = (RelativeLayout)view.findViewById(R.id.layout_third_item);
			layout_standings = (RelativeLayout)view.findViewById(R.id.layout_fourth_item);
			layout_topstate = (RelativeLayout)view.findViewById(R.id.layout_fifth_item);
			
			// Order matters: initView must bind the views before initData writes to them. The
			// request sent from init is answered on the main thread after this method returns, so
			// its callback finds the views already bound.
			init();
			initView();
			initData();
			return view;
		}
		
		
		
		
		public void init()
		{
			// The loader is kept across view re-creations; only the first call fetches it.
			if(imageLoader==null)
				 imageLoader=VolleyHandler.getImageLoader();
			
			 // One full turn about the icon's centre (pivot at half its width and height) every
			 // 4000 ms, repeating until initData cancels it.
			 rotate = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(4000);
			rotate.setRepeatCount(Animation.INFINITE);
		     // The first fetch starts here, so the screen first shows default logos and layout
		     // text until the response arrives.
		     doNetworkingJobLiveData();

		}
		
		/**
		 * Runs once from onCreateView with no data, then again after each successful response.
		 * With a null or empty list only the defaults, selection and refresh listener are set, and
		 * earlier text stays in place.
		 */
		private void initData()
		{
			imgTeamA.setDefaultImageResId(R.drawable.default_image);
			imgTeamB.setDefaultImageResId(R.drawable.default_image);
			if(match_details!= null && match_details.size()>0)
			{
			imgTeamA.setImageUrl(match_details.get(0).getHome_team_logo(), imageLoader);
			imgTeamB.setImageUrl(match_details.get(0).getAway_team_logo(), imageLoader);
			txtTeamA.setText(match_details.get(0).getHome_team_name());
			txtTeamB.setText(match_details.get(0).getAway_team_name());
			sportlanding_livematches_tv_date.setText(match_details.get(0).getFull_date());
			sportlanding_livematches_tv_place.setText(match_details.get(0).getVenue());
			sportlanding_livematches_tv_time.setText(match_details.get(0).getTime());
			
			txtTeamARuns.setText(match_details.get(0).getHome_score_runs());
			txtTeamAOvers.setText(match_details.get(0).getHome_score_overs());
			txtTeamAWkts.setText(match_details.get(0).getHome_score_wickets());
			txtTeamBOvers.setText(match_details.get(0).getAway_score_overs());
			txtTeamBWkts.setText(match_details.get(0).getAway_score_wickets());
			txtTeamBRuns.setText(match_details.get(0).getAway_score_runs());

		sportlanding_livematches_tv_whichteam_won.setText(match_details.get(0).getResult_text());
			sportlanding_wontoss.setText(match_details.get(0).getToss_text());
			// Selected state lets these text views scroll as a marquee when their layout uses
			// marquee ellipsizing; the team names are selected even before data arrives.
			sportlanding_livematches_tv_whichteam_won.setSelected(true);
			sportlanding_wontoss.setSelected(true);
			sportlanding_livematches_tv_date.setSelected(true);
			sportlanding_livematches_tv_place.setSelected(true);
			sportlanding_livematches_tv_time.setSelected(true);
			}
			txtTeamA.setSelected(true);
			txtTeamB.setSelected(true);
			



			// Stops the refresh spin started by a tap below once a response has been applied; on
			// the first run nothing has started yet.
			if(rotate.hasStarted())
			rotate.cancel();
		
			// The listener is replaced on each run; each tap starts the spin and queues another
			// request, even if an earlier one is still pending.
			imgRefresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0)
				{
				imgRefresh.setAnimation(rotate);
				doNetworkingJobLiveData();
				}
			});
		
			
		}	
		
		/**
		 * Sends a GET to Constants.GET_LIVE_RESULT, parsed into Match_Details; it is called from
		 * init and from the refresh icon.
		 */
		public void doNetworkingJobLiveData() 
		 {
			 GsonRequest<Match_Details> myReq = new GsonRequest<Match_Details>(
					 		Request.Method.GET,
					 		Constants.GET_LIVE_RESULT,
							Match_Details.class, centurysuccessListener(),
							centuryerrorListener());
				queue.add(myReq);
		 }
		
		
		
		/**
		 * Does nothing once the fragment is detached, since getActivity() is then null; otherwise
		 * shows the error message in a toast and logs it.
		 */
		private Response.ErrorListener centuryerrorListener() 
		 {
			 return new Response.ErrorListener() 
			 {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() == null)
							return;
						Helper.showToast(getActivity().getWindow().getContext(), "Size of Response Data for score card" + error.getMessage(),5, Gravity.CENTER_VERTICAL);
						Log.e("in Score card", ""+error.getMessage());
					}
				};

		 }

		
		private Response.Listener<Match_Details> centurysuccessListener() 
		 {
			 return new Response.Listener<Match_Details>() 
			 {
					// A detached fragment drops the response. A null response shows a toast; a
					// non-null one with a null list is still stored, and initData then leaves the
					// views as they were.
					public void onResponse(Match_Details response) 
					{
						if (getActivity() == null)
							return;
						if(response!=null)
					{
							match_details = response.getData();
							initData();
					}else
					{
						Helper.showToast(getActivity().getApplicationContext(),"Ooops No Records found for you",5,Gravity.CLIP_VERTICAL);
					}
					
					}
		 	}; 
		 }
		
		
	private void initView()
	{

		imgTeamA = (NetworkImageView)view.findViewById(R.id.imgTeamA);
		imgTeamB = (NetworkImageView)view.findViewById(R.id.imgTeamB);
		imgRefresh = (ImageView)view.findViewById(R.id.imgRefresh);
		
		txtTeamBOvers = (TextView)view.findViewById(R.id.txtTeamBOvers);
		txtTeamB = (TextView)view.findViewById(R.id.txtTeamB);
		txtTeamBWkts = (TextView)view.findViewById(R.id.txtTeamBWkts);
		txtTeamBRuns = (TextView)view.findViewById(R.id.txtTeamBRuns);
		
		txtTeamA = (TextView)view.findViewById(R.id.txtTeamA);
		txtTeamARuns = (TextView)view.findViewById(R.id.txtTeamARuns);
		txtTeamARuns = (TextView)view.findViewById(R.id.txtTeamARuns);
		txtTeamAWkts = (TextView)view.findViewById(R.id.txtTeamAWkts);
		txtTeamAOvers = (TextView)view.findViewById(R.id.txtTeamAOvers);
		img_share = (ImageView)view.findViewById(R.id.img_share);
		// The share and back icons are hidden on this screen.
		img_share.setVisibility(View.GONE);
		
		sportlanding_livematches_tv_date = (TextView)view.findViewById(R.id.sportlanding_livematches_tv_date);
		sportlanding_livematches_tv_place = (TextView)view.findViewById(R.id.sportlanding_livematches_tv_place);
		sportlanding_livematches_tv_time = (TextView)view.findViewById(R.id.sportlanding_livematches_tv_time);
		imgButton = (TextView)view.findViewById(R.id.imgButton);
		imgBack = (ImageView)view.findViewById(R.id.imgBack);
		imgBack.setVisibility(View.GONE);

		
		sportlanding_livematches_tv_whichteam_won = (TextView)view.findViewById(R.id.sportlanding_livematches_tv_whichteam_won);
		sportlanding_wontoss = (TextView)view.findViewById(R.id.sportlanding_wontoss);
		
	}
		
			/**
			 * Click listeners are set only here, on five views, so every click onClick receives
			 * comes from one of them.
			 */
			@Override
			public void onActivityCreated(Bundle savedInstanceState)
			{
				super.onActivityCreated(savedInstanceState);
				imgButton.setOnClickListener(this);
				layout_fixture.setOnClickListener(this);
				layout_result.setOnClickListener(this);
				layout_standings.setOnClickListener(this);
				layout_topstate.setOnClickListener(this);
			}
		
			
			@Override
			public void onClick(View v)
			{
				// Each branch builds its own Bundle and Intent; only one can match, since the five
				// views are distinct.
				Intent intent = null;
				
				if (v == layout_fixture)
				{
					Bundle b = new Bundle();
					intent = new Intent(getActivity(), BaseFragmentContainer.class);
					// Fixture and live also pass a comingFrom string; result, standings and
					// top-state pass only the screen code.
					b.putString("comingFrom", Constants.FIXTURE);
					b.putInt(Constants.TAG, FIXTRE);
					intent.putExtras(b);
				}
				if (v == layout_result)
				{
					Bundle b = new Bundle();
					intent = new Intent(getActivity(), BaseFragmentContainer.class);
					b.putInt(Constants.TAG, RESULT);
					intent.putExtras(b);
				}
				if (v == layout_standings)
				{
					Bundle b = new Bundle();
					intent = new Intent(getActivity(), BaseFragmentContainer.class);
					b.putInt(Constants.TAG, STANDINGS);
					intent.putExtras(b);
				}
				if (v == layout_topstate)
				{
					Bundle b = new Bundle();
					intent = new Intent(getActivity(), BaseFragmentContainer.class);
					b.putInt(Constants.TAG, TOPSTATE);
					intent.putExtras(b);
				}
				
				if (v == imgButton)
				{
					// Element 0 is passed on: before the first response, after a failed one or
					// when it held no match, the tap does nothing.
					if (match_details == null || match_details.size() == 0)
						return;
					Bundle b = new Bundle();
					// Packs the first match's fixture id, both logos and team names, plus the
					// whole Match_Detail, into a ChildViewLeague passed as the Serializable extra
					// teamDetails.
					ChildViewLeague cData=new ChildViewLeague();
					cData.setStrMatchId(match_details.get(0).getFixture_id());
					cData.setStrLogoA(match_details.get(0).getHome_team_logo());
					cData.setStrLogoB(match_details.get(0).getAway_team_logo());
					cData.setStrTeamA(match_details.get(0).getHome_team());
					cData.setStrTeamB(match_details.get(0).getAway_team());
					cData.setMatchDetail(match_details.get(0));
					b.putSerializable("teamDetails",cData);
					intent = new Intent(getActivity(), BaseFragmentContainer.class);
					b.putString("comingFrom", Constants.LIVE);
					b.putInt(Constants.TAG, LIVE);
					intent.putExtras(b);
				}
				// Every branch sets intent, so each click except the live button's early return
				// starts BaseFragmentContainer.
				startActivity(intent);
			}
			
			
			
		
		@Override
		public String getTagText()
		{
			return null;
		}


		@Override
		public boolean onBackPressed()
		{
			return false;
		}




	

}
