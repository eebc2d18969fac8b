/*
 * Backs a list with one row per entry of the name array given to the constructor. getCount reads
 * the array length, and each getView call inflates a fresh row, hides its block icon and writes
 * the name into the team-name field.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.R;

public class FriendsInvite_Adapter extends BaseAdapter {
	
	String []Name,Followers,Team; 
	Context context;

	public FriendsInvite_Adapter(Context ctx, String name[]) {
		 this.Name=name;

	    
		 this.context=ctx;
}


	@Override
	public int getCount() {
		// The array is held by reference, so its length at call time sets the row count; an empty
		// array gives no rows.
		return Name.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup r) {
		
		LayoutInflater mInflater = LayoutInflater.from(context);
		 // The recycled view v is ignored, so every call inflates a new row; passing r with false
		 // takes layout params from the parent without attaching the row to it.
		 View view = mInflater.inflate(R.layout.following_list_item, r, false);
		TextView fnametv = (TextView) view.findViewById(R.id.following_tv_user_fname);
		TextView lnametv = (TextView) view.findViewById(R.id.following_tv_user_lname);
		TextView followerstv = (TextView) view.findViewById(R.id.following_tv_followers_no);
		TextView Teamnametv = (TextView) view.findViewById(R.id.following_tv_teamname);
		ImageView block = (ImageView) view.findViewById(R.id.following_list_item_iv_block);
		ImageView invite = (ImageView) view.findViewById(R.id.following_list_item_iv_follow);
		
		block.setVisibility(View.GONE);
		
		Teamnametv.setText(Name[pos]);
		
		return view;
	}

}
