/*
 * Shows one match's header (team names, logos, scores, date, venue, toss or result text) above a
 * three-tab host for scorecard, commentary and expects. All of it is built from a serialized
 * ChildViewLeague in the fragment arguments. onCreateView reads the arguments and then runs init,
 * initView, initTab and initData in that order, since each step uses fields the earlier ones set.
 * For live matches a refresh icon fetches the live-results feed through Volley. The success
 * listener swaps in the matching entry as cData, passes it and the scorecard tab fragment to the
 * host activity through ScoreUpdateInterface, and reruns initData to redraw the header.
 */
package com.quasatec.belvaria.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.New_Channel_Post;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.interfc.ScoreUpdateInterface;
import com.belvaria.app.util.ShareUtils;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Match_Detail;
import com.belvaria.bean.Match_Details;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentMatchDetails_Live extends BaseFragment {
	private FragmentTabHost mTabHost;
	ArrayList<Match_Detail> match_details;
	String strComingFrom = "";
	/**
	 * Index of the tab shown first: 0 (scorecard) for live, 2 (expects) for fixtures, 1
	 * (commentary) otherwise; a value of 0 also decides whether the refresh icon is shown.
	 */
	int defaultTab = 0;
	ImageLoader imageLoader;
	TextView fixture, imgButton;
	TextView txtTeamARuns, txtTeamAWkts, txtTeamAOvers, txtTeamBRuns,
			txtTeamBWkts, txtTeamBOvers;
	NetworkImageView imgTeamA, imgTeamB, img_batting_team;
	TextView txtTeamA, txtTeamB;
	TextView sportlanding_livematches_tv_date,
			sportlanding_livematches_tv_place,
			sportlanding_livematches_tv_time,
			sportlanding_livematches_tv_whichteam_won,
			sportlanding_wontoss,team_a_playing,team_b_playing,sep1,sep2;
	ImageView img_share, imgRefresh;
	/**
	 * Set true by a tap on the refresh icon; the success listener forwards new scores to the
	 * activity only when it is true.
	 */
	private boolean isRefreshData = false;
	View view;
	RotateAnimation rotate;
	TextView  txt_run, txt_wkt, tv_batting_team, txt_match_over,
	txt_crr_val;
	LinearLayout layout_Header;
	/**
	 * The host activity, cast in onActivityCreated; it receives refreshed match data together with
	 * the scorecard fragment.
	 */
	ScoreUpdateInterface scoreUpdate;
	ImageView imgBack;
	/**
	 * Team ids handed to FragmentTeamDetails when a logo is tapped, filled in initData from the
	 * match detail or the result, whichever is present (the result is read last).
	 */
	String strTeamAId, strTeamBId;
	Context ctx;
	public FragmentMatchDetails_Live() {
	}
	/**
	 * The match on screen; a live refresh replaces it with a new object built from the feed entry
	 * for the same match id.
	 */
	protected ChildViewLeague cData		= null;
	RequestQueue	queue = VolleyHandler.getRequestQueue();

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.sportlanding_match_detail_new, container, false);
		// The arguments must carry "comingFrom" and a serializable "teamDetails": a null
		// comingFrom makes the equalsIgnoreCase calls in init throw, and a null teamDetails makes
		// getStrMatchId below throw.
		Bundle b = getArguments();
		strComingFrom = b.getString("comingFrom");
		cData				= new ChildViewLeague();
		cData=(ChildViewLeague) b.getSerializable("teamDetails");
		// One bundle holding the match, the source screen and the match id, shared by all three
		// tab fragments.
		Bundle bb = new Bundle();
		bb.putSerializable("match_details", cData);
		bb.putString("comingFrom", strComingFrom);
		bb.putString("match_id", cData.getStrMatchId());
		ctx = getActivity().getWindow().getContext();

		// init must run first because it sets defaultTab, which initTab selects and initData
		// reads; initView must precede initTab and initData because both use the views it looks
		// up.
		init();
		
		initView();
		initTab(bb);
		initData();
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws ClassCastException unless the host activity implements ScoreUpdateInterface.
		scoreUpdate = (ScoreUpdateInterface) getActivity();
	}

	private void init() {
		
		if(cData!=null)
		{
			
			Log.e("Cnew Data Set", ""+cData.getStrTeamA());
		}

		// Comparisons ignore case, and any value other than FIXTURE or LIVE is handled as a
		// finished match.
		if (strComingFrom.equalsIgnoreCase(Constants.FIXTURE)) {
			defaultTab = 2;
		} else if (strComingFrom.equalsIgnoreCase(Constants.LIVE)) {
			defaultTab = 0;
		} else {
			defaultTab = 1;
		}
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();
		// One full turn about the view's centre every 4 seconds, repeating until cancelled; it
		// spins the refresh icon while a request is out.
		rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(4000);
		rotate.setRepeatCount(Animation.INFINITE);
	}

	private void initView() {
		
		
		mTabHost = (FragmentTabHost)view.findViewById(android.R.id.tabhost);
		txt_run= (TextView) view.findViewById(R.id.txt_run);
		txt_wkt= (TextView) view.findViewById(R.id.txt_wkt);
		img_batting_team= (NetworkImageView) view.findViewById(R.id.img_batting_team);
		imgTeamA = (NetworkImageView) view.findViewById(R.id.imgTeamA);
		imgTeamB = (NetworkImageView) view.findViewById(R.id.imgTeamB);
		imgRefresh = (ImageView) view.findViewById(R.id.imgRefresh);
		txtTeamBOvers = (TextView) view.findViewById(R.id.txtTeamBOvers);
		txtTeamB = (TextView) view.findViewById(R.id.txtTeamB);
		txtTeamBWkts = (TextView) view.findViewById(R.id.txtTeamBWkts);
		txtTeamBRuns = (TextView) view.findViewById(R.id.txtTeamBRuns);
		txtTeamA = (TextView) view.findViewById(R.id.txtTeamA);
		txtTeamARuns = (TextView) view.findViewById(R.id.txtTeamARuns);
		txtTeamARuns = (TextView) view.findViewById(R.id.txtTeamARuns);
		txtTeamAWkts = (TextView) view.findViewById(R.id.txtTeamAWkts);
		txtTeamAOvers = (TextView) view.findViewById(R.id.txtTeamAOvers);
		img_share = (ImageView) view.findViewById(R.id.img_share);
		sportlanding_livematches_tv_date = (TextView) view
				.findViewById(R.id.sportlanding_livematches_tv_date);
		sportlanding_livematches_tv_place = (TextView) view
				.findViewById(R.id.sportlanding_livematches_tv_place);
		sportlanding_livematches_tv_time = (TextView) view
				.findViewById(R.id.sportlanding_livematches_tv_time);
		imgButton = (TextView) view.findViewById(R.id.imgButton);
		sportlanding_livematches_tv_whichteam_won = (TextView) view
				.findViewById(R.id.sportlanding_livematches_tv_whichteam_won);
		sportlanding_wontoss = (TextView) view
				.findViewById(R.id.sportlanding_wontoss);
		imgBack= (ImageView) view.findViewById(R.id.imgBack);
		team_a_playing= (TextView) view.findViewById(R.id.team_a_playing);
		sep1= (TextView) view.findViewById(R.id.sep1);
		team_b_playing= (TextView) view.findViewById(R.id.team_b_playing);
		sep2= (TextView) view.findViewById(R.id.sep2);
	}

	/**
	 * Tabs get the tags "Tab1" to "Tab3" in order; the success listener finds the scorecard
	 * fragment by "Tab1".
	 */
	private void initTab(Bundle bb) {
		mTabHost.setup(getActivity(), getChildFragmentManager(),
				R.id.realtabcontent);
		mTabHost.addTab(mTabHost.newTabSpec("Tab1").setIndicator(Indicator("SCORECARD")),
				FragmentMatchDetails_Live_Score.class, bb);
		mTabHost.addTab(mTabHost.newTabSpec("Tab2").setIndicator(Indicator("COMMENTARY")),
				FragmentMatchDetails_Commentary_sport.class, bb);
		
		mTabHost.addTab(mTabHost.newTabSpec("Tab3").setIndicator(Indicator("MY XPECTS")),
				FragmentMatchDetails_Xpect_Sport.class, bb);

		mTabHost.setTag("match_detail");
		// Must come after the tabs are added, since it selects by index among them.
		mTabHost.setCurrentTab(defaultTab);

	}

	/**
	 * Runs once on creation and again after every successful live refresh, so each run rewrites
	 * the header from the current cData and reassigns every click listener.
	 */
	private void initData() {
		img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				shareImage();
			}
		});
		// The badge between the two teams opens a post about this match.
		imgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), New_Channel_Post.class);
				i.putExtra("comingFrom", "Match_Score");
				i.putExtra("strMatch_id", cData.getStrMatchId());
				i.putExtra("strTeamNameA", txtTeamA.getText().toString());
				i.putExtra("strTeamNameB", txtTeamB.getText().toString());
				startActivity(i);
			}
		});
		// A fixture hides the "playing" labels and both separators, a result hides only the
		// "playing" labels, and a live match keeps all four.
		if (strComingFrom.equalsIgnoreCase(Constants.FIXTURE)) {
			imgButton.setText("FIXTURE");
			team_a_playing.setVisibility(View.GONE);
			sep1.setVisibility(View.GONE);
			sep2.setVisibility(View.GONE);
			team_b_playing.setVisibility(View.GONE);
		} else {
			if (strComingFrom.equalsIgnoreCase(Constants.LIVE))
				imgButton.setText("LIVE");
			else {
				imgButton.setText("RESULT");
				team_a_playing.setVisibility(View.GONE);
				team_b_playing.setVisibility(View.GONE);
			}
		}

		// Two data sources are applied in turn, match detail then result. When both exist, the
		// result's values overwrite the shared fields and the toss line becomes a man-of-the-match
		// line.
		if(cData!=null)
		{
			if(cData.getMatchDetail()!=null)
			{
				strTeamAId = cData.getMatchDetail().getHome_team();
				strTeamBId = cData.getMatchDetail().getAway_team();
				imgTeamA.setImageUrl(cData.getMatchDetail().getHome_team_logo(), imageLoader);
				imgTeamB.setImageUrl(cData.getMatchDetail().getAway_team_logo(), imageLoader);
				txtTeamA.setText(cData.getMatchDetail().getHome_team_name());
				txtTeamB.setText(cData.getMatchDetail().getAway_team_name());
				sportlanding_livematches_tv_date.setText(cData.getMatchDetail().getFull_date());
				sportlanding_livematches_tv_place.setText(cData.getMatchDetail().getVenue());
				sportlanding_livematches_tv_time.setText(cData.getMatchDetail().getTime());

				txtTeamARuns.setText(cData.getMatchDetail().getHome_score_runs());
				txtTeamAOvers.setText(cData.getMatchDetail().getHome_score_overs());
				txtTeamAWkts.setText(cData.getMatchDetail().getHome_score_wickets());

				txtTeamBOvers.setText(cData.getMatchDetail().getAway_score_overs());
				txtTeamBWkts.setText(cData.getMatchDetail().getAway_score_wickets());
				txtTeamBRuns.setText(cData.getMatchDetail().getAway_score_runs());

				sportlanding_livematches_tv_whichteam_won.setText(cData.getMatchDetail().getResult_text());
				sportlanding_wontoss.setText(cData.getMatchDetail().getToss_text());
			}
		}

		txtTeamA.setSelected(true);
		txtTeamB.setSelected(true);

		
		if(cData!=null)
		{
		if(cData.getResult()!=null){
            strTeamAId = cData.getResult().getHome_team();
            strTeamBId = cData.getResult().getAway_team();
			txtTeamA.setText(cData.getResult().getHome_team_name());
			txtTeamA.setSelected(true);
			txtTeamB.setText(cData.getResult().getAway_team_name());
			txtTeamB.setSelected(true);
			// In this block a null logo URL falls back to the default drawable, whereas the
			// match-detail block passes the URL straight through.
			if(cData.getResult().getHome_team_logo()!=null)
				imgTeamA.setImageUrl(cData.getResult().getHome_team_logo(),
					imageLoader);
			else
				imgTeamA.setDefaultImageResId(R.drawable.default_image);
			if(cData.getResult().getAway_team_logo()!=null)
				imgTeamB.setImageUrl(cData.getResult().getAway_team_logo(),
					imageLoader);
			else
				imgTeamB.setDefaultImageResId(R.drawable.default_image);
			sportlanding_livematches_tv_date.setText(cData.getResult().getFull_date());
			sportlanding_livematches_tv_place.setText(cData.getResult().getVenue());
			sportlanding_livematches_tv_time.setText(cData.getResult()
					.getTime());

			txtTeamARuns.setText(cData.getResult().getHome_score_runs());
			txtTeamAOvers.setText(cData.getResult().getHome_score_overs());
			txtTeamAWkts.setText(cData.getResult().getHome_score_wickets());

			txtTeamBOvers.setText(cData.getResult().getAway_score_overs());
			txtTeamBWkts.setText(cData.getResult().getAway_score_wickets());
			txtTeamBRuns.setText(cData.getResult().getAway_score_runs());

			sportlanding_livematches_tv_whichteam_won.setText(cData.getResult().getResult_text());
			sportlanding_wontoss
			.setText("Man of the Match* :-" + cData.getResult().getMom_name());
		}

		}
		// Only a live match (defaultTab 0) gets a working refresh icon; every other source hides
		// it.
		if (defaultTab == 0) {
			imgRefresh.setVisibility(View.VISIBLE);
			imgRefresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The spin animation is attached before the request is queued; isRefreshData
					// is set before any response can arrive, because Volley delivers responses
					// later on the main thread.
					imgRefresh.setAnimation(rotate);
					doNetworkingJobLiveData();
					isRefreshData = true;
				}
			});
		} else {
			imgRefresh.setVisibility(View.GONE);
		}
		// On the first pass the animation has not started, so nothing happens. When initData
		// reruns after a successful refresh, this stops the spin that the tap began.
		if (rotate.hasStarted())
			rotate.cancel();
		// Selected text views are what let marquee-style ellipsizing scroll long text.
		sportlanding_livematches_tv_whichteam_won.setSelected(true);
		sportlanding_wontoss.setSelected(true);
		sportlanding_livematches_tv_date.setSelected(true);
		sportlanding_livematches_tv_place.setSelected(true);
		sportlanding_livematches_tv_time.setSelected(true);

		// Tapping a logo replaces the activity's container with that team's details and adds the
		// change to the back stack, so Back returns to this screen.
		imgTeamA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTeamDetails a3Fragment = new FragmentTeamDetails();
				Bundle bundle = new Bundle();
				bundle.putString("team_id", strTeamAId);
				a3Fragment.setArguments(bundle);
				FragmentManager frgmanager = getFragmentManager();
				FragmentTransaction fragmenttransaction = frgmanager
						.beginTransaction();
				fragmenttransaction.replace(R.id.container, a3Fragment);
				fragmenttransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmenttransaction.addToBackStack(null);
				// Commit the transaction
				fragmenttransaction.commit();
			}
		});

		imgTeamB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTeamDetails a3Fragment = new FragmentTeamDetails();
				Bundle bundle = new Bundle();
				bundle.putSerializable("team_id", strTeamBId);
				a3Fragment.setArguments(bundle);
				FragmentManager frgmanager = getFragmentManager();
				FragmentTransaction fragmenttransaction = frgmanager
						.beginTransaction();
				fragmenttransaction.replace(R.id.container, a3Fragment);
				fragmenttransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmenttransaction.addToBackStack(null);
				// Commit the transaction
				fragmenttransaction.commit();
			}
		});

		// The back icon finishes the whole activity rather than popping a fragment.
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
	}

	/**
	 * Captures the activity's screen as a bitmap and hands it, with a fixed caption, to the
	 * WhatsApp share helper.
	 */
	private void shareImage() {
		Bitmap b = ShareUtils.takeScreenShot(getActivity(), 0);
		ShareUtils.shareImageWhatsApp(ctx,b,"IPL-2015, Score Update! \n  powered by Belvaria (A Sports Social App)");
	}

	/**
	 * Asks for the whole live-results feed, parsed into Match_Details, and then picks this match
	 * out of it in the success listener.
	 */
	public void doNetworkingJobLiveData() {
		GsonRequest<Match_Details> myReq = new GsonRequest<Match_Details>(
				Request.Method.GET, Constants.GET_LIVE_RESULT,Match_Details.class,
				centurysuccessListener(), centuryerrorListener());

		// Adding request to volley request queue
		queue.add(myReq);
	}

	/**
	 * Reports a failed refresh as a toast and a log entry; the header, cData and the refresh spin
	 * are left as they were.
	 */
	private Response.ErrorListener centuryerrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A null activity means the fragment was detached before the reply came, so the
				// reply is dropped.
				if (getActivity() == null)
					return;
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data for score card"
								+ error.getMessage(), 5L, 16);
				Log.e("in Score card", "" + error.getMessage());
			}
		};

	}

	private Response.Listener<Match_Details> centurysuccessListener() {
		return new Response.Listener<Match_Details>() {
			@Override
			public void onResponse(Match_Details response) {
				// Same detached-fragment guard as the error listener.
				if (getActivity() == null)
					return;
				if (response != null) {
					match_details  = response.getData();
					// The entry whose fixture_id is the open match's id replaces cData. Without
					// one (the match is no longer live), cData and the header stay as they were.
					for (Match_Detail m : match_details) {
						// Matching is by fixture id against the current match id; if several
						// entries match, the last one wins, because each match overwrites cData.
						if (m.getFixture_id().equals(cData.getStrMatchId())) {
							ChildViewLeague cData1=new ChildViewLeague();
							cData1.setStrMatchId(m.getFixture_id());
							cData1.setStrLogoA(m.getHome_team_logo());
							cData1.setStrLogoB(m.getAway_team_logo());
							cData1.setStrTeamA(m.getHome_team());
							cData1.setStrTeamB(m.getAway_team());
							cData1.setMatchDetail(m);
							cData=cData1;
						}
					}
				
					// Only a refresh started by the user forwards data to the activity; the
					// scorecard fragment is looked up by its tab tag and may be null if that tab
					// has not been created.
					if (isRefreshData) {
						if(cData!=null)
						{
							
							Fragment f = getChildFragmentManager().findFragmentByTag("Tab1");
							scoreUpdate.scoreUpdate(cData,f);
							isRefreshData = true;
						}
					}
					// Redraws the header from the new cData (through getMatchDetail), rebinds the
					// listeners and cancels the spin.
					initData();

				} else {
					Helper.showToast(getActivity().getApplicationContext(),
							"Ooops No Records found for you", 5L, 128);
				}

			}
		};

	}

	/**
	 * Inflates the tab layout without a parent and sets its title, giving a custom view for a tab
	 * indicator.
	 */
	public View Indicator(String title) {
		View Indicator = getActivity().getLayoutInflater().inflate(
				R.layout.tab_layout, null);
		TextView Title = (TextView) Indicator.findViewById(R.id.textViewtabs);
		Title.setText(title);
		return Indicator;
	}

	@Override
	public String getTagText() {
		return null;
	}

	/**
	 * Always returns false, leaving the back press to be handled by the caller.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

}
