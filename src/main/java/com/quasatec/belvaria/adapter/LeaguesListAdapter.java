/*
 * Feeds an accordion-style ExpandableListView of areas. Each group is a UserFav_League whose child
 * list holds the leagues and whose selection holds the ids of the chosen ones. Group headers show
 * the area name, a network logo and a count of selected children, and child rows show a name with
 * a check mark taken from that selection. Neither view method changes the selection, so marks and
 * counters only reflect what the caller stored before the list redraws.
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
import com.belvaria.bean.UserFav_League;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class LeaguesListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private ArrayList<UserFav_League> mParent;
	/**
	 * Starts at 0, so expanding any other group first also calls collapseGroup(0), which changes
	 * nothing when group 0 is closed.
	 */
	public int lastExpandedGroupPosition;
	private ExpandableListView accordion;
	NetworkImageView logoImage;
	ImageLoader imageLoader;

	public LeaguesListAdapter(Context context,
			ArrayList<UserFav_League> postList,
			ExpandableListView listView) {
		this.mParent = postList;
		this.inflater = LayoutInflater.from(context);
		this.accordion = listView;
		if (imageLoader == null) {

			imageLoader = VolleyHandler.getImageLoader();

		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mParent.get(groupPosition).child.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mParent.get(groupPosition).child.size();
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.league_list_item_child,
					parent, false);
		CheckedTextView checkedTextView = (CheckedTextView) convertView
				.findViewById(R.id.list_item_text_child);

		checkedTextView.setText(mParent.get(groupPosition).child.get(childPosition).name);

		// A child is checked only when its id is in the group's selection. Both branches set the
		// state because a recycled row may still carry the previous child's mark.
		if (mParent.get(groupPosition).selection.contains(mParent
				.get(groupPosition).child.get(childPosition).id))
			checkedTextView.setChecked(true);
		else
			checkedTextView.setChecked(false);
		// Even child positions are grey and odd ones white, the reverse of the striping in
		// League_Adapter.
		if(childPosition %2==0)
		{
			convertView.setBackgroundColor(Color.rgb(243, 244, 246));
		}
		else
		{
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		}

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mParent.get(groupPosition).getArea_Name();
	}

	@Override
	public int getGroupCount() {
		return mParent.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_item, parent, false);
		}
		// The header is tagged with the area name, the same string getGroup returns and the title
		// shows below.
		convertView.setTag(getGroup(groupPosition).toString());
		logoImage= (NetworkImageView) convertView
				.findViewById(R.id.image);
		// The default image is set before the URL, so it shows until the logo loads and whenever
		// the logo is null (a null URL also drops a recycled header's logo).
		logoImage.setDefaultImageResId(R.drawable.default_image);
		String areaImage=mParent.get(groupPosition).getLogo_Image();
		if (areaImage != null) 
		{

				logoImage.setImageUrl(areaImage,imageLoader);

		} 
		
		else 
		{
			
			logoImage.setDefaultImageResId(R.drawable.default_image);
			logoImage.setImageUrl(null,imageLoader);
		}
		TextView group_name = (TextView) convertView
				.findViewById(R.id.group_name);
		group_name.setText(getGroup(groupPosition).toString());

		TextView counter = (TextView) convertView.findViewById(R.id.counter);

		// The counter shows how many children are selected, e.g. a selection of 3 ids shows "3".
		// With none, it is hidden and its text cleared so a recycled header keeps no old count.
		if (mParent.get(groupPosition).selection.size() > 0) {
			counter.setVisibility(View.VISIBLE);
			counter.setText("" + mParent.get(groupPosition).selection.size());
		} else {
			counter.setVisibility(View.GONE);
			counter.setText("");
		}
		// Even groups are grey and odd groups white, and both branches set a colour so a reused
		// header is always restriped.
		if(groupPosition %2==0)
		{
			convertView.setBackgroundColor(Color.rgb(243, 244, 246));
		}
		else
		{
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		return convertView;
		
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// Collapses the previously expanded group so only one stays open.
	@Override
	public void onGroupExpanded(int groupPosition) {
		if (groupPosition != lastExpandedGroupPosition) {
			accordion.collapseGroup(lastExpandedGroupPosition);
		}
		super.onGroupExpanded(groupPosition);
		// The old position is used for the collapse before being replaced, so this assignment must
		// stay last.
		lastExpandedGroupPosition = groupPosition;

	}

}
