/*
 * Shows a ranked list of TopStatsDetails in top_scorer_item rows with picture, name, team short
 * name and score, plus a stat label chosen from the category given at construction. getView reuses
 * rows through a ViewHolder tag and shows the cap image only at position 0.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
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
import com.belvaria.bean.TopStatsDetails;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class TopScorerAdapter extends BaseAdapter{
	LayoutInflater inflater;
	ArrayList<TopStatsDetails> data;
	ImageLoader	imageLoader	= VolleyHandler.getImageLoader();
	TopStatsDetails details;
	String category;
	Context context;
	
	public TopScorerAdapter(Context c, String category,
			ArrayList<TopStatsDetails> details) {
		this.data=details;
		this.category=category;
		this.context=c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the TopStatsDetails at that position, which getView casts back.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View 		vi 			= convertView;
		ViewHolder 	holder;
		details=(TopStatsDetails) getItem(position);
		
		if (vi == null) {
			// Inflating with the parent but attachToRoot false gives the row the parent's layout
			// params without adding it to the parent; the ListView adds the row itself.
			vi=inflater.inflate(R.layout.top_scorer_item, parent, false);
			holder = new ViewHolder();
			holder.user_pic 		= (CircledNetworkImageView) vi.findViewById(R.id.iv_user_pic);
			holder.user_name 		= (TextView) 				vi.findViewById(R.id.topscorer_user_name);
			holder.user_team 		= (TextView)				vi.findViewById(R.id.topscorer_tv_user_team);
			holder.sports_type 		= (TextView) 				vi.findViewById(R.id.topsports_type);
			holder.tv_stat 			= (TextView)				vi.findViewById(R.id.topscorer_state);
			holder.cap				= (ImageView)				vi.findViewById(R.id.iv_cap);
			// sports_type and type both point at the same topsports_type view, and the category
			// label is written through type.
			holder.type				= (TextView) 				vi.findViewById(R.id.topsports_type);
			vi.setTag(holder);
		}else
			holder = (ViewHolder) vi.getTag();

		if(position==0)
			holder.cap.setVisibility(View.VISIBLE);
		
		// The category is matched case-insensitively against "one" to "six", so "TWO" gives
		// "Wickets Taken". Any other value leaves the label as the layout or a recycled row had
		// it.
		if(category.equalsIgnoreCase("one"))
			holder.type.setText("Runs");
			
		if(category.equalsIgnoreCase("two"))
			holder.type.setText("Wickets Taken");
		
		if(category.equalsIgnoreCase("three"))
			holder.type.setText("Highest S.R.");
		
		if(category.equalsIgnoreCase("four"))
			holder.type.setText("Bowling Economy");
		
		if(category.equalsIgnoreCase("five"))
			holder.type.setText("Sixes");
		
		if(category.equalsIgnoreCase("six"))
			holder.type.setText("Fours");
		
		// Recycled rows may still show the cap from row 0, so every other position hides it again
		// with GONE.
		if(position!=0)
			holder.cap.setVisibility(View.GONE);
		holder.user_pic.setImageUrl(data.get(position).getPlayer_image(), imageLoader);
		holder.user_name.setText(data.get(position).getName());
		holder.user_team.setText(data.get(position).getShort_name());
		holder.tv_stat.setText(data.get(position).getScore());
		
		return vi;
	}
	
	public class ViewHolder {
		RelativeLayout 		caplayout, layout;
		CircledNetworkImageView 	user_pic;
		ImageView					cap;
		TextView 					user_name, user_team, sports_type, tv_stat,type;
	}
}
