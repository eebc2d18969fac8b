/*
 * Shows one row per stats category with the leading entry's photo, name, team short name and
 * score, plus a cap badge for two of the categories. getView inflates topstats_item once, keeps
 * its views in a ViewHolder stored as the tag, and rebinds recycled rows. Tapping the photo opens
 * a player profile for that leading entry. Tapping the row opens the full list of entries for the
 * category. Both taps add a fragment to the container view through the fragment manager passed in.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.fragment.FragmentPlayerProfile;
import com.quasatec.belvaria.fragment.FragmentTop_Scorer;
import com.belvaria.bean.TopStats;
import com.belvaria.bean.TopStatsDetails;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class BestXpectsAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<TopStats> data;
	private static LayoutInflater inflater = null;
	public Resources res;
	int i = 0;
	/**
	 * The click listeners add their fragments into R.id.container through this manager.
	 */
	FragmentManager manager;
	ImageView img_user;

	ImageLoader imageLoader = VolleyHandler.getImageLoader();

	public BestXpectsAdapter(Context activit, FragmentManager manag,
			ArrayList<TopStats> s_info) {
		activity = activit;
		data = s_info;
		manager = manag;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size() <= 0 ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final so the row click listener can read it to pick the category label.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		stats = (TopStats) getItem(position);
		ViewHolder hold = null;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.topstats_item, null);
			hold = new ViewHolder();
			hold.sports_leaderbord_tab_iv_user_pic = (CircledNetworkImageView) vi
					.findViewById(R.id.sports_leaderbord_tab_iv_user_pic);

			hold.sports_leaderbord_tab_tv_user_name = (TextView) vi
					.findViewById(R.id.user_name);
			hold.layout = (RelativeLayout) vi
					.findViewById(R.id.relativeLayoutparenttop);

			hold.sports_leaderbord_tab_tv_user_team = (TextView) vi
					.findViewById(R.id.sports_leaderbord_tab_tv_user_team);
			hold.sports_type = (TextView) vi.findViewById(R.id.sports_type);

			hold.tv1 = (ImageView) vi.findViewById(R.id.tv1);

			hold.sports_leaderbord_tab_tv_stat = (TextView) vi
					.findViewById(R.id.sports_leaderbord_tab_tv_stat);
			vi.setTag(hold);
		} else {
			hold = (ViewHolder) vi.getTag();
			// clear the recycled image before loading the new one
			hold.sports_leaderbord_tab_iv_user_pic.setImageUrl(null,
					imageLoader);
		}

		hold.sports_type.setText(stats.getCategory());
		// The first entry of the category's list is the one shown; an empty list makes get(0)
		// throw IndexOutOfBoundsException.
		final TopStatsDetails details = stats.getTop().get(0);

		// category 1 and 2 get a cap badge
		if (stats.getCat_id().equalsIgnoreCase("1")) {
			// Visibility is set in each branch because a recycled row may be showing another
			// category's badge. A cat_id of "1" gets the orange cap and "2" the purple one, with
			// case ignored.
			hold.tv1.setVisibility(View.VISIBLE);
			hold.tv1.setImageResource(R.drawable.orange_cap);
		} else if (stats.getCat_id().equalsIgnoreCase("2")) {
			hold.tv1.setVisibility(View.VISIBLE);
			hold.tv1.setImageResource(R.drawable.purple_cap);
		} else {
			hold.tv1.setVisibility(View.GONE);
		}

		hold.sports_leaderbord_tab_iv_user_pic.setImageUrl(
				details.getPlayer_image(), imageLoader);
		hold.sports_leaderbord_tab_tv_user_name.setText(details.getName()
				+ " ,");
		hold.sports_leaderbord_tab_tv_user_team.setText(details
				.getShort_name());
		hold.sports_leaderbord_tab_tv_stat.setText(details.getScore());

		// Captured as a final local along with details, so each listener keeps the entries of the
		// row it was bound with, even after the stats field moves on to another row.
		final ArrayList<TopStatsDetails> myDetails = stats.getTop();

		hold.sports_leaderbord_tab_iv_user_pic
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The profile fragment receives the leading entry's player id under
						// "top_id" and the marker "topstate" under "TopPro".
						Fragment mfragment = new FragmentPlayerProfile();
						Bundle b = new Bundle();
						String p_id = details.getPlayer_id();
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putString("top_id", p_id);
						b.putString("TopPro", "topstate");
						mfragment.setArguments(b);
						// add places the new fragment over whatever is already in the container
						// rather than replacing it.
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();

					}
				});

		hold.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The entry list is passed as a Serializable together with a label naming the
				// row's position: 0 becomes "one", 1 becomes "two" and so on up to 5, which
				// becomes "six". A tap on any row past position 5 does nothing.
				Fragment mfragment = new FragmentTop_Scorer();
				Bundle b = new Bundle();
				if (position == 0) {
					if (myDetails != null) {
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putSerializable("TopScorer", myDetails);
						b.putString("cat", "one");
						mfragment.setArguments(b);
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();
					}
				} else if (position == 1) {
					if (myDetails != null) {
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putSerializable("TopScorer", myDetails);
						b.putString("cat", "two");
						mfragment.setArguments(b);
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();
					}
				} else if (position == 2) {
					if (myDetails != null) {
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putSerializable("TopScorer", myDetails);
						b.putString("cat", "three");
						mfragment.setArguments(b);
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();
					}
				} else if (position == 3) {
					if (myDetails != null) {
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putSerializable("TopScorer", myDetails);
						b.putString("cat", "four");
						mfragment.setArguments(b);
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();
					}

				} else if (position == 4) {
					if (myDetails != null) {
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putSerializable("TopScorer", myDetails);
						b.putString("cat", "five");
						mfragment.setArguments(b);
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();
					}

				} else if (position == 5) {
					if (myDetails != null) {
						FragmentTransaction mtransaction = manager
								.beginTransaction();
						b.putSerializable("TopScorer", myDetails);
						b.putString("cat", "six");
						mfragment.setArguments(b);
						mtransaction.add(R.id.container, mfragment);
						mtransaction.commit();
					}

				}

			}
		});

		return vi;
	}
	/**
	 * Rewritten by every getView call, so it holds only the row bound last; code outside getView
	 * cannot rely on it for a given position.
	 */
	TopStats stats;

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		TextView sports_leaderbord_tab_tv_user_name;
		RelativeLayout layout;
		TextView sports_leaderbord_tab_tv_user_team;
		TextView sports_leaderbord_tab_tv_stat;
		TextView sports_type;
		ImageView tv1;
		CircledNetworkImageView sports_leaderbord_tab_iv_user_pic;

	}

}
