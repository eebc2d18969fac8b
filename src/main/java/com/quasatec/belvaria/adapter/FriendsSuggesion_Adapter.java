/*
 * Backs a list of suggested friends with one row per name. Each getView call inflates a new row,
 * shows a rounded default picture, hides the block icon and fills the team-name field. Tapping the
 * picture looks for a fragment in the default container of the FragmentManager passed in; if none
 * is there, it starts BaseFragmentContainer. Tapping the follow icon shows that row's block icon
 * again.
 */
package com.quasatec.belvaria.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.RoundImage;
import com.belvaria.ui.utils.Constants;

public class FriendsSuggesion_Adapter extends BaseAdapter {
	
	String []Name,Followers,Team; 
	/**
	 * These view fields are reassigned on every getView call, so they only refer to the most
	 * recently built row.
	 */
	ImageView userpic;
	
	ImageView block,unblock;
	TextView follower,titleName,teamName;
	Activity  context;
	RoundImage roundedImage;
	FragmentManager manager;
	
	public FriendsSuggesion_Adapter(Activity ctx,FragmentManager mainManager, String name[]) {
		 this.Name=name;

	    
		 this.context=ctx;
		 this.manager=mainManager;
}


	@Override
	public int getCount() {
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
	public View getView(final int pos, View v, ViewGroup r) {
		
		LayoutInflater mInflater = LayoutInflater.from(context);
		final View view = mInflater.inflate(R.layout.following_list_item, r, false);
		
		
		userpic = (ImageView) view.findViewById(R.id.following_list_item_iv_user_pic);
        // The default picture is decoded from resources again for every row built.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_dp);
        roundedImage = new RoundImage(bm);
        userpic.setImageDrawable(roundedImage);
        
		
		
		follower = (TextView) view.findViewById(R.id.following_tv_followers_no);
		teamName = (TextView) view.findViewById(R.id.following_tv_teamname);
		block = (ImageView) view.findViewById(R.id.following_list_item_iv_block);
		unblock = (ImageView) view.findViewById(R.id.following_list_item_iv_follow);
		
		
		block.setVisibility(View.GONE);
		teamName.setText(Name[pos]);
		
		userpic.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View myclick) 
	        {  
	        	
	        	String pos = String.valueOf(2);
	        	// A fragment found in the container only produces a toast; the activity is started
	        	// only when the container holds no fragment.
	        	Fragment fragment  = manager.findFragmentById(R.id.screen_default_container);
	        	if(fragment!= null)
	        	{
	        		Toast.makeText(context, "Found Container", Toast.LENGTH_SHORT).show();
	        	}
	        	else
	        	{
	        		Intent in = new Intent(context,BaseFragmentContainer.class);
					Bundle bundle = new Bundle();
					 // The started activity gets the value 11 under the Constants.TAG key in its
					 // extras.
					 bundle.putInt(Constants.TAG,11 );
					 in.putExtras(bundle);
					context.startActivity(in);
					
					Toast.makeText(context, "Not Found Container", Toast.LENGTH_SHORT).show();
	        	}
	            
	        }        
	    });
		
		unblock.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) 
	        {  
	        	
	        	// The icon is found through the captured final row view, not the block field,
	        	// because by click time that field may point at another row.
	        	view.findViewById(R.id.following_list_item_iv_block).setVisibility(View.VISIBLE);
	            
	        }        
	    });
		
		return view;
	}

}
