/*
 * Fills a ListView with friend rows (name, follower count, favourite team short name, avatar,
 * follow icon) and filters them by first name. A copy of the starting list is kept in defaultList,
 * and the filter swaps data for a new list of matches. Because filtering searches the current
 * data, each query narrows the last result; resetData points data back at the saved copy. Whether
 * the follow icon shows as added depends on whether the user id is in the static
 * User_freinds.selection.
 */
package com.quasatec.belvaria.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.UserProfileFragmentActivity;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.fragment.FragmentFriendSuggesion_Tab;
import com.quasatec.belvaria.interfc.mOnTitleClickListener;
import com.belvaria.bean.User_freinds;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Freinds_adapter extends BaseAdapter implements Filterable {

	int i = 0;
	private Context context;
	/**
	 * The list the adapter currently shows; the filter swaps it for a new list, so the caller's
	 * list stops being tracked after the first filter.
	 */
	private ArrayList<User_freinds> data = null;
	private ArrayList<User_freinds> filteredData = null;
	/**
	 * A copy taken in the constructor, so later changes to the caller's list do not reach it.
	 */
	private ArrayList<User_freinds> defaultList = null;
	public Resources res;
	private static LayoutInflater inflater = null;
	String strId;
	private FragmentManager manager;
	private static class Holder {
		TextView fName, lName, follower, teamName, following_tv_followers_no,
				following_tv_teamname;
		CircledNetworkImageView userpic;
		ImageView follow, block;
	}

	Freinds_adapter adapter;
	ImageLoader imageLoader;

	public Freinds_adapter(Context ctx, ArrayList<User_freinds> list,
			Freinds_adapter adapter, FragmentManager manager) {
		this.context = ctx;
		this.data = list;
		this.adapter = adapter;
		defaultList = new ArrayList<User_freinds>();
		defaultList.addAll(data);
		this.manager = manager;

	}


	@Override
	public int getCount() {
		return (data.size() <= 0 ? 0 : data.size());
	}

	@Override
	public Filter getFilter() {

		// Filter runs performFiltering on a worker thread and publishResults on the UI thread.
		return new Filter() {

			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				final String filterString = constraint.toString().toLowerCase();
				final FilterResults results = new FilterResults();
				final ArrayList<User_freinds> list = data;

				int count = list.size();
				final ArrayList<User_freinds> nlist = new ArrayList<User_freinds>(
						count);
				String filterableString;
				// An empty query returns the current data, which may already be filtered, not the
				// default list.
				if (TextUtils.isEmpty(constraint)) {
					synchronized (data) {
						results.values = data;
						results.count = data.size();

					}
				}

				else {
					// The match is a case-insensitive substring test on first names using the
					// default locale: "an" matches "Daniel" and "ANNA". Every first name must be
					// non-null.
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i).getFirst_name();
						if (filterableString.toLowerCase().contains(
								filterString)) {
							nlist.add(list.get(i));
						}

					}
					results.values = nlist;
					results.count = nlist.size();
				}

				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// When nothing matches, data becomes the empty result and the views are invalidated.
				if (results.count > 0) {
					synchronized (data) {
						data = (ArrayList<User_freinds>) results.values;
						notifyDataSetChanged();
					}
				} else {
					data = (ArrayList<User_freinds>) results.values;
					notifyDataSetInvalidated();
				}

			}

		};

	}

	public User_freinds getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The id is the item's hashCode, so equal-hashing items share an id.
		return data.get(position).hashCode();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is built each call but is replaced by the saved one when a view is reused.
		Holder h = new Holder();

		View vi = convertView;

		if (convertView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.following_list_item, null);

			if (imageLoader == null) {
				imageLoader = VolleyHandler.getImageLoader();
			}

			h.userpic = (CircledNetworkImageView) vi
					.findViewById(R.id.following_list_item_iv_user_pic);
		
			h.fName = (TextView) vi
					.findViewById(R.id.following_tv_user_fname);
			h.lName = (TextView) vi
					.findViewById(R.id.following_tv_user_lname);

			h.follower = (TextView) vi
					.findViewById(R.id.following_tv_followers_no);
			h.teamName = (TextView) vi
					.findViewById(R.id.following_tv_teamname);
			h.block = (ImageView) vi
					.findViewById(R.id.following_list_item_iv_block);
			h.follow = (ImageView) vi
					.findViewById(R.id.following_list_item_iv_follow);
			h.block.setVisibility(View.GONE);
			h.following_tv_followers_no = ((TextView) vi
					.findViewById(R.id.following_tv_followers_no));
			h.following_tv_teamname = ((TextView) vi
					.findViewById(R.id.following_tv_teamname));
			
			vi.setTag(h);
		} else {

			h = (Holder) vi.getTag();
			// Clearing the URL on a reused row stops the previous row's picture from showing while
			// the new one loads.
			h.userpic.setImageUrl(null, imageLoader);
			
		}

		final User_freinds bean = data.get(position);
		// The tag carries the row position as "follow:N" for the click listener, which also gets
		// this adapter.
		h.follow.setTag("follow:" + position);
		h.follow.setOnClickListener(new mOnTitleClickListener("",
				FragmentFriendSuggesion_Tab.activityContext, this));
		h.fName.setText(bean.getFirst_name() + " " + data.get(position).getLast_name());
		// strId is an instance field, overwritten on every getView; the selection test below reads
		// it right after.
		strId = bean.getUser_id();
		bean.getIsFollower();
		strId = bean.getUser_id();
		h.following_tv_followers_no
		.setText(bean.getFollowers());

// A non-null team list must have at least one entry; only the first team's short name is shown.
if (bean.getFav_team() != null) {
	h.following_tv_teamname
			.setText(bean.getFav_team().get(0).getShort_name());
} else {
	h.following_tv_teamname.setText("");
}
		if (User_freinds.selection.contains(String
				.valueOf(strId))) {
			Log.e("id", " strid is  "+ strId);
			h.follow.setImageResource(R.drawable.added_user);
		} else {
			h.follow.setImageResource(R.drawable.add_user);
		}

		h.userpic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				String other_user_name = data.get(position)
						.getFirst_name();
				bundle.putString("user_id", data.get(position).getUser_id());
				bundle.putString("user_name", other_user_name);
				Intent i = new Intent(context, UserProfileFragmentActivity.class);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
		});

		// The profile picture must be non-null; default_dp is shown when it is empty or still
		// loading.
		final String strProfilePic = data.get(position).getProfile_picture();
		h.userpic.setDefaultImageResId(R.drawable.default_dp);
		if (!strProfilePic.equalsIgnoreCase("")) {
			h.userpic.setImageUrl(strProfilePic, imageLoader);
		}
		else{
			h.userpic.setDefaultImageResId(R.drawable.default_dp);
		}

		return vi;

	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}

	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();

	}

	/**
	 * 
	 * reset data to its original
	 */
	public void resetData() {
		// After this, data and defaultList are the same list; the filter builds new lists, so
		// defaultList keeps the constructor's entries.
		data = defaultList;
		notifyDataSetChanged();
	}

}
