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
import com.belvaria.bean.FallofWickets_Data;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

/**
 * Fall-of-wickets rows. Views are recycled through a ViewHolder stored in the row tag.
 */
public class FullScoreCard_FallofwicketAdapter extends BaseAdapter {

	private Context activity;
	private ArrayList<FallofWickets_Data> data;
	/**
	 * This is static, so every constructor replaces it and all instances share the latest one.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	int i = 0;
	ImageLoader imageLoader = VolleyHandler.getImageLoader();
	ImageView img_user;

	public FullScoreCard_FallofwicketAdapter(Context a,

	ArrayList<FallofWickets_Data> fallwkt)
	{

		activity = a;
		data = fallwkt;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() 

	{

		// size() is never negative, so this always returns size(). An empty list gives no rows.
		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	public Object getItem(int position) 

	{

		// An index outside the list throws IndexOutOfBoundsException.
		return data.get(position);
	}

	public long getItemId(int position)

	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)

	{

		View vi = convertView;
		FallofWickets_Data item = (FallofWickets_Data) getItem(position);

		ViewHolder h;
		/**
		 * The convertView argument is non-null when the ListView asks to
		 * recycle the row layout. In that case only its contents are
		 * updated instead of inflating a new row layout.
		 */

		if (convertView == null) {

				// With a null parent, the layout_* attributes on the row root are ignored.
				vi = inflater.inflate(R.layout.fallof_wickets_list_item, null);

			// here we use the ViewHolder pattern to
			// improve ListView performance
			// well set up the ViewHolder
			h = new ViewHolder();

			h.txt_runs = (TextView) vi.findViewById(R.id.tv_fallwicket_runs);
			h.txt_overs = (TextView) vi.findViewById(R.id.tv_fallwicket_overs);
			h.p_name = (TextView) vi.findViewById(R.id.tv_fallwicket_playername);
			h.orderno = (TextView) vi.findViewById(R.id.tv_fallwicket_sr);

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

		h.p_name.setText(data.get(position).getPlayer_name());
		h.txt_runs.setText( data.get(position).getRuns());
		h.txt_overs.setText(data.get(position).getOver_ball());
		h.orderno.setText(data.get(position).getOrder());

		return vi;
	}


	public static class ViewHolder {

		TextView p_name,txt_runs,txt_overs,orderno;
	}


	
}
