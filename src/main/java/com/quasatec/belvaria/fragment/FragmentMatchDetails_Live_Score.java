/*
 * Shows a compact live score for one match: team name and logo, runs, wickets, overs, extras,
 * batting and bowling lists and the first fall-of-wicket entry of one chosen innings. onCreateView
 * inflates the layout, then init reads the match and queues the quick-score request, initView
 * binds the widgets and the score-card button, and initData fills them. Because the request is
 * asynchronous, the first initData sees the empty innings list and only dismisses the dialog; the
 * success listener later stores the response's innings and calls initData again. refershScore
 * repeats the request for other match data, and the score-card button opens the full score card
 * once data has been shown.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.BatttingLiveAdapter;
import com.quasatec.belvaria.adapter.BollingLiveAdapter;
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

public class FragmentMatchDetails_Live_Score extends BaseFragment {
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Points to the latest instance created by newInstance or whose view was inflated.
	 */
	public static FragmentMatchDetails_Live_Score fragment;
	ChildViewLeague cData;
	ProgressDialog progressDialog;
	String strMatch_id;
	View view;
	RequestQueue queue;
	ImageLoader imageLoader;
	TextView tv_batting_team, txt_match_over, txt_run, txt_wkt, txtExtraRun, txtRuns, txtOver, txtPlayerName,
			txt_sep, txt_f_sep, txt_f_close, txtBracketEnd, txtBracketStart;
	NestedListView lv_batting_list, lv_bowling_list;
	NetworkImageView img_batting_team;
	ArrayList<Innings_Data> innings;
	ImageView imgScoreCard;
	/**
	 * Static and shared by all instances; initData sets it from the shown innings' id and the
	 * score-card button passes it as "dataSize".
	 */
	static int sizeOfDataSets = 0;
	public static FragmentMatchDetails_Live_Score newInstance(int sectionNumber) {
		fragment = new FragmentMatchDetails_Live_Score();
		fragment.setRetainInstance(true);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);

		return fragment;
	}

	public FragmentMatchDetails_Live_Score() {
	}

	@Override
	public String getTagText() {
		return null;
	}

	BatttingLiveAdapter battingAdaptor;
	BollingLiveAdapter bowlingAdaptor;
	ArrayList<Batsman_Info> batsmen;
	ArrayList<Bowlers_Data> bowlers;
	/**
	 * Becomes true once an innings with a non-null id is displayed and is not reset afterwards,
	 * including by refershScore.
	 */
	private boolean isHavingData = false;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.sports_score_card, container, false);
		fragment = this;
		init();
		initView();
		initData();

		return view;
	}

	/**
	 * The queue and image loader are fetched only when null, so a retained instance keeps the ones
	 * it already has; "match_details" must hold a ChildViewLeague when arguments exist.
	 */
	public void init() {

		Bundle b = getArguments();
		if (b != null) {
			cData = (ChildViewLeague) b.getSerializable("match_details");
			strMatch_id = cData.getStrMatchId();
			Log.e("In Xpects Screen", strMatch_id);
		}
		if (queue == null)
			queue = VolleyHandler.getRequestQueue();
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

		innings = new ArrayList<>();
		doNetworkingJobForScoreCard();

	}

	/**
	 * Same sequence as init but takes the match from the caller; the views must already be bound,
	 * because initData writes to them when the response arrives.
	 */
	public void refershScore(ChildViewLeague data) {
		Log.e("I am in score Refresh", "--->");
		cData = data;
		strMatch_id = cData.getStrMatchId();
		Log.e("In Xpects Screen", strMatch_id);
		if (queue == null)
			queue = VolleyHandler.getRequestQueue();
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

		innings = new ArrayList<>();
		doNetworkingJobForScoreCard();
	}

	/**
	 * Must run after the layout is inflated, as every lookup goes through the view field.
	 */
	public void initView() {
		lv_batting_list = (NestedListView) view.findViewById(R.id.lv_batting_list);
		lv_bowling_list = (NestedListView) view.findViewById(R.id.lv_bowling_list);
		tv_batting_team = (TextView) view.findViewById(R.id.tv_batting_team);
		txt_match_over = (TextView) view.findViewById(R.id.txt_match_over);
		txt_run = (TextView) view.findViewById(R.id.txt_run);
		txt_wkt = (TextView) view.findViewById(R.id.txt_wkt);
		txtExtraRun = (TextView) view.findViewById(R.id.txtExtraRun);
		txtRuns = (TextView) view.findViewById(R.id.txtRuns);
		txtOver = (TextView) view.findViewById(R.id.txtOver);
		txtPlayerName = (TextView) view.findViewById(R.id.txtPlayerName);
		img_batting_team = (NetworkImageView) view.findViewById(R.id.img_batting_team);
		txt_sep = (TextView) view.findViewById(R.id.txt_sep);
		txt_f_sep = (TextView) view.findViewById(R.id.txt_f_sep);
		txt_f_close = (TextView) view.findViewById(R.id.txt_f_close);
		txtBracketEnd = (TextView) view.findViewById(R.id.txtBracketEnd);
		txtBracketStart = (TextView) view.findViewById(R.id.txtBracketStart);
		imgScoreCard = (ImageView) view.findViewById(R.id.imgScoreCard);
		Log.e("BaseFragmentLive", "Team id is " + strMatch_id);
		imgScoreCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The bundle keys match those the full score fragment reads: "teamDetails" for the
				// match and "dataSize" for the count.
				if (isHavingData) {
					Bundle bundle = new Bundle();
					bundle.putInt(Constants.TAG, Constants.FULLSCORE_CARD);
					bundle.putSerializable("teamDetails", cData);
					bundle.putString("comingFrom", "live_score");
					bundle.putInt("dataSize", sizeOfDataSets);

					final Intent intent = new Intent(getActivity(), BaseFragmentContainer.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Toast.makeText(mContext,"This match has not started yet !!!",Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Picks which innings to show: one innings gives index 0, exactly two give index 1, and three
	 * or more fall back to index 0 since only size 2 changes the counter.
	 */
	public void initData() {

		if (innings != null) {
			int size = innings.size();
			int counter = 0;
			Log.e("Innings ", "" + innings.size());
			if (size > 0) {
				// with two innings, show the second one
				if (size == 2) {
					counter = 1;
				}
				if (innings.get(counter) != null) {
					if (innings.get(counter).getId() != null) {
						isHavingData = true;
						// The id must be numeric text, e.g. "2" stores 2; anything else makes
						// parseInt throw.
						sizeOfDataSets = Integer.parseInt(innings.get(counter).getId());
					}
					if (innings.get(counter).getTotal_extras() != null) {
						txtExtraRun.setText(innings.get(counter).getTotal_extras());
					}
					tv_batting_team.setText(innings.get(counter).getShort_name());
					txt_wkt.setText(innings.get(counter).getWickets());
					// Separators are made visible only when runs or overs hold non-empty text, and
					// nothing here hides them again.
					if (innings.get(counter).getRuns_scored() != null
							&& !innings.get(counter).getRuns_scored().equalsIgnoreCase(""))
						txt_sep.setVisibility(View.VISIBLE);
					txt_run.setText(innings.get(counter).getRuns_scored());
					// for over
					if (innings.get(counter).getOvers() != null
							&& !innings.get(counter).getOvers().equalsIgnoreCase("")) {
						txt_f_sep.setVisibility(View.VISIBLE);
						txt_f_close.setVisibility(View.VISIBLE);
					}
					txt_match_over.setText(innings.get(counter).getOvers());
					// Loaded through the shared Volley image loader fetched in init.
					img_batting_team.setImageUrl(innings.get(counter).getLogo(), imageLoader);
					bowlers = innings.get(counter).getBowlers();
					if (bowlers != null) {
						bowlingAdaptor = new BollingLiveAdapter(getActivity(), bowlers);
						lv_bowling_list.setAdapter(bowlingAdaptor);
						bowlingAdaptor.notifyDataSetChanged();
					}
					batsmen = innings.get(counter).getBatsmen();
					if (batsmen != null) {
						battingAdaptor = new BatttingLiveAdapter(getActivity(), batsmen);
						lv_batting_list.setAdapter(battingAdaptor);
						battingAdaptor.notifyDataSetChanged();
					}
					// Only the first fall-of-wicket entry is shown, and the bracket views appear
					// only when the list is non-empty.
					ArrayList<FallofWickets_Data> fows = innings.get(counter).getFow();
					if (fows != null && !fows.isEmpty()) {
						txtRuns.setText(fows.get(0).getRuns());
						txtBracketStart.setVisibility(View.VISIBLE);
						txtOver.setText(fows.get(0).getOver_ball());
						txtBracketEnd.setVisibility(View.VISIBLE);
						txtPlayerName.setText(fows.get(0).getPlayer_name());
					}

				}
			}
		}
		// Runs whether or not any innings was shown, which also closes the dialog on the first
		// pass with an empty list.
		dismissProgressDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Same pattern as the full score card request, but against the quick-score endpoint.
	 */
	public void doNetworkingJobForScoreCard() {
		showProgressDialog();
		GsonRequest<ScoreCard> myReq = new GsonRequest<ScoreCard>(Request.Method.GET,
				Constants.GET_QUICK_SCORE + "&match_id=" + strMatch_id, ScoreCard.class, centurysuccessListener(),
				centuryerrorListener());
		queue.add(myReq);
	}

	/**
	 * Unlike the full score fragment, a detached fragment returns here before the dialog is
	 * dismissed.
	 */
	private Response.ErrorListener centuryerrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (getActivity() == null)
					return;
				dismissProgressDialog();
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data for score card" + error.getMessage(), 5L,
						Gravity.CENTER_VERTICAL);
				Log.e("in Score card", "" + error.getMessage());

			}
		};
	}

	/**
	 * Replaces the field with a new dialog on every call; the activity must be attached, as its
	 * window context is used.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this.getActivity().getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading Score Card");
		progressDialog.show();
	}

	/**
	 * Requires a prior showProgressDialog call, because the field is read without a null check.
	 */
	public void dismissProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * A non-null response replaces innings and initData redraws from it and dismisses the dialog;
	 * a null response only shows a toast and dismisses.
	 */
	private Response.Listener<ScoreCard> centurysuccessListener() {
		return new Response.Listener<ScoreCard>() {

			@Override
			public void onResponse(ScoreCard response) {
				if (getActivity() == null)
					return;
				if (response != null) {
					innings = response.getInnings();
					initData();
				} else {
					Helper.showToast(getActivity().getApplicationContext(), "Ooops No Records found for you",
							5L, Gravity.CLIP_VERTICAL);
					dismissProgressDialog();
				}

			}
		};
	}
}
