/*
 * Binds a list of User_follower beans to list rows, each showing the user's full name, a profile
 * picture loaded through Volley's ImageLoader, and follow and block buttons whose labels and
 * colours come from the bean's follow and block flags. getView inflates a row once, keeps its
 * views in a Holder stored as the row's tag, and on reuse takes them back, clears the old picture
 * and shows the buttons again before rebinding. The field strId carries the user id of the last
 * bound row into the next getView call. That is how a recycled row whose buttons were hidden gets
 * them back.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.fragment.FragmentFollowers;
import com.quasatec.belvaria.interfc.mOnTitleClickListener;
import com.belvaria.bean.User_follower;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class UserAdapter_follow extends BaseAdapter {

	int i=0;;
	public Resources res;
	private Context activity;
	private ArrayList<User_follower> data;
	private static LayoutInflater inflater=null;
	ImageLoader imageLoader ;
	String strId;
	Holder mViewHolder;
	Button button_follow,button_block;
	NetworkImageView image_follow;


	/**
	 * The inflater goes into a static field shared by every instance, and the image loader is
	 * fetched from VolleyHandler when the adapter is built.
	 */
	public UserAdapter_follow(Context a, ArrayList<User_follower> d) {

		activity = a;
		data = d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(imageLoader==null)
			imageLoader = VolleyHandler.getImageLoader();

	}

	/**
	 * An empty list gives 0, so the branch returns the same value as data.size() in both cases.
	 */
	public int getCount() {
		
		if(data.size()<=0)
			return 0;
		else
		return data.size();
	}

	/**
	 * Returns the boxed position rather than the User_follower bean, so code that needs the bean
	 * must index the data list itself.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;

		if(convertView==null){

			// With a null parent, the layout's root attributes are not applied against the list.
			vi= inflater.inflate(R.layout.following_list_item, null);

			TextView short_name   = (TextView)vi.findViewById(R.id.txt_username_followers); // short name
			TextView username = (TextView)vi.findViewById(R.id.txt_user_country); // username
			button_follow= (Button) vi.findViewById(R.id.btn_unfollow);
			button_block= (Button) vi.findViewById(R.id.btn_block);
			// The listeners are attached once per inflated row and survive recycling; the follow
			// button gets mode 1 and the block button mode 2.
			button_follow.setOnClickListener(new mOnTitleClickListener("follower",FragmentFollowers.activityContext,1));
			button_block.setOnClickListener(new mOnTitleClickListener("follower",FragmentFollowers.activityContext,2));
			NetworkImageView image_follow= (NetworkImageView) vi.findViewById(R.id.img_user_profile);

			// creating holder object
			mViewHolder  = new Holder(short_name, username, button_follow,button_block, image_follow);
			// set holder object as tag to view object
			vi.setTag(mViewHolder);

		}else{

			mViewHolder = (Holder) vi.getTag();

			// Clearing the URL drops the previous row's picture, so it cannot show on this row
			// while the new one loads.
			mViewHolder.mProfilePic.setImageUrl(null, imageLoader);
			// strId still holds the last bound row's id, so any non-empty id makes the buttons
			// visible again before this row decides whether to hide them.
			if(!strId.equalsIgnoreCase("")){
				strId="";
				mViewHolder.mFollow_Button.setVisibility(View.VISIBLE);
				mViewHolder.mbtnBlock.setVisibility(View.VISIBLE);
			}

		}
		User_follower bean = data.get(position);

		// Each button carries its current row position as a tag, updated on every bind.
		mViewHolder.mFollow_Button.setTag(Integer.valueOf(position));
		mViewHolder.mbtnBlock.setTag(Integer.valueOf(position));


		strId =bean.getUser_id();
		String strFollowType =bean.getIsFollower();
		String strBlock =bean.getIsBlock();


		// "0" (any case) shows "Block" and any other value shows "Unblock"; a null flag leaves
		// whatever text the recycled row last had.
		if(strBlock!=null){

			if(strBlock.equalsIgnoreCase("0")){
				mViewHolder.mbtnBlock.setText("Block");
				mViewHolder.mbtnBlock.setBackgroundResource(R.drawable.default_dp);
				mViewHolder.mbtnBlock.setTextColor(Color.parseColor("#434365"));
			}else{
				mViewHolder.mbtnBlock.setText("Unblock");
				mViewHolder.mbtnBlock.setBackgroundResource(R.drawable.default_dp);
				mViewHolder.mbtnBlock.setTextColor(Color.parseColor("#ED4E4A"));
			}

		}
		// "0" gives a "Follow" label and any other non-null value gives "Unfollow".
		if(strFollowType!=null){

			if(strFollowType.equalsIgnoreCase("0"))
			{
				mViewHolder.mFollow_Button.setText("Follow");
				mViewHolder.mFollow_Button.setBackgroundResource(R.drawable.default_dp);
				mViewHolder.mFollow_Button.setTextColor(Color.parseColor("#14C27B"));
			}else{
				mViewHolder.mFollow_Button.setText("Unfollow");
				mViewHolder.mFollow_Button.setBackgroundResource(R.drawable.default_dp);
				mViewHolder.mFollow_Button.setTextColor(Color.parseColor("#ED4E4A"));
			}
		}else{
			// no follow state: hide the buttons on the current user's own row
			if(strId.equalsIgnoreCase(Constants.USER_ID)){
				mViewHolder.mFollow_Button.setVisibility(View.GONE);
				mViewHolder.mbtnBlock.setVisibility(View.GONE);
			}

		}


		// default image shown while loading or when no profile picture is set
		mViewHolder.mProfilePic.setDefaultImageResId(R.drawable.tag);

		String strProfilePic = data.get(position).getProfile_picture();

		// An empty URL keeps the default image set just above, and any other string is loaded
		// through the shared image loader.
		if (strProfilePic.equalsIgnoreCase("")) {
			mViewHolder.mProfilePic.setDefaultImageResId(R.drawable.tag);

		} else {
			mViewHolder.mProfilePic.setImageUrl(strProfilePic, imageLoader);
			
		}

		mViewHolder.mProfilePic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});


		// Joins first and last name with one space, so "Ana" and "Ruiz" give "Ana Ruiz".
		mViewHolder.mShort_name.setText(bean.getFirst_name()+" "+bean.getLast_name());

		return vi;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById; mUsername is filled but
	 * never set in getView.
	 */
	private static class Holder {

		TextView mShort_name;
		TextView mUsername;
		Button mFollow_Button;
		Button mbtnBlock;
		NetworkImageView mProfilePic;

		private Holder(TextView short_name, TextView username, Button follow_button,Button btn_block,
				NetworkImageView user_pic)
		{
			mShort_name = short_name;
			mUsername=username;
			mFollow_Button=follow_button;
			mbtnBlock=btn_block;
			mProfilePic = user_pic;
		}
	}

}
