/*
 * Binds a list of User_follower beans to following_list_item rows, showing each user's full name,
 * follower count, first favourite team, profile picture and follow and block icons. getView
 * inflates a row once, keeps its views in a Holder stored as the view's tag, and on reuse clears
 * the old picture and restores icon visibility before binding the new bean. The follow and block
 * listeners are attached only when a row is inflated, so each bind rewrites the icons' tags with
 * an action prefix and the row position. The block icon is shown only when the static
 * FragmentFollowers.strUser_id matches Constants.USER_ID, and tapping the picture starts
 * UserProfileFragmentActivity for that row's user.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.quasatec.belvaria.fragment.FragmentFollowers;
import com.quasatec.belvaria.interfc.mOnTitleClickListener;
import com.belvaria.bean.User_follower;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentFollowers_Adapter extends BaseAdapter {

	int i = 0;
	private Context activity;
	private ArrayList<User_follower> data;

	/**
	 * Static, so all adapter instances share one inflater and each constructor replaces it with
	 * one from its own context.
	 */
	private static LayoutInflater inflater = null;
	ImageLoader imageLoader;
	NetworkImageView image_follow;
	/**
	 * Holder of the row being bound; getView assigns it at the top of every call before using it.
	 */
	Holder mViewHolder;
	public Resources res;

	/**
	 * User id of the most recently bound row, carried between getView calls and read by the
	 * recycle branch.
	 */
	String strId;

	public FragmentFollowers_Adapter(Context context,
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
		// Returns the boxed position, not the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.following_list_item, null);

			CircledNetworkImageView profile = (CircledNetworkImageView) vi
					.findViewById(R.id.following_list_item_iv_user_pic);
			TextView text_Fname = (TextView) vi
					.findViewById(R.id.following_tv_user_fname);
			TextView text_LName = (TextView) vi
					.findViewById(R.id.following_tv_user_lname);
			TextView tvFollowersNo = (TextView) vi
					.findViewById(R.id.following_tv_followers_no);
			TextView tvTeamName = (TextView) vi
					.findViewById(R.id.following_tv_teamname);

			TextView following_tv_followers_no = (TextView) vi
					.findViewById(R.id.following_tv_followers_no);
			TextView following_tv_tem_Name = (TextView) vi
					.findViewById(R.id.following_tv_tem_Name);

			ImageView follow = (ImageView) vi
					.findViewById(R.id.following_list_item_iv_follow);

			ImageView block = (ImageView) vi
					.findViewById(R.id.following_list_item_iv_block);
			// These listeners stay with the view through recycling, so the tags rewritten on every
			// bind below are the only per-row data these icons carry.
			follow.setOnClickListener(new mOnTitleClickListener("follow",
					FragmentFollowers.activityContext, 1));
			block.setOnClickListener(new mOnTitleClickListener("follow",
					FragmentFollowers.activityContext, 2));

			mViewHolder = new Holder(text_Fname, text_LName, follow, block,
					profile, following_tv_followers_no, following_tv_tem_Name);
			vi.setTag(mViewHolder);
		} else {
			mViewHolder = (Holder) vi.getTag();
			mViewHolder.mProfilePic.setImageUrl(null, imageLoader); // clear recycled image

			// strId holds the id of the row bound last and must be non-null here; the icons are
			// reset because the own-entry branch below may have hidden them (the block icon is
			// shown again below on one's own list).
			if (!strId.equalsIgnoreCase("")) {
				// strId is reassigned from the bean on every bind, so this reset runs on every
				// recycled row whose last bound id was non-empty, not only on rows that were
				// hidden.
				strId = "";
				mViewHolder.mFollow_image.setVisibility(View.VISIBLE);
				mViewHolder.imgBlock.setVisibility(View.GONE);

			}
		}
		User_follower bean = data.get(position);

		// A follow state of "0" gives the "follow:" prefix, and any other value or null gives
		// "unfollow:"; for example, state "1" at position 3 is tagged "unfollow:3".
		mViewHolder.mFollow_image.setTag(("0".equals(bean.getIsFollower()) ? "follow:" : "unfollow:") + position);
		mViewHolder.imgBlock.setTag("block:" + position);

		strId = bean.getUser_id();

		String strFollowType = bean.getIsFollower(); // follow state from bean class
		String strBlock = bean.getIsBlock();

		mViewHolder.following_tv_followers_no.setText(bean
				.getFollowers());

		// A non-null team list is read at index 0 only, so it must hold at least one entry.
		if (bean.getFav_team() != null) {
			mViewHolder.following_tv_tem_Name
					.setText(bean.getFav_team().get(0).getShort_name());
		} else {
			mViewHolder.following_tv_tem_Name.setText("");
		}

		// Set image Block or not based on user id
		if (FragmentFollowers.strUser_id.equalsIgnoreCase(Constants.USER_ID)) {
			// On the logged-in user's own list, the tag carries the row position for the block
			// listener, and the icon shows again on a recycled row.
			mViewHolder.imgBlock.setTag("block:" + position);
			mViewHolder.imgBlock.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.imgBlock.setVisibility(View.GONE);
		}

		if (strBlock != null) {
			// A block state of "0" shows blocked_user and any other value shows block_user; a null
			// state leaves the drawable from the recycled row.
			if (strBlock.equalsIgnoreCase("0"))
				mViewHolder.imgBlock.setImageResource(R.drawable.blocked_user);
			else
				mViewHolder.imgBlock.setImageResource(R.drawable.block_user);
		}

		// Set Follow imageview based on follow state
		if (strFollowType != null) {
			if (strFollowType.equalsIgnoreCase("0"))
				mViewHolder.mFollow_image.setImageResource(R.drawable.add_user);
			else
				mViewHolder.mFollow_image
						.setImageResource(R.drawable.added_user);
			// Hide Follow and Block imageviews for the current user's own entry
		} else if (strId.equalsIgnoreCase(Constants.USER_ID)) {
			// Reached only when the follow state is null, so an own entry that has a follow state
			// keeps its icons.
			mViewHolder.mFollow_image.setVisibility(View.GONE);
			mViewHolder.imgBlock.setVisibility(View.GONE);
		}

		// Set before the URL so that default_dp shows while the picture loads.
		mViewHolder.mProfilePic.setDefaultImageResId(R.drawable.default_dp);

		String strProfilePic = data.get(position).getProfile_picture();
		// The URL must be non-null; an empty one keeps default_dp.
		if (!strProfilePic.equalsIgnoreCase(""))
			mViewHolder.mProfilePic.setImageUrl(strProfilePic, imageLoader);
		else
			mViewHolder.mProfilePic.setDefaultImageResId(R.drawable.default_dp);
		// A new listener is built on every bind so that its captured position matches the bean now
		// in this row, not the bean the recycled view showed before.
		mViewHolder.mProfilePic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String userid, other_user_name;
				userid = data.get(position).getUser_id();

				Bundle bundle = new Bundle();
				other_user_name = data.get(position).getFirst_name();
				bundle.putString("user_id", userid);
				bundle.putString("user_name", other_user_name);
				// NEW_TASK lets startActivity run from a Context that is not an Activity, and
				// CLEAR_TOP finishes the activities above an existing UserProfileFragmentActivity
				// instead of stacking another one.
				Intent i = new Intent(activity,
						UserProfileFragmentActivity.class);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
			}
		});

		// The full name goes into the first-name view.
		mViewHolder.mFirstName.setText(bean.getFirst_name() + " "
				+ bean.getLast_name());
		return vi;

	}

	/**
	 * Caches a row's views so that findViewById runs only when a row is inflated.
	 */
	private static class Holder {
		TextView mFirstName, mLastName, following_tv_followers_no,
				following_tv_tem_Name;
		ImageView mFollow_image, imgBlock;
		CircledNetworkImageView mProfilePic;

		private Holder(TextView firstName, TextView lastName,
				ImageView imgFollow, ImageView imgBlock,
				CircledNetworkImageView image,
				TextView following_tv_followers_no,

				TextView following_tv_tem_Name) {

			this.mFirstName = firstName;
			this.mLastName = lastName;
			this.mFollow_image = imgFollow;
			this.imgBlock = imgBlock;
			this.mProfilePic = image;
			this.following_tv_followers_no = following_tv_followers_no;
			this.following_tv_tem_Name = following_tv_tem_Name;

		}

	}
}
