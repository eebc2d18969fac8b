/*
 * Shows one team's batting, bowling and fall-of-wicket lists for a match score card, along with
 * extras, total, wickets and run rate. Data reaches the views by two paths. In the first, init
 * reads a serialized innings from the fragment arguments and initDataSets fills the views from it.
 * In the second, refershScore or doNetworkingJobForScoreCard fetches a ScoreCard over Volley, and
 * initData fills the views from the innings this team batted. A progress dialog is shown before
 * each fetch and dismissed by the success or error path, while pull-to-refresh hands the reload to
 * the live full-score fragment's static instance.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FullScoreCard_FallofwicketAdapter;
import com.quasatec.belvaria.adapter.FullScoreCard_FirstTeamBowling;
import com.quasatec.belvaria.adapter.FullScrore_FirstTeamAdapter;
import com.quasatec.belvaria.customview.NestedListView;
import com.belvaria.bean.Batsman_Info;
import com.belvaria.bean.Bowlers_Data;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.FallofWickets_Data;
import com.belvaria.bean.Innings_Data;
import com.belvaria.bean.ScoreCard;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentFullScore_SecondTeam extends BaseFragment {
	/**
	 * Set by newInstance to the most recently created instance; being static, it outlives any
	 * single screen.
	 */
	public static FragmentFullScore_SecondTeam fragment;
	private static final String ARG_SECTION_NUMBER = "section_number";
	ListView list_batsman, list_bowlers, list_wickets;
	FullScrore_FirstTeamAdapter FirstTeamAdaptor;
	FullScoreCard_FirstTeamBowling bowlingAdaptor;
	FullScoreCard_FallofwicketAdapter falofAdapter;
	NestedListView lv_batting_list, lv_bowling_list;
	TextView ytb, lb,wide, noball, by, extra, totalruns, wickets, txt_match_over, txt_wkt, txt_run, RR, tv_batting_team;
	
 ArrayList<Batsman_Info> batsmen;
	ArrayList<Bowlers_Data> bowlers;
	ArrayList<Innings_Data> innings;
	ArrayList<FallofWickets_Data> fallofwicket;
	Innings_Data team_B, inningData;
	ChildViewLeague cData;

	View view;
	RequestQueue queue;
	ImageLoader imageLoader;
	String TEAM_ID, strMatch_id;
	ProgressDialog progressDialog;
	SwipeRefreshLayout swipe_refresh_layout;
	ScrollView scrollView1;

	/**
	 * Only the section number is stored here; the team_B, teamid and match_id keys that init reads
	 * are not put by this method. Retaining the instance keeps its fields, such as queue and the
	 * data lists, across activity re-creation.
	 */
	public static FragmentFullScore_SecondTeam newInstance(int sectionNumber) {
		fragment = new FragmentFullScore_SecondTeam();
		fragment.setRetainInstance(true);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.firstteam, container, false);

		list_batsman = (ListView) view.findViewById(R.id.batsman_listing);
		list_bowlers = (ListView) view.findViewById(R.id.bowler_listing);
		list_wickets = (ListView) view.findViewById(R.id.fall_wickets_listing);

		ytb = (TextView) view.findViewById(R.id.ytb);
		extra = (TextView) view.findViewById(R.id.tv_extraruns);
		lb = (TextView) view.findViewById(R.id.tv_lb);
		by = (TextView) view.findViewById(R.id.tv_b);
		wide = (TextView) view.findViewById(R.id.tv_w);
		noball = (TextView) view.findViewById(R.id.tv_nb);
		totalruns = (TextView) view.findViewById(R.id.tv_totalruns);
		wickets = (TextView) view.findViewById(R.id.tv_totalwicket);
		RR = (TextView) view.findViewById(R.id.tv_runrate);

		scrollView1 = (ScrollView) view.findViewById(R.id.scrollView1);
		swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipe_refresh_layout.setColorSchemeResources(R.color.orange_bar, R.color.green, R.color.blue_bar);
		swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// After a fixed 2500 ms delay the reload runs on
				// FragmentMatchDetails_Live_FullScore's static fragment, not on this one, so that
				// field must be set by then. The spinner is stopped right after the request is
				// queued, without waiting for its result.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						FragmentMatchDetails_Live_FullScore.fragment.doNetworkingJobForScoreCard();
						swipe_refresh_layout.setRefreshing(false);
					}
				}, 2500);
			}
		});

		// Pull-to-refresh is only allowed while the scroll view is at the top
		scrollView1.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				int scrollY = scrollView1.getScrollY();
				if (scrollY == 0) {
					swipe_refresh_layout.setEnabled(true);
				} else {
					swipe_refresh_layout.setEnabled(false);
				}
			}
		});

		// init runs after every view lookup because initDataSets writes into these views straight
		// away.
		init();
		return view;
	}

	public void init() {

		Bundle b = getArguments();
		// Without arguments team_B stays null, and initDataSets then shows nothing.
		if (b != null) {
			team_B = (Innings_Data) b.getSerializable("team_B");
			TEAM_ID = b.getString("teamid");
			strMatch_id = b.getString("match_id");
			Log.e("Match id is full score screen", "" + strMatch_id);
		}

		// The queue and loader are fetched once and kept, so a retained instance reuses them.
		if (queue == null) {
			queue = VolleyHandler.getRequestQueue();
		}
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		initDataSets();
	}

	public void initDataSets() {

		// Each list is filled only when its own data is present. Extras, totals and run rate are
		// written only inside the batsmen branch, so an innings with no batsmen list leaves those
		// text views as they were.
		if (team_B != null) {
			bowlers = team_B.getBowlers();
			if (bowlers != null) {
				bowlingAdaptor = new FullScoreCard_FirstTeamBowling(getActivity(), bowlers);
				list_bowlers.setAdapter(bowlingAdaptor);
				bowlingAdaptor.notifyDataSetChanged();
			}
			batsmen = team_B.getBatsmen();
			if (batsmen != null) {
				FirstTeamAdaptor = new FullScrore_FirstTeamAdapter(getActivity(), batsmen);
				list_batsman.setAdapter(FirstTeamAdaptor);
				FirstTeamAdaptor.notifyDataSetChanged();

				extra.setText(team_B.getTotal_extras());
				by.setText(team_B.getByes());
				wide.setText(team_B.getWides());
				noball.setText(team_B.getNo_balls());
				lb.setText(team_B.getLeg_byes());
				totalruns.setText(team_B.getRuns_scored());
				wickets.setText(team_B.getWickets());
				ytb.setText(team_B.getYtb());
			
				// Float.valueOf throws NumberFormatException on non-numeric or null text. Overs
				// are read as overs and balls, e.g. 117 runs over "19.3" gives 6.00. "0" overs
				// gives Infinity, and 0 runs over 0 overs gives NaN, instead of an exception.
				float run = Float.valueOf(team_B.getRuns_scored());
				float over = Helper.oversToDecimal(team_B.getOvers());
				float RunR=run/over;
				// %.02f gives two decimals in the default locale; for example, 150 runs over 20.0
				// gives 7.5, shown as 7.50. The separator can be a comma in some locales.
				RR.setText("" + String.format("%.02f", RunR) + "");

			}
			fallofwicket = team_B.getFow();

			if (fallofwicket != null) {
				falofAdapter = new FullScoreCard_FallofwicketAdapter(getActivity(), fallofwicket);
				list_wickets.setAdapter(falofAdapter);
				falofAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Takes the match id from the league row, resets innings to an empty list and starts a fresh
	 * fetch; the list is replaced again when the response arrives.
	 */
	public void refershScore(ChildViewLeague league) {
		Log.e("I am in score Refresh", "--->");

		cData = league;
		strMatch_id = cData.getStrMatchId();
		Log.e("In Xpects Screen", strMatch_id);

		if (queue == null) {
			queue = VolleyHandler.getRequestQueue();
		}
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		innings = new ArrayList<Innings_Data>();
		doNetworkingJobForScoreCard();
	}

	/**
	 * Called from the success listener with the innings from the response, which may be null;
	 * whatever the data, it ends by dismissing the progress dialog.
	 */
	public void initData() {

		if (innings != null) {
			int counter = -1;
			int size = innings.size();
			Log.e("Innings ", "" + innings.size());
			// Pick the innings batted by this team
			for (int j = 0; j < size; j++) {
				Log.e("Counter......", "Counterrrrrr   " + innings.get(j).getBatting_team());

				// Matching ignores case, so "ab12" equals a TEAM_ID of "AB12". The loop does not
				// stop at a match, so with several matches the last one wins, and a null TEAM_ID
				// matches nothing.
				if (innings.get(j).getBatting_team().equalsIgnoreCase(TEAM_ID)) {
					counter = j;
				}
			}

			// counter >= 0 only when an innings was batted by this team; otherwise nothing is shown.
			if (counter >= 0 && innings.get(counter) != null) {
				bowlers = innings.get(counter).getBowlers();
				if (bowlers != null) {
					bowlingAdaptor = new FullScoreCard_FirstTeamBowling(getActivity(), bowlers);
					list_bowlers.setAdapter(bowlingAdaptor);
					bowlingAdaptor.notifyDataSetChanged();
				}
				batsmen = innings.get(counter).getBatsmen();
				if (batsmen != null) {
					FirstTeamAdaptor = new FullScrore_FirstTeamAdapter(getActivity(), batsmen);
					list_batsman.setAdapter(FirstTeamAdaptor);
					FirstTeamAdaptor.notifyDataSetChanged();

					extra.setText(innings.get(counter).getTotal_extras());
					by.setText(innings.get(counter).getByes());
					wide.setText(innings.get(counter).getWides());
					noball.setText(innings.get(counter).getNo_balls());
					lb.setText(innings.get(counter).getLeg_byes());
					totalruns.setText(innings.get(counter).getRuns_scored());
					wickets.setText(innings.get(counter).getWickets());
					ytb.setText(innings.get(counter).getYtb());
					// Uses the same run-rate arithmetic as initDataSets, so the same parsing and
					// zero-over cases apply here.
					float run = Float.valueOf(innings.get(counter).getRuns_scored());	
					float over = Helper.oversToDecimal(innings.get(counter).getOvers());
					float RunR=run/over;
					RR.setText("" + String.format("%.02f", RunR) + "");

				}
				fallofwicket = innings.get(counter).getFow();
				if (fallofwicket != null) {
					falofAdapter = new FullScoreCard_FallofwicketAdapter(getActivity(), fallofwicket);
					list_wickets.setAdapter(falofAdapter);
					falofAdapter.notifyDataSetChanged();
				}

			}
		}
		dismissProgressDialog();
	}

	// MARK--- Score Card
	public void doNetworkingJobForScoreCard() {
		showProgressDialog();
		// The match id is appended as text, so a null id yields "match_id=null". queue must
		// already have been set by init or refershScore before this call.
		GsonRequest<ScoreCard> myReq = new GsonRequest<ScoreCard>(Request.Method.GET, Constants.BASE_GET_SCORE_CARD + "&match_id=" + strMatch_id, ScoreCard.class, centurysuccessListener(), centuryerrorListener());
		queue.add(myReq);
	}

	private Response.ErrorListener centuryerrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Nothing is done once the screen is gone.
				if (getActivity() == null)
					return;
				dismissProgressDialog();
				// The toast text includes error.getMessage(), which concatenates as "null" when
				// there is no message.
				Helper.showToast(getActivity().getWindow().getContext(), "Size of Response Data for score card" + error.getMessage(), 5, 16);
				Log.e("in Score card", "" + error.getMessage());
			}
		};
	}

	private Response.Listener<ScoreCard> centurysuccessListener() {
		return new Response.Listener<ScoreCard>() {

			@Override
			public void onResponse(ScoreCard response) {
				if (getActivity() == null)
					return;
				// A non-null response hands off to initData, which dismisses the dialog; a null
				// response dismisses it here and shows a toast instead.
				if (response != null) {
					innings = response.getInnings();
					initData();
				} else {
					dismissProgressDialog();
					Helper.showToast(getActivity().getApplicationContext(), "Ooops No Records found for you", 5, 128);
				}
			}
		};
	}

	public void showProgressDialog() {

		// Each call makes a new dialog and overwrites the reference, so dismissProgressDialog only
		// reaches the latest one. This needs an attached activity.
		progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading Score Card");
		progressDialog.show();
	}

	/**
	 * Relies on showProgressDialog having created the dialog first, since progressDialog is
	 * dereferenced without a null check.
	 */
	public void dismissProgressDialog() {
		if (progressDialog.isShowing())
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
