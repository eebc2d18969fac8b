/*
 * Binds User_follower beans to following_list_item rows, showing each user's first and last name,
 * follower count, first favourite team, profile picture and follow and block icons. getView
 * inflates a row once and keeps its views in a Holder set as the view's tag; on reuse it clears
 * the old picture and resets icon visibility before binding the new bean. The follow and block
 * listeners, tags and icons are rewritten on every bind from the bean's follow and block states,
 * and each listener is built with an action name and a numeric code. Tapping the picture stores
 * the user id in FragmentUserProfile.userIdForExchange and starts UserProfileFragmentActivity.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.UserProfileFragmentActivity;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.fragment.FragmentFollowing;
import com.quasatec.belvaria.fragment.FragmentUserProfile;
import com.quasatec.belvaria.interfc.mOnTitleClickListener;
import com.belvaria.bean.User_follower;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentFollowing_Adapter extends BaseAdapter {

	private static String TAG = "Following_List_Adapter";
	int i = 0;
	private Context activity;
	private ArrayList<User_follower> data;
	private static LayoutInflater inflater = null;
	ImageLoader imageLoader;
	NetworkImageView teamLogo;
	Holder h;
	public Resources res;
	/**
	 * User id of the most recently bound row, carried between getView calls and read by the
	 * recycle branch.
	 */
	String strId;

	public FragmentFollowing_Adapter(Context context,
			ArrayList<User_follower> items) {
		this.activity = context;
		this.data = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();
	}

	@Override
	public int getCount() {
		return data.size() <= 0 ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh Holder is built on each call, but it is kept only when a row is inflated; on
		// reuse it is replaced by the holder in the tag.
		Holder h = new Holder();
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.following_list_item, null);

			h.following_tv_tem_Name = (TextView) vi
					.findViewById(R.id.following_tv_tem_Name);
			h.following_tv_followers_no = (TextView) vi
					.findViewById(R.id.following_tv_followers_no);

			h.txtFname = (TextView) vi
					.findViewById(R.id.following_tv_user_fname);
			h.txtLname = (TextView) vi
					.findViewById(R.id.following_tv_user_lname);

			h.mProfilePic = (CircledNetworkImageView) vi
					.findViewById(R.id.following_list_item_iv_user_pic);
			h.Follow_image = (ImageView) vi
					.findViewById(R.id.following_list_item_iv_follow);
			h.imgBlock = (ImageView) vi
					.findViewById(R.id.following_list_item_iv_block);
			// The block icon starts hidden, and the recycle reset hides it again; getView never
			// sets it to VISIBLE.
			h.imgBlock.setVisibility(View.GONE);

			vi.setTag(h);
		} else {
			h = (Holder) vi.getTag();
			h.mProfilePic.setImageUrl(null, imageLoader); // clear recycled image
			// strId is reassigned on every bind, so this reset runs for every recycled row whose
			// last bound id was non-empty; strId must be non-null here, which holds once a bind
			// has stored a non-null id.
			if (!strId.equalsIgnoreCase("")) {
				strId = "";
				h.Follow_image.setVisibility(View.VISIBLE);
				h.imgBlock.setVisibility(View.GONE);
			}

		}
		User_follower bean = data.get(position);
		strId = bean.getUser_id();
		Log.e("Adapter", "Get id" + strId);
		h.following_tv_followers_no.setText(bean.getFollowers());

		// A non-null team list is read at index 0 only, so it must hold at least one entry.
		if (bean.getFav_team() != null) 
		{
			h.following_tv_tem_Name
					.setText(bean.getFav_team().get(0).getShort_name());
		}
		else
			h.following_tv_tem_Name.setText("");

		// On the logged-in user's own list, the block tag carries the row position; on another
		// user's list, the icon is hidden.
		if (FragmentFollowing.strUser_id.equalsIgnoreCase(Constants.USER_ID)) {
			h.imgBlock.setTag("block:" + position);
		} else {
			h.imgBlock.setVisibility(View.GONE);

		}
		// Setting Image to Profile Pic
		String strProfilePic = bean.getProfile_picture();

		// The URL must be non-null; an empty one falls back to default_dp.
		if (!strProfilePic.equalsIgnoreCase(""))
			h.mProfilePic.setImageUrl(strProfilePic, imageLoader);
		else
			h.mProfilePic.setDefaultImageResId(R.drawable.default_dp);

		// Open the user's profile
		h.mProfilePic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String userid, other_user_name;
				userid = data.get(position).getUser_id();

				Bundle bundle = new Bundle();
				other_user_name = data.get(position).getFirst_name();
				bundle.putString("user_id", userid);
				bundle.putString("user_name", other_user_name);
				// The id goes into this static field of FragmentUserProfile as well as into the
				// user_id extra.
				FragmentUserProfile.userIdForExchange = userid;
				Intent i = new Intent(activity,
						UserProfileFragmentActivity.class);
				i.putExtras(bundle);
				// NEW_TASK lets startActivity run from a Context that is not an Activity, and
				// CLEAR_TOP finishes the activities above an existing UserProfileFragmentActivity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
			}
		});

		h.txtFname.setText(bean.getFirst_name());
		h.txtLname.setText(bean.getLast_name());

		User_follower newBean = data.get(position);
		String strFollowType = newBean.getIsFollower(); // follow state from bean class
		String strblock = newBean.getIsBlock();

		// Set Image and listener for Follow state

		if (strFollowType != null) {
			// Any state other than "0" (for example "1") counts as followed: added_user, an
			// "unfollow:" tag, and action "following" with code 1; "0" gives add_user, a "follow:"
			// tag, and action "unfollow" with code 3.
			if (!strFollowType.equalsIgnoreCase("0")) {
				h.Follow_image.setOnClickListener(new mOnTitleClickListener(
						"following", FragmentFollowing.activityContext, 1));
				h.Follow_image.setTag("unfollow:" + position);
				h.Follow_image.setImageResource(R.drawable.added_user);
				Log.e("Adapter", "Image set Follow user");

			} else {
				h.Follow_image.setOnClickListener(new mOnTitleClickListener(
						"unfollow", FragmentFollowing.activityContext, 3));
				h.Follow_image.setTag("follow:" + position);
				h.Follow_image.setImageResource(R.drawable.add_user);
				Log.e("Adapter", "Image set UnFollow user");

			}

		} else {
			// No follow state: the recycled row's listener, tag and icon are dropped.
			h.Follow_image.setOnClickListener(null);
			h.Follow_image.setTag(null);
			h.Follow_image.setImageDrawable(null);
		}

		// Set Image for Block
		if (strblock != null) {
			// Any block state other than "0" gives block_user with action "block" and code 2; "0"
			// gives blocked_user with action "unblock" and code 4; a null state leaves the
			// recycled row's listener and drawable in place.
			if (!strblock.equalsIgnoreCase("0")) {
				h.imgBlock.setOnClickListener(new mOnTitleClickListener(
						"block", FragmentFollowing.activityContext, 2));
				h.imgBlock.setImageResource(R.drawable.block_user);
				Log.e("Adapter", "Image set Block user");

			} else {
				h.imgBlock.setOnClickListener(new mOnTitleClickListener(
						"unblock", FragmentFollowing.activityContext, 4));
				h.imgBlock.setImageResource(R.drawable.blocked_user);
				Log.e("Adapter", "Image set unBlock user");

			}
		}

		else if (strId.equalsIgnoreCase(Constants.USER_ID))// Hide Follow
															// imageview and
															// hide Block
															// imageview
		{
			// Reached only when the block state is null and the row is the logged-in user; the
			// recycle reset makes the follow icon visible again when this view is reused.
			h.Follow_image.setVisibility(View.GONE);
			h.imgBlock.setVisibility(View.GONE);
			Log.e("Adapter", "Image Gone");

		}

		return vi;
	}

	/**
	 * View cache filled once per inflated row and stored as that row's tag.
	 */
	private static class Holder {
		TextView txtFname;
		TextView following_tv_followers_no;
		TextView txtLname;
		CircledNetworkImageView mProfilePic;
		TextView following_tv_tem_Name;

		ImageView imgBlock;
		ImageView Follow_image;
	}
}
