/*
 * Shows score prediction ranges as a plain list. Each score_prediction_item row holds one
 * TextView, cached in a ViewHolder when the row is first inflated, and gets the score range string
 * of the ScorePredictionBean at its position.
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
import com.belvaria.bean.ScorePredictionBean;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class ScorePredicionRangeAdapter extends BaseAdapter {

	private static LayoutInflater inflater = null;

	public Resources res;
	int i = 0;
	ImageLoader imageLoader = VolleyHandler.getImageLoader();

	ImageView img_user;
	private Context activity;
	private ArrayList<ScorePredictionBean> data;

	public ScorePredicionRangeAdapter(Context context,
			ArrayList<ScorePredictionBean> items) {
		activity = context;
		data = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {

		// Sizes at or below zero collapse to 0, so the result is just data.size(); data must be
		// non-null.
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

		TextView txtScoreRange;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in the tag, so only new rows inflate the
		// layout and look up txtScoreRange.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.score_prediction_item, null);
			holder = new ViewHolder();

			holder.txtScoreRange = (TextView) vi
					.findViewById(R.id.txtScoreRange);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		ScorePredictionBean details = data.get(position);

		holder.txtScoreRange.setText(details.getScore_range());

		return vi;
	}
}
