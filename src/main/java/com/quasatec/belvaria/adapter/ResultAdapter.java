/*
 * Binds a list of match results to rows of the result_item layout for a ListView. The constructor
 * stores the list and gets an inflater and the shared Volley image loader. getView inflates each
 * new row once and caches its child views in a ViewHolder kept as the view tag. On every call it
 * fills the row from the Result at that position: team logos and names, innings figures, venue and
 * date, result text and man-of-the-match name. The result id decides which of two winner markers
 * is visible.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.belvaria.bean.Result;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {

	/**
	 * Static, so every instance shares it; each constructor call replaces it with an inflater from
	 * the newest context.
	 */
	private static LayoutInflater inflater = null;

	public Resources res;
	int i = 0;
	ImageView img_user;
	ArrayList<Result> results;

	Context context;
	ImageLoader imageLoader;

	public ResultAdapter(Context ctx, ArrayList<Result> data) {
		context = ctx;
		results = data;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// In a new instance imageLoader is still null here, so this always fetches the loader from
		// VolleyHandler.
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

	}

	public int getCount() {

		return results.size();
	}

	public Object getItem(int position) {
		return results.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {

		NetworkImageView imgTeamA, imgTeamB;
		TextView txtTeamA, txtTeamAOvers, txtTeamARuns, txtTeamAWkts,
				txtTeamB, txtTeamBOvers, txtTeamBRuns, txtTeamBWkts,
				txtMatchLocation, txtMatchResult, txtManOfTheMatch;

		ImageView imgWinner1, imgWinner2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		final Result result = results.get(position);
		// Only a fresh row pays for inflation and findViewById. Recycled rows reuse the ViewHolder
		// in the tag, which relies on every view handed back here having come from this branch.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.result_item, null);
			holder = new ViewHolder();
			holder.imgTeamA = (NetworkImageView) vi.findViewById(R.id.imgTeamA);
			holder.imgTeamB = (NetworkImageView) vi.findViewById(R.id.imgTeamB);
			holder.txtManOfTheMatch = (TextView) vi
					.findViewById(R.id.txtManOfTheMatch);

			holder.txtMatchLocation = (TextView) vi
					.findViewById(R.id.txtMatchLocation);
			holder.txtMatchResult = (TextView) vi
					.findViewById(R.id.txtMatchResult);
			holder.txtTeamA = (TextView) vi.findViewById(R.id.txtTeamA);
			holder.txtTeamAOvers = (TextView) vi.findViewById(R.id.txtTeamAOvers);
			holder.txtTeamARuns = (TextView) vi.findViewById(R.id.txtTeamARuns);
			holder.txtTeamAWkts = (TextView) vi.findViewById(R.id.txtTeamAWkts);
			holder.txtTeamB = (TextView) vi.findViewById(R.id.txtTeamB);
			holder.txtTeamBOvers = (TextView) vi.findViewById(R.id.txtTeamBOvers);
			holder.txtTeamBRuns = (TextView) vi.findViewById(R.id.txtTeamBRuns);
			holder.txtTeamBWkts = (TextView) vi.findViewById(R.id.txtTeamBWkts);
			holder.imgWinner1 = (ImageView) vi.findViewById(R.id.imgWinner1);
			holder.imgWinner2 = (ImageView) vi.findViewById(R.id.imgWinner2);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
			// Recycled rows still hold the previous match's logos. Setting a null URL clears them
			// and drops any pending load before the new URLs are set below.
			holder.imgTeamA.setImageUrl(null, imageLoader);
			holder.imgTeamB.setImageUrl(null, imageLoader);
		}
		holder.imgTeamA.setImageUrl(result.getHome_team_logo(), imageLoader);
		holder.imgTeamB.setImageUrl(result.getAway_team_logo(), imageLoader);
		holder.txtTeamA.setText(result.getHome_team_name());
		// Selecting the TextView is what lets text with marquee ellipsizing scroll, so a long team
		// name can run across if the layout asks for it.
		holder.txtTeamA.setSelected(true);
		holder.txtTeamB.setText(result.getAway_team_name());
		holder.txtTeamB.setSelected(true);
		holder.txtTeamAOvers.setText(result.getHome_score_overs());
		holder.txtTeamARuns.setText(result.getHome_score_runs());
		holder.txtTeamAWkts.setText(result.getHome_score_wickets());
		holder.txtTeamBOvers.setText(result.getAway_score_overs());
		holder.txtTeamBRuns.setText(result.getAway_score_runs());
		holder.txtTeamBWkts.setText(result.getAway_score_wickets());
		holder.txtMatchLocation.setText(result.getVenue() + " "
				+ result.getFull_date());
		holder.txtMatchLocation.setSelected(true);
		holder.txtMatchResult.setText(result.getResult_text());
		holder.txtManOfTheMatch.setText(" Man of The Match* "
				+ result.getMom_name());
		// Result id "1" shows imgWinner1 (home side) and "3" shows imgWinner2 (away side); any
		// other id hides both. Every branch sets both views because a recycled row keeps its
		// previous visibility. The id must be non-null, since equals is called on it.
		if (result.getResult_id().equals("1")) {
			holder.imgWinner1.setVisibility(View.VISIBLE);
			holder.imgWinner2.setVisibility(View.GONE);
		} else if (result.getResult_id().equals("3")) {
			holder.imgWinner1.setVisibility(View.GONE);
			holder.imgWinner2.setVisibility(View.VISIBLE);
		} else {
			holder.imgWinner1.setVisibility(View.GONE);
			holder.imgWinner2.setVisibility(View.GONE);
		}
		// This only writes the matching Constants.RESULTS entry to the log; nothing from the map
		// reaches the row.
		if (Constants.RESULTS
				.containsKey(result.getResult_id())) {
			// Getting the value from the HashMap
			Log.e("Value from HashMap",
					"" +
							Constants.RESULTS
									.get(result.getResult_id()));
		}

		return vi;
	}
}
