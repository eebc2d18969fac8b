/*
 * Fetches one match's full score card and hands its innings list to a CustomPagerAdapter that
 * drives a ViewPager under a PagerTabStrip. onCreateView reads the match and data-set count from
 * the arguments, shows a progress dialog, queues a GET request on the shared Volley queue and
 * wires the pager. When the response arrives, the success listener stores the innings and calls
 * setAdapter, which builds the adapter and jumps to the last innings. Error and null responses
 * dismiss the dialog and show a toast instead.
 */
package com.quasatec.belvaria.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.CustomPagerAdapter;
import com.quasatec.belvaria.customview.NestedListView;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Innings_Data;
import com.belvaria.bean.ScoreCard;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentMatchDetails_Live_FullScore extends BaseFragment {
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Holds the most recent instance: newInstance assigns it and onCreateView reassigns it to
	 * whichever instance built its view last.
	 */
	public static FragmentMatchDetails_Live_FullScore fragment;
	ChildViewLeague cData;
	ProgressDialog progressDialog;
	String strMatch_id;
	View view;
	RequestQueue queue;
	ImageLoader imageLoader;
	TextView tv_batting_team, txt_match_over, txt_run, txt_wkt;
	NestedListView lv_batting_list, lv_bowling_list;
	ArrayList<Innings_Data> innings;
	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	/**
	 * Static, so every instance shares it; it is read from the "dataSize" argument and passed on
	 * to the pager adapter.
	 */
	static int sizeOfDataSets = 0;
	PagerTabStrip titleStrip;
	ImageView FullLive_Score;

	/**
	 * Only the section number is stored here, so callers that need a match must add "teamDetails"
	 * and "dataSize" to the arguments themselves; setRetainInstance keeps this instance across
	 * configuration changes.
	 */
	public static FragmentMatchDetails_Live_FullScore newInstance(int sectionNumber) {
		fragment = new FragmentMatchDetails_Live_FullScore();
		fragment.setRetainInstance(true);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);

		return fragment;
	}

	public FragmentMatchDetails_Live_FullScore() {
	}

	@Override
	public String getTagText() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("Bundle", "" + savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fulllive_score, container, false);
		fragment = this;
		titleStrip = (PagerTabStrip) view.findViewById(R.id.pager_tab_strip);
		queue = VolleyHandler.getRequestQueue();
		Bundle b = getArguments();
		Log.e("Bundle get Arguments onCreateViews", "" + b);
		Log.e("Bundle get Arguments", "" + b);
		// When arguments exist, "teamDetails" must hold a ChildViewLeague, because its match id is
		// read with no null check.
		if (b != null) {
			cData = (ChildViewLeague) b.getSerializable("teamDetails");
			sizeOfDataSets = b.getInt("dataSize");
			strMatch_id = cData.getStrMatchId();
			Log.e("In Xpects ScreenVVVVV", strMatch_id);
		}
		doNetworkingJobForScoreCard();
		// The request above completes asynchronously on the main thread, so this empty list is in
		// place before the success listener replaces it.
		innings = new ArrayList<>();

		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setOffscreenPageLimit(1); // to prevent destroying view, when swipe out and in, which prevent
												// recreation of view.

		mViewPager.setCurrentItem(sizeOfDataSets - 1);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@SuppressLint({ "NewApi" })
			@Override
			public void onPageSelected(int position) {
				// Whatever page is chosen, the first and last strip children drop to half opacity
				// and the second and second-to-last become fully opaque; with three children,
				// index 1 is set opaque twice and indices 0 and 2 are dimmed.
				int viewsCount = titleStrip.getChildCount();
				titleStrip.setTextColor(Color.WHITE);
				titleStrip.getChildAt(0).setAlpha(0.5f);
				titleStrip.getChildAt(1).setAlpha(1.0f);
				titleStrip.getChildAt(viewsCount - 2).setAlpha(1.0f);
				titleStrip.getChildAt(viewsCount - 1).setAlpha(0.5f);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		return view;
	}

	/**
	 * Reads the same arguments as onCreateView but starts no request.
	 */
	public void init() {

		Bundle b = getArguments();
		if (b != null) {
			cData = (ChildViewLeague) b.getSerializable("teamDetails");
			sizeOfDataSets = b.getInt("dataSize");
			strMatch_id = cData.getStrMatchId();
			Log.e("In Xpects Screen", strMatch_id);
		}

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Does nothing for a null or empty list; otherwise it builds a new adapter on each call and
	 * selects the last innings, e.g. two innings give current item 1.
	 */
	public void setAdapter() {

		if (innings != null) {
			if (innings.size() > 0) {
				mCustomPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), getActivity(), innings,
						sizeOfDataSets, strMatch_id);

				mViewPager.setAdapter(mCustomPagerAdapter);

				mViewPager.setCurrentItem(innings.size() - 1);
				mCustomPagerAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * The match id is appended as a query parameter and GsonRequest parses the body into a
	 * ScoreCard before calling one of the two listeners.
	 */
	public void doNetworkingJobForScoreCard() {
		showProgressDialog();
		GsonRequest<ScoreCard> myReq = new GsonRequest<ScoreCard>(Request.Method.GET,
				Constants.BASE_GET_SCORE_CARD + "&match_id=" + strMatch_id, ScoreCard.class, centurysuccessListener(),
				centuryerrorListener());
		queue.add(myReq);
	}

	/**
	 * Each call creates a new dialog and overwrites the field, so only the newest dialog can be
	 * dismissed through it.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this.getActivity().getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading Score Card");
		progressDialog.show();
	}
	/**
	 * Requires showProgressDialog to have run first, since the field is read without a null check.
	 */
	public void dismissProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The dialog is dismissed before the detached check, so it closes even after the fragment has
	 * left its activity.
	 */
	private Response.ErrorListener centuryerrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				if (getActivity() == null)
					return;
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data for score card" + error.getMessage(), 5L,
						Gravity.CENTER_VERTICAL);
				Log.e("in Score card", "" + error.getMessage());

			}
		};
	}

	/**
	 * A detached fragment returns early without dismissing the dialog; a non-null response
	 * replaces innings before setAdapter reads it.
	 */
	private Response.Listener<ScoreCard> centurysuccessListener() {
		return new Response.Listener<ScoreCard>() {

			@Override
			public void onResponse(ScoreCard response) {
				if (getActivity() == null)
					return;
				if (response != null) {
					innings = response.getInnings();
					setAdapter();
					dismissProgressDialog();
				} else {
					dismissProgressDialog();
					Helper.showToast(getActivity().getApplicationContext(), "Ooops No Records found for you",
							5L, Gravity.CLIP_VERTICAL);
				}

			}
		};
	}
}
