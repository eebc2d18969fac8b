package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.belvaria.bean.Bowlers_Data;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

/**
 * Bowling rows of the full scorecard, one per Bowlers_Data. Views are recycled through a
 * ViewHolder stored in the row tag.
 */
public class FullScoreCard_FirstTeamBowling extends BaseAdapter {

	private Context activity;
	private ArrayList<Bowlers_Data> data;
	/**
	 * This is static, so every constructor replaces it and all instances share the latest one.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	int i = 0;
	ImageLoader imageLoader = VolleyHandler.getImageLoader();
	ImageView img_user;

	public FullScoreCard_FirstTeamBowling(Context a,

	ArrayList<Bowlers_Data> bowlers)
	{

		activity = a;
		data = bowlers;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() 

	{

		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	public Object getItem(int position) 

	{

		return data.get(position);
	}

	public long getItemId(int position)

	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)

	{

		View vi = convertView;
		Bowlers_Data item = (Bowlers_Data) getItem(position);

		ViewHolder h;
		/**
		 * The convertView argument is non-null when the ListView asks to
		 * recycle the row layout. In that case only its contents are
		 * updated instead of inflating a new row layout.
		 */

		if (convertView == null) {

				// With a null parent, the layout_* attributes on the row root are ignored.
				vi = inflater.inflate(R.layout.bowling_list_item, null);

			// here we use the ViewHolder pattern to
			// improve ListView performance
			// well set up the ViewHolder
			h = new ViewHolder();

			h.txt_boller = (TextView) vi.findViewById(R.id.bowlername);
			h.txt_bowler_wide = (TextView) vi.findViewById(R.id.bowler_wide);
			h.txt_bowler_runs = (TextView) vi.findViewById(R.id.bowler_runs);
			h.txt_bowler_wkt = (TextView) vi.findViewById(R.id.bowler_wickets);
			h.txt_over_all = (TextView) vi.findViewById(R.id.bowler_overs);
			
			h.txt_over_maiden= (TextView) vi.findViewById(R.id.bowler_madan);
			h.txt_noball = (TextView) vi.findViewById(R.id.bowler_noballs);
			// store the holder with the view.
			vi.setTag(h);

		}

		else {
			// just use the viewHolder
			h = (ViewHolder) vi.getTag();

		}
		
		
		// Both branches set a color because a recycled row keeps its previous background. Odd rows
		// are grey and even rows are white.
		if (position % 2 == 1)
		{

			vi.setBackgroundColor(Color.parseColor("#ededed"));

		} else {
			vi.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		h.txt_boller.setText(data.get(position).getPlayer_name());
		h.txt_bowler_runs.setText(data.get(position).getRuns_conceded());

		/*
		 * code for the calculation of the economy of the bowlers
		 */
		if (!data.get(position).getRuns_conceded().isEmpty() && !data.get(position).getOvers_bowled().isEmpty())
		{
			int conceded_runs;
			float ball_noofovers;

			conceded_runs = new Integer(data.get(position).getRuns_conceded());
			// Overs count as overs and balls, so a part over such as "3.1" reads as 3 overs and a ball.
			ball_noofovers = Helper.oversToDecimal(data.get(position).getOvers_bowled());
			if (conceded_runs > 0 && ball_noofovers > 0) {
				h.txt_bowler_wide.setText(String.format("%.02f", conceded_runs / ball_noofovers));
			}

		}

		h.txt_bowler_wkt.setText(data.get(position).getWickets_taken());
		h.txt_over_all.setText(data.get(position).getOvers_bowled());
		h.txt_over_maiden.setText(data.get(position).getMaidens_bowled());
		h.txt_noball.setText(data.get(position).getNo_balls());
		h.txt_bowler_wide.setText(data.get(position).getWides());

		return vi;
	}


	public static class ViewHolder {

		TextView txt_boller, txt_bowler_wide,txt_bowler_runs,txt_bowler_wkt
		,txt_over_all,txt_over_maiden,
		txt_noball;
		
	}

}
