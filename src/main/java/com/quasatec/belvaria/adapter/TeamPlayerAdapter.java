/*
 * Lists squad players in player_dialog_list_item rows, each with a circular network image and text
 * fields for name and batting figures. New rows are inflated once, with their views cached in a
 * ViewHolder in the tag. Every getView call then fills the picture, name, fifties, highest score,
 * hundreds and strike rate from the Squad at that position.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.bean.Squad;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class TeamPlayerAdapter extends BaseAdapter {

	/**
	 * Static and shared by all instances; each constructor replaces it with an inflater from its
	 * own context.
	 */
	private static LayoutInflater inflater = null;

	public Resources res;
	int i = 0;
	/**
	 * Fetched once per instance at construction, before the constructor body runs.
	 */
	ImageLoader imageLoader = VolleyHandler.getImageLoader();

	ImageView img_user;
	private Context activity;
	private ArrayList<Squad> data;

	public TeamPlayerAdapter(Context context, ArrayList<Squad> items) {
		activity = context;
		data = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {

		// Sizes at or below zero give 0, so this equals data.size(); data must be non-null.
		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {

		CircledNetworkImageView img_player_pic;
		TextView txtUserFirstName, txtUserLastName, txtFiftyCount,
				txtHighScoreResult, txtHundredCounts, txtSRResult;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.player_dialog_list_item, null);
			holder = new ViewHolder();

			holder.img_player_pic = (CircledNetworkImageView) vi
					.findViewById(R.id.img_player_pic);
			holder.txtUserFirstName = (TextView) vi
					.findViewById(R.id.txtUserFirstName);
			holder.txtUserLastName = (TextView) vi
					.findViewById(R.id.txtUserLastName);
			holder.txtFiftyCount = (TextView) vi
					.findViewById(R.id.txtFiftyCount);
			holder.txtHighScoreResult = (TextView) vi
					.findViewById(R.id.txtHighScoreResult);
			holder.txtHundredCounts = (TextView) vi
					.findViewById(R.id.txtHundredCounts);
			holder.txtSRResult = (TextView) vi.findViewById(R.id.txtSRResult);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
			// Recycled rows still show the last player's picture. A null URL clears it and cancels
			// its load before the new URL is set.
			holder.img_player_pic.setImageUrl(null, imageLoader);
		}

		Squad details = data.get(position);

		holder.img_player_pic.setImageUrl(details.getPlayer_image(),
				imageLoader);
		holder.txtUserFirstName.setText(details.getName());
		holder.txtFiftyCount.setText(details.getFifties_scored());
		holder.txtHighScoreResult.setText(details.getHighest_runs_scored());
		holder.txtHundredCounts

		.setText(details.getHundreds_scored());
		holder.txtSRResult.setText(details.getStrike_rate());
		return vi;
	}
}
