/*
 * Builds a two-page scorecard pager from a list of innings. The constructor picks the team A and
 * team B innings by list position, copies their runs, wickets, overs and short names into static
 * fields, and builds the tab titles from those fields. getItem gives each page fragment its
 * innings object, batting team and the match id. getPageTitle reads the titles prepared in the
 * constructor, and getCount limits how many pages appear.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.fragment.FragmentFullScore_FirstTeam;
import com.quasatec.belvaria.fragment.FragmentFullScore_SecondTeam;
import com.belvaria.bean.Innings_Data;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pages the full scorecard by innings. Page 0 shows the first innings and page 1 shows the second;
 * with more than two innings the pages show the last two.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

	Context mContext;

	private String[] CONTENT;

	ArrayList<Innings_Data> cData;
	/**
	 * Static, so these values are shared across adapter instances; with one innings the B fields
	 * keep whatever an earlier adapter set, or null.
	 */
	public static String RUN_A, WICKET_A, OVERS_A, TEAM_FIRST;
	public static String RUN_B, WICKET_B, OVERS_B, TEAM_SECOND;
	public static String SPACE = " ";
	RequestQueue queue;
	View myview;
	PagerTabStrip titleStrip;
	int dataSizeO = 0, index;
	NetworkImageView imgTeamA, imgTeamB;
	String strTeamA, strMatch_Id, strTeamB;
	Innings_Data teamAData, teamBData;

	public CustomPagerAdapter(FragmentManager fm, Context mContext,
			ArrayList<Innings_Data> cData, int indexs, String strMatch_Id) {
		super(fm);

		this.mContext = mContext;
		this.cData = cData;
		dataSizeO = this.cData.size();
		this.strMatch_Id = strMatch_Id;
		// The last index picks the layout. One innings gives 0 and fills only team A, and two
		// or more innings fill both from the last two.
		index = dataSizeO - 1;

		// With an empty list the index is -1, so neither branch runs and getCount returns 0.
		if (this.cData != null) {
			if (index == 0) {
				teamAData = cData.get(index);
				RUN_A = teamAData.getRuns_scored();
				WICKET_A = teamAData.getWickets();
				OVERS_A = teamAData.getOvers();
				TEAM_FIRST = teamAData.getShort_name();
				strTeamA = teamAData.getBatting_team();
			}
			if (index >= 1) {
				// For example, three innings give index 2, so team A takes cData[1] and team B
				// takes cData[2].
				teamAData = cData.get(index - 1);
				RUN_A = teamAData.getRuns_scored();
				WICKET_A = teamAData.getWickets();
				OVERS_A = teamAData.getOvers();
				TEAM_FIRST = teamAData.getShort_name();
				strTeamA = teamAData.getBatting_team();

				teamBData = cData.get(index);
				RUN_B = teamBData.getRuns_scored();
				WICKET_B = teamBData.getWickets();
				OVERS_B = teamBData.getOvers();
				TEAM_SECOND = teamBData.getShort_name();
				strTeamB = teamBData.getBatting_team();
			}
			// Each title starts with two spaces, so team ABC at 150 runs for 4 wickets in 20.0
			// overs gives "  ABC 150/4 (20.0)". The second title is built even for one innings but
			// is never shown, because getCount stays at 1.
			CONTENT = new String[] {
					"  " + TEAM_FIRST + " " + RUN_A + "/" + WICKET_A + " ("
							+ OVERS_A + ")",
					"  " + TEAM_SECOND + " " + RUN_B + "/" + WICKET_B + " ("
							+ OVERS_B + ")" };
		}

	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;

		Bundle bundle = new Bundle();

		// Only positions 0 and 1 create a fragment, and getCount keeps the pager from asking for
		// any other position, which would get null.
		switch (position) {
		case 0:
			fragment = new FragmentFullScore_FirstTeam();
			bundle.putSerializable("team_A", teamAData);
			bundle.putString("teamid", strTeamA);
			bundle.putString("match_id", strMatch_Id);
			fragment.setArguments(bundle);
			break;

		case 1:
			fragment = new FragmentFullScore_SecondTeam();
			bundle.putSerializable("team_B", teamBData);
			bundle.putString("match_id", strMatch_Id);
			bundle.putString("teamid", strTeamB);
			fragment.setArguments(bundle);
			break;

		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence sb = "";
		Locale l = Locale.getDefault();
		// The title comes from the array built in the constructor, which has two entries, so
		// position must be 0 or 1.
		sb = new SpannableStringBuilder(CONTENT[position]);
		return sb;
	}

	@Override
	public int getCount() {
		// One page per innings, at most two, so a single-innings match shows only the first page.
		return Math.min(dataSizeO, 2);

	}

}
