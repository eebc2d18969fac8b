/*
 * Feeds an accordion ExpandableListView of areas, each a UserFav_Players group whose child list
 * holds players and whose selection holds the ids of the chosen ones. Group headers show the area
 * name, a network logo and the number of selected players. Child rows show a circular player photo
 * beside the name and its check mark. The adapter only reads the selection, so callers change it
 * and redraw the list to update marks and counters. Expanding a group closes the one opened
 * before, through the ExpandableListView given to the constructor.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.bean.UserFav_Players;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

/**
 * 
 * @ClassName: PlayerListAdapter
 * @Description: This Adapter is used to display Players Array list into
 *               expandlist view.
 * 
 */
public class PlayerListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private ArrayList<UserFav_Players> mParent;
	/**
	 * Starts at 0, so the first expansion of any other group also calls collapseGroup(0), which
	 * changes nothing when group 0 is closed.
	 */
	public int lastExpandedGroupPosition;
	private ExpandableListView accordion;
	NetworkImageView logoImage;
	ImageLoader imageLoader;
	CircledNetworkImageView playerImage;

	/** Constructor for PlayerListAdapter. **/
	public PlayerListAdapter(Context context,
			ArrayList<UserFav_Players> postList, ExpandableListView listView) {

		this.mParent = postList;
		this.inflater = LayoutInflater.from(context);
		this.accordion = listView;
		if (imageLoader == null) {

			imageLoader = VolleyHandler.getImageLoader();

		}

	}

	/********** Getter method for Child **********/
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mParent.get(groupPosition).child.get(childPosition);
	}

	/********** Getter method for childId **********/
	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;

	}

	/********** Getter method for ChildenCount on position **********/
	@Override
	public int getChildrenCount(int groupPosition) {
		return mParent.get(groupPosition).child.size();
	}

	/********** Builds the child row view **********/
	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.league_list_item_child,
					parent, false);
		playerImage = (CircledNetworkImageView) convertView
				.findViewById(R.id.imagePlayer);
		// The default image is set before the URL, so it shows while the photo loads. Passing a
		// null URL to NetworkImageView also falls back to this default, so a player with no logo
		// gets it too.
		playerImage.setDefaultImageResId(R.drawable.default_image);
		String pImage = mParent.get(groupPosition).child.get(childPosition).getLogo();
		if (playerImage != null) {
			playerImage.setImageUrl(pImage, imageLoader);

		} else {

			playerImage.setDefaultImageResId(R.drawable.default_image);
		}

		CheckedTextView checkedTextView = (CheckedTextView) convertView
				.findViewById(R.id.list_item_text_child);

		checkedTextView
				.setText(mParent.get(groupPosition).child.get(childPosition).name);

		// The check mark comes only from the group's selection. Both branches run because a
		// recycled row can carry the previous child's mark.
		if (mParent.get(groupPosition).selection.contains(mParent
				.get(groupPosition).child.get(childPosition).id))
			checkedTextView.setChecked(true);
		else
			checkedTextView.setChecked(false);
		// Even child rows are grey and odd rows white, e.g. the third child, at position 2, is
		// grey.
		if (childPosition % 2 == 0) {
			convertView.setBackgroundColor(Color.rgb(243, 244, 246));
		} else {
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		}

		return convertView;
	}

	/********** Getter method for return Group **********/
	@Override
	public Object getGroup(int groupPosition) {
		return mParent.get(groupPosition).getArea_Name();
	}

	/********** Getter method for the group count **********/
	@Override
	public int getGroupCount() {
		return mParent.size();
	}

	/********** Getter method to obtain a GroupId **********/
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/********** Builds the group header view **********/
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_item, parent, false);
		}
		// The header is tagged with the area name string, the same value getGroup returns and
		// group_name displays.
		convertView.setTag(getGroup(groupPosition).toString());
		logoImage = (NetworkImageView) convertView.findViewById(R.id.image);
		logoImage.setDefaultImageResId(R.drawable.default_image);
		String areaImage = mParent.get(groupPosition).getLogo_Image();
		// When the area has a logo URL, it loads over the default image. Otherwise only the
		// default id is set, and setImageUrl is not called for this header.
		if (areaImage != null) {

			logoImage.setImageUrl(areaImage, imageLoader);

		}

		else {

			logoImage.setDefaultImageResId(R.drawable.default_image);
		}
		TextView group_name = (TextView) convertView
				.findViewById(R.id.group_name);
		group_name.setText(getGroup(groupPosition).toString());

		TextView counter = (TextView) convertView.findViewById(R.id.counter);

		// The counter shows the selection size, e.g. 2 chosen ids show "2". An empty selection
		// hides it and clears its text so a recycled header keeps no old count.
		if (mParent.get(groupPosition).selection.size() > 0) {
			counter.setVisibility(View.VISIBLE);
			counter.setText("" + mParent.get(groupPosition).selection.size());
		} else {
			counter.setVisibility(View.GONE);
			counter.setText("");
		}
		// Even groups are grey and odd groups white, and both branches set a colour so reused
		// headers are always restriped.
		if (groupPosition % 2 == 0) {
			convertView.setBackgroundColor(Color.rgb(243, 244, 246));
		} else {
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		return convertView;
	}

	/********** Ids are stable **********/
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/********** All child rows are selectable **********/
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/********** Collapses the previously expanded group so only one stays open **********/
	@Override
	public void onGroupExpanded(int groupPosition) {
		if (groupPosition != lastExpandedGroupPosition) {
			accordion.collapseGroup(lastExpandedGroupPosition);
		}
		super.onGroupExpanded(groupPosition);
		// The collapse above needs the old position, so this assignment must come after it.
		lastExpandedGroupPosition = groupPosition;

	}

}
