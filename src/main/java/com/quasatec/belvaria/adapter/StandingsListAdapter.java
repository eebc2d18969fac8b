/*
 * Feeds an ExpandableListView of league standings, with one group per Groups entry and one child
 * row per team in that group. The constructor copies each group's teams into a parallel list of
 * lists, so group and child indexes line up with the header list. Later edits to a group's team
 * list are not seen. Each child row shows rank, logo, short name, played, won, lost, net run rate
 * and points. Tapping the logo swaps a FragmentTeamDetails for that team into R.id.container
 * through the FragmentManager passed in.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.fragment.FragmentTeamDetails;
import com.quasatec.belvaria.interfc.iChildClickListner;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Groups;
import com.belvaria.bean.Teams_Standings;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;
import java.util.List;

public class StandingsListAdapter extends BaseExpandableListAdapter implements
		iChildClickListner {

	/**
	 * Optional. When set, it is handed each team as that team's row is bound, so it holds the last
	 * bound team rather than a tapped one.
	 */
	iChildClickListner listner;

	public iChildClickListner getListner() {
		return listner;
	}

	public void setListner(iChildClickListner listner) {
		this.listner = listner;
	}

	NetworkImageView imgTeamA, imgTeamB;
	private Context _context;
	FragmentManager manager;
	private List<Groups> _listDataHeader; // header titles
	private ArrayList<ArrayList<Teams_Standings>> _listDataChild;

	ImageLoader imageLoader;
	ArrayList<Teams_Standings> team_Data;

	public StandingsListAdapter(Context context, FragmentManager manag,
			List<Groups> listDataHeader) {
		this._context = context;
		this.manager = manag;
		this._listDataHeader = listDataHeader;
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

		initilaiseChildItem();
	}

	/**
	 * Must run before any getChild or getChildrenCount call, which is why the constructor ends
	 * with it. Example: two groups with 4 and 3 teams give _listDataChild sizes [4, 3]. team_Data
	 * is reassigned per group and ends as the last group's list.
	 */
	private void initilaiseChildItem() {
		_listDataChild = new ArrayList<ArrayList<Teams_Standings>>();

		for (Groups g : _listDataHeader) {
			team_Data = new ArrayList<Teams_Standings>();
			for (Teams_Standings t : g.getTeams()) {
				team_Data.add(t);

			}
			_listDataChild.add(team_Data);
		}

		Log.e("size of child array", "" + _listDataChild.size());

	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return this._listDataChild.get(groupPosition).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within the group, so they repeat across groups; hasStableIds returning
		// false matches this.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final Teams_Standings team = (Teams_Standings) getChild(groupPosition,
				childPosition);
		// Runs on every bind, including redraws while scrolling, so the listener may be called
		// many times for the same team.
		if (listner != null)
			listner.setBeanObject(team);
		// Child rows are not cached in a holder; every bind repeats the findViewById lookups below
		// on the recycled view.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater
					.inflate(R.layout.standings_item, null);
		}

		TextView txtRank = (TextView) convertView.findViewById(R.id.txtRank);
		NetworkImageView imgTeam = (NetworkImageView) convertView
				.findViewById(R.id.imgTeam);
		TextView txtTeam = (TextView) convertView.findViewById(R.id.txtTeam);
		TextView txtMatchPlayed = (TextView) convertView
				.findViewById(R.id.txtMatchPlayed);
		TextView txtMatchWin = (TextView) convertView
				.findViewById(R.id.txtMatchWin);
		TextView txtMatchLoss = (TextView) convertView
				.findViewById(R.id.txtMatchLoss);
		TextView txtNRR = (TextView) convertView.findViewById(R.id.txtNRR);
		TextView txtpts = (TextView) convertView.findViewById(R.id.txtpts);
		txtpts.setText(team.getPoints());
		txtRank.setText(team.getRank());
		imgTeam.setImageUrl(team.getLogo_image(), imageLoader);
		txtTeam.setText(team.getShort_name());

		txtMatchPlayed.setText(team.getMatches_total());
		txtMatchWin.setText(team.getMatches_won());
		txtMatchLoss.setText(team.getMatches_lost());
		txtNRR.setText(team.getNrr());

		// A new listener is set on each bind, so a recycled row's logo opens the team now bound to
		// it, not the one it showed before. The team id travels as a Serializable under "team_id",
		// and replace commits without adding to the back stack.
		imgTeam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Fragment fragment = new FragmentTeamDetails();
				Bundle bundle = new Bundle();
				bundle.putSerializable("team_id",
						team.getTeam_id());
				fragment.setArguments(bundle);
				FragmentTransaction transaction = manager
						.beginTransaction();
				transaction.replace(R.id.container, fragment);
				transaction.commit();

			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(groupPosition).size();
	}

	@Override
	public Groups getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Groups headerTitle = getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.team_header, null);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void setBeanObject(Teams_Standings obj) {

	}

	@Override
	public void setBeanObject(ChildViewLeague obj) {

	}

}
