/*
 * Binds a list of User_class comments to inflate_comments rows: author avatar, name, time, text
 * and an optional attached image. Rows are reused through a ViewHolder tag, and both image views
 * are reset before each rebind. Tapping the avatar opens UserProfileFragmentActivity for that
 * author. Tapping the attachment opens VideoPlayerActivity when a video path is set and
 * FullScreenImageActivity otherwise. The three text views get BaseApplication's typeface on every
 * bind.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseApplication;
import com.quasatec.belvaria.FullScreenImageActivity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.UserProfileFragmentActivity;
import com.quasatec.belvaria.VideoPlayerActivity;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.customview.RoundedCornerImageView;
import com.quasatec.belvaria.fragment.FragmentPostDetails;
import com.belvaria.bean.User_class;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class UserAdapter extends BaseAdapter {

	
	BaseApplication		app;
	FragmentPostDetails fragment;
	private Context 						activity;
	private ArrayList<User_class> 			data;
	/**
	 * Static and shared by all instances; each constructor replaces it with one built from its own
	 * context.
	 */
	private static LayoutInflater 			inflater = null;
	public Resources 						res;
	RoundedCornerImageView					feedImageView;
	NetworkImageView 						profilePic;
	ImageLoader 							imageLoader;
	int i=0;

	/************* Adapter Constructor *****************/
	public UserAdapter(Context context, ArrayList<User_class> users, BaseApplication app, FragmentPostDetails frag) {
		activity = context;
		data = users;
		fragment = frag;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();
		this.app=app;
	}

	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() {

		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	/**
	 * Returns the boxed position rather than the User_class; the click handlers read data
	 * directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	private static class ViewHolder {

		TextView text_User, text_durarion, text_desc, shortName;
		NetworkImageView image_list_item;
		CircledNetworkImageView image;
		
	}

	/******** Depends upon data size called for each row , Create each ListView row *********/
	public View getView(final int position, View convertView, ViewGroup parent) {

		View 		vi 	= convertView;
		ViewHolder 	h;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.inflate_comments, null);

			h 						= new ViewHolder();
			h.image_list_item 		= (NetworkImageView) 		vi.findViewById(R.id.image_list_item);
			h.shortName 			= (TextView) 				vi.findViewById(R.id.shortName);
			h.text_User 			= (TextView) 				vi.findViewById(R.id.tv_name);
			h.text_durarion 		= (TextView) 				vi.findViewById(R.id.text_time);
			h.text_desc 			= (TextView) 				vi.findViewById(R.id.tv_post);
			h.image 				= (CircledNetworkImageView)	vi.findViewById(R.id.image);
			vi.setTag(h);

		} else {
			h = (ViewHolder) vi.getTag();
			// Both image URLs are cleared on reuse so the previous comment's avatar and attachment
			// are not shown for this one.
			h.image.setImageUrl(null, imageLoader);
			h.image_list_item.setImageUrl(null, imageLoader);
		}

		/************ Set Model values in Holder elements ***********/
		String strProfile = data.get(position).getStrProfileImage();
		// The default avatar is set before any URL, so it shows while loading and stays when the
		// profile URL is null. An empty but non-null URL still goes to setImageUrl.
		h.image.setDefaultImageResId(R.drawable.default_dp);
		if (strProfile != null) {
			h.image.setImageUrl(data.get(position).getStrProfileImage(), imageLoader);
		} else
			h.image.setDefaultImageResId(R.drawable.default_dp);
		
		// A new listener is attached on every bind, replacing the one from the row's previous
		// position, and it reads the list only when clicked.
		h.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String userid	= data.get(position).getStrUserId();
				Bundle bundle	= new Bundle();
				String other_user_name=data.get(position).getStrFullName();
				bundle.putString("user_id", userid);
				bundle.putString("user_name", other_user_name);
				Intent i=new Intent(activity, UserProfileFragmentActivity.class);
				i.putExtras(bundle);
				// NEW_TASK lets the activity start from a context that is not an Activity.
				// CLEAR_TOP reuses an existing instance in the task and removes the activities
				// above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
			}
		});
		
		final String commentImage = data.get(position).getStrCommentImage();

		// Both null and "" count as no attachment, and the view is then hidden with GONE so it
		// takes no space in the row.
		if (commentImage != null && !commentImage.equals("")) {
			h.image_list_item.setVisibility(View.VISIBLE);
			h.image_list_item.setImageUrl(commentImage, imageLoader);
			h.image_list_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					User_class bean = data.get(position);
					// A non-empty video path takes priority. The tap passes it to the player as
					// "url"; otherwise the comment image URL goes to the full screen viewer as
					// "image_url".
					if(bean.getStrVideoPath()!=null && !bean.getStrVideoPath().equalsIgnoreCase("")){
						Intent intent	=	new Intent(activity, VideoPlayerActivity.class);
						Log.e("Video Path", ""+bean.getStrVideoPath());
						intent.putExtra("url",bean.getStrVideoPath());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					}else{
						Intent intent	=	new Intent(activity, FullScreenImageActivity.class);
						intent.putExtra("image_url",bean.getStrCommentImage());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					}
				}
			});
		}
		else {
			h.image_list_item.setVisibility(View.GONE);
		}

		// Text is set on every bind, so recycled rows never keep an older comment's name, time or
		// text.
		h.text_User.setText(data.get(position).getStrFullName());
		app.setTypeface(h.text_User);
		
		h.text_durarion.setText(data.get(position).getduration());
		app.setTypeface(h.text_durarion);
		
		h.text_desc.setText(data.get(position).getdescription());
		app.setTypeface(h.text_desc);

		return vi;
	}
}
