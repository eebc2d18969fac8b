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
import com.belvaria.bean.Batsman_Info;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

/**
 * Batting rows of the full scorecard, one per Batsman_Info. Views are recycled through a
 * ViewHolder stored in the row tag.
 */
public class FullScrore_FirstTeamAdapter extends BaseAdapter {

	private Context activity;
	private ArrayList<Batsman_Info> data;
	/**
	 * This is static, so every constructor replaces it and all instances share the latest one.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	int i = 0;
	ImageLoader imageLoader = VolleyHandler.getImageLoader();
	ImageView img_user;

	public FullScrore_FirstTeamAdapter(Context a,

	ArrayList<Batsman_Info> batsmen)
	{

		activity = a;
		data = batsmen;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{

		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{

		return data.get(position);
	}

	@Override
	public long getItemId(int position)

	{
		return position;
	}

	/**
	 * Every bound field is set on each call, so a recycled row shows nothing left over from its
	 * previous position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup containr)
	{

		View vi = convertView;
		Batsman_Info item = (Batsman_Info) getItem(position);

		ViewHolder h;
		/**
		 * The convertView argument is non-null when the ListView asks to
		 * recycle the row layout. In that case only its contents are
		 * updated instead of inflating a new row layout.
		 */

		if (convertView == null) {

				// With a null parent, the layout_* attributes on the row root are ignored.
				vi = inflater.inflate(R.layout.firstteam_list_item, null);
			// here we use the ViewHolder pattern to
			// improve ListView performance
			// well set up the ViewHolder
			h = new ViewHolder();
			// Only six holder fields are bound here. The remaining ViewHolder fields stay null.
			h.txt_ball_of_live = (TextView) vi.findViewById(R.id.childrowitems_ball);
			h.txt_fours_live = (TextView) vi.findViewById(R.id.childrowitems_fours);
			h.txt_run_live = (TextView) vi.findViewById(R.id.childrowitems_runs);
			h.txt_sixex_live = (TextView) vi.findViewById(R.id.childrowitems_sixes);	
			h.p_name = (TextView) vi.findViewById(R.id.childrowitems_playername);
			h.howout = (TextView) vi.findViewById(R.id.playernamehowout);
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

		} else 
		{
			vi.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		h.p_name.setText(data.get(position).getPlayer_name());

		// balls faced by the player
		h.txt_ball_of_live.setText(data.get(position).getBalls_faced());

		h.txt_run_live.setText(data.get(position).getRuns_scored());

		h.txt_sixex_live.setText(data.get(position).getSixes_scored());
		h.txt_fours_live.setText(data.get(position).getFours_scored());
		h.howout.setText(data.get(position).getHow_out());

	
		return vi;
	}

	public static class ViewHolder {

		TextView txt_ball_of_live, txt_run_live, txt_sixex_live,
				txt_fours_live, txt_strike, p_name, lb, by, wide, nb, howout,
				extras;

	}

}
