/*
 * Binds a list of BXpectors to leaderboard rows. Each row shows a circular network picture, the
 * full name, the global pulse and the global rank. Recycled rows are reused through a ViewHolder
 * stored as the view's tag. Tapping a picture opens UserProfileFragmentActivity for that user.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.UserProfileFragmentActivity;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.bean.BXpectors;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class LeaderbordCustomAdapter extends BaseAdapter{
	Context context;
	ArrayList<BXpectors> xpects;
	ImageLoader loader = VolleyHandler.getImageLoader();
	private static LayoutInflater inflater=null;
    
	public LeaderbordCustomAdapter(Context ctx, ArrayList<BXpectors> xpects) {
		this.context = ctx;
		this.xpects = xpects;
		
		// The inflater is static and set only when still null, so later adapters share the one
		// built from the first context passed in.
		if (inflater == null)
			 inflater = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// size() is never negative, so this simply returns the list size; an empty list gives no
		// rows.
		if (xpects.size() <= 0)
			return 0;
		return xpects.size();
	}

	@Override
	public Object getItem(int position) {
		return xpects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( int position, View views, ViewGroup parent) {
		final BXpectors b = xpects.get(position);
		ViewHolder h;
		View vi = views;
		if(views == null) {
			vi = inflater.inflate(R.layout.sports_leaderbord_tab, null);
			
			h = new ViewHolder();
			h.sports_leaderbord_tab_iv_user_pic=(CircledNetworkImageView) vi.findViewById(R.id.sports_leaderbord_tab_iv_user_pic);
			h.sports_leaderbord_tab_tv_user_name=(TextView) vi.findViewById(R.id.sports_leaderbord_tab_tv_user_name);
			h.sports_leaderbord_tab_tv_correct_xpects=(TextView) vi.findViewById(R.id.sports_leaderbord_tab_tv_correct_xpects);
			h.tvRank=(TextView) vi.findViewById(R.id.tvRank);
			
			vi.setTag(h);
			
		} else {
			
			h = (ViewHolder) vi.getTag();
			
			// On a recycled row the old URL is cleared first, so the previous user's picture does
			// not stay on screen while the new one loads or when the new user has none.
			h.sports_leaderbord_tab_iv_user_pic.setImageUrl(null, loader);
			h.sports_leaderbord_tab_iv_user_pic.setDefaultImageResId(R.drawable.default_dp);
		}
		
		Log.e("Profile User",""+b.getProfile_picture());
		// An empty URL keeps the default picture. getProfile_picture must not return null, since
		// equalsIgnoreCase is called on its result.
		if (!b.getProfile_picture().equalsIgnoreCase("")) {
		
			h.sports_leaderbord_tab_iv_user_pic.setImageUrl(b.getProfile_picture(), loader);
		} else {
			h.sports_leaderbord_tab_iv_user_pic.setDefaultImageResId(R.drawable.default_dp);
		}
		// A new listener replaces the old one on every bind and captures b, so a recycled row
		// opens the profile of the user it now shows.
		h.sports_leaderbord_tab_iv_user_pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Bundle bundle = new Bundle();
				String other_user_name = b.getFirst_name();
				bundle.putString("user_id", b.getUser_id());
				bundle.putString("user_name", other_user_name);
				
				Intent i = new Intent(context , UserProfileFragmentActivity.class );  
                i.putExtras(bundle);
                // NEW_TASK lets startActivity work from a non-activity context. CLEAR_TOP finishes
                // any activities above an existing instance of the profile activity in its task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                         Intent.FLAG_ACTIVITY_CLEAR_TOP);// clear the top option
               
                context.startActivity(i); 
				
			}
		});
		h.sports_leaderbord_tab_tv_user_name.setText(b.getFirst_name() + " " + b
				.getLast_name());
		
		h.sports_leaderbord_tab_tv_correct_xpects.setText(b.getGlobal_pulse());
		h.tvRank.setText(b.getGlobal_rank());
		
		return vi;
	}
	
	private static class ViewHolder {
		CircledNetworkImageView sports_leaderbord_tab_iv_user_pic;
		TextView sports_leaderbord_tab_tv_user_name, sports_leaderbord_tab_tv_correct_xpects,tvRank;
	}

}
