/*
 * Lets the user pick up to three favourite players from a squad list grouped by club. onCreateView
 * resets the shared state, binds the views, requests TEAM_SQUAD and wires the buttons. The
 * response is grouped into one header per team, sorted by club name, and shown in an
 * ExpandableListView. Each child tap updates the group's selection ids, the static fav_Players
 * list and the static textCount. Done pops the back stack and passes fav_Players to the host
 * activity through CommunicationChannel, which onAttach makes the activity implement; Skip only
 * pops.
 */
package com.quasatec.belvaria.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.PlayerListAdapter;
import com.belvaria.bean.ComposerNew;
import com.belvaria.bean.Player_Bean;
import com.belvaria.bean.Player_Squad;
import com.belvaria.bean.UserFav_Players;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FragmentPlayers extends BaseFragment {

	private ExpandableListView pList;
	private ArrayList<UserFav_Players> players;
	private PlayerListAdapter adapter;
	View mViewHome;
	RequestQueue queue;
	public static FragmentPlayers parent;
	TextView btnDone;
	ProgressDialog progressDialog;
	/**
	 * Static and shared with other code. init replaces it with a new list, and child taps add and
	 * remove entries in it.
	 */
	public static ArrayList<ComposerNew> fav_Players;
	public int counter;
	ListView listViewPlayers;
	RelativeLayout viewdata;
	/**
	 * Number of players picked across all teams, compared against the limit of three.
	 */
	public static int textCount;
	TextView txt_league_select_status,skip;
	Context ctx;

	public interface CommunicationChannel {
		void setCommunication(ArrayList<ComposerNew> fav_Players);
	}

	CommunicationChannel mCommChListner=null;

	/**
	 * Rejects any host activity that does not implement CommunicationChannel, so mCommChListner is
	 * set whenever the fragment is attached.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof CommunicationChannel)) {
			throw new ClassCastException(activity.toString()
					+ " must implement CommunicationChannel.");
		} else {
			mCommChListner = (CommunicationChannel) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mViewHome = inflater.inflate(R.layout.select_players, container, false);
		init();
		loadViewComponents();
		// ctx must be set before the request, because processData passes it to the adapter and to
		// the limit toast.
		ctx = getActivity().getWindow().getContext();
		if (Helper.isConnectingToInternet(ctx))
			doNetworkingJob();
		else
			Helper.showPopUp(ctx, "Oops..!! No Internet");

		processEvents();
		return mViewHome;
	}

	private void processEvents() {
		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The back stack is popped before the callback runs, so the activity receives the
				// list after this screen has been removed.
				getActivity().getSupportFragmentManager().popBackStack();
				// Hand the selected players back to the hosting activity
				if (fav_Players != null) {
					Log.e("in listner", "--->" + fav_Players.size() + ";;;;; "
							+ mCommChListner);
					if (mCommChListner != null)
						mCommChListner.setCommunication(fav_Players);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (progressDialog != null)
			dismissProgressDialog();
	}

	/**
	 * Resets the static state on every view creation, so earlier picks do not carry over into a
	 * new visit.
	 */
	public void init() {
		parent = this;
		queue = VolleyHandler.getRequestQueue();
		counter = 0;
		textCount = 0;
		players = new ArrayList<UserFav_Players>();
		fav_Players = new ArrayList<ComposerNew>();
	}

	public void loadViewComponents() {
		pList = (ExpandableListView) mViewHome.findViewById(R.id.exp_list);
		btnDone = (TextView) mViewHome.findViewById(R.id.btnDone);
		skip = (TextView) mViewHome.findViewById(R.id.skip);
		viewdata = (RelativeLayout) mViewHome.findViewById(R.id.viewdata);
		txt_league_select_status = (TextView) mViewHome
				.findViewById(R.id.txt_league_select_status);
	}

	public void showProgressDialog(String strTitle) {
		progressDialog = new ProgressDialog(getActivity().getWindow()
				.getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage(strTitle);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * Both listeners close the dialog opened here.
	 */
	public void doNetworkingJob() {
		showProgressDialog("Loading...");
		GsonRequest<Player_Squad> myReq = new GsonRequest<Player_Squad>(
				Request.Method.GET, Constants.TEAM_SQUAD, Player_Squad.class,
				successListener(), errorListener());

		queue.add(myReq);
	}

	private Response.ErrorListener errorListener() {

		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				Log.e("Error", error.toString());
				dismissProgressDialog();
			}
		};
	}

	private Response.Listener<Player_Squad> successListener() {
		return new Response.Listener<Player_Squad>() {
			@Override
			public void onResponse(Player_Squad response) {
				// The screen was left while loading; onDestroy has dismissed the dialog.
				if (getActivity() == null)
					return;
				Log.e("Player Squads ", "" + response.getData());
				if (response != null) {
					ArrayList<Player_Bean> data = response.getData();
					if (data != null) {
						processData(data);

					}
				}
				dismissProgressDialog();
			}
		};
	}

	/**
	 * Sorting calls compareTo on each club name, so every group needs a non-null name here.
	 */
	private void processData(ArrayList<Player_Bean> data) {
		players = grouping(data);

		Collections.sort(players, new Comparator<UserFav_Players>() {
			public int compare(UserFav_Players b1, UserFav_Players b2) {
				return b1.getArea_Name().compareTo(b2.getArea_Name());
			}
		});

		if (players != null) {

			adapter = new PlayerListAdapter(ctx, players, pList);
			pList.setAdapter(adapter);
			setGroupIndicatorToRight(pList);
		}

		// Tapping a child toggles its check first, then applies the change to the model and the
		// status text. For a new pick it checks the limit before adding anything.
		pList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				CheckedTextView checkbox = (CheckedTextView) v
						.findViewById(R.id.list_item_text_child);
				checkbox.toggle();

				// Group header views are tagged with their team name. A header scrolled off screen
				// has no view: the pick is still kept, and its count shows when the header is bound.
				View parentView = pList.findViewWithTag(players
						.get(groupPosition).getArea_Name());
				TextView counter = parentView == null ? null : (TextView) parentView
						.findViewById(R.id.counter);
				UserFav_Players player = players.get(groupPosition);
				viewdata.setVisibility(View.VISIBLE);
				if (!checkbox.isChecked()) {
					player.selection.remove(player.child
							.get(childPosition).getId());

					// Removes every fav_Players entry whose id matches the unchecked player,
					// ignoring case.
					for (int i = 0; i < fav_Players.size(); i++) {
						if (fav_Players
								.get(i)
								.getId()
								.equalsIgnoreCase(
										player.child.get(childPosition)
												.getId())) {
							fav_Players.remove(i);
						}
					}
					textCount--;
					String text = "You have Selected " + textCount
							+ "/3";
					txt_league_select_status.setText(text);

				} else {

					// With three picks already made, textCount is 3 and 3 > 2, so the fourth pick
					// is reverted by toggling the box back and a toast is shown.
					if (textCount > 2) {
						checkbox.toggle();
						Toast.makeText(ctx,
								"you have already selected 3 Players",
								Toast.LENGTH_LONG).show();
					} else {
						Log.e("Child View Id",
								player.child.get(childPosition).getId());
						player.selection
								.add(player.child.get(childPosition)
										.getId());
						textCount++;
						String text = "You have Selected " + textCount
								+ "/3";
						txt_league_select_status.setText(text);
						fav_Players.add(player.child.get(childPosition));
						// Keeps the group's selected ids in natural string order, so "10" sorts
						// before "9".
						Collections.sort(player.selection,
								new CustomComparator());

					}

				}
				// Shows the group's current pick count on its header, when that header is on
				// screen.
				if (counter != null)
					counter.setText("" + player.selection.size());

				// Returning true marks the child click as handled.
				return true;
			}
		});

	}

	/**
	 * Compares the ids as plain strings, not as numbers.
	 */
	public class CustomComparator implements Comparator<String> {

		public int compare(String o1, String o2) {

			return o1.compareTo(o2);
		}
	}

	/**
	 * One map holds team ids, club names and logo URLs as keys, all pointing to the same header. A
	 * player joins an existing header only when both its team id and its club name are already
	 * keys; otherwise a new header is appended and its index is stored under the team id. For
	 * example, players (7, "X"), (7, "X") and (9, "Y") give two headers: index 0 with two children
	 * and index 1 with one.
	 */
	private ArrayList<UserFav_Players> grouping(ArrayList<Player_Bean> model) {
		HashMap<String, UserFav_Players> map = new HashMap<String, UserFav_Players>();
		ArrayList<UserFav_Players> headerList = new ArrayList<UserFav_Players>();
		HashMap<String, Integer> key_pos_map = new HashMap<String, Integer>();
		for (Player_Bean m : model) {
			String team_id = m.getTeam_id();
			String team_Name = m.getClub_name();
			String strTeamLogo = m.getLogo_image();
			if (map.containsKey(team_id)
					&& map.containsKey(team_Name)) {
				UserFav_Players hd = map.get(team_id);
				hd = createHeaderData(m, hd, hd.getChild().size() + 1);
				map.put(team_id, hd);
				map.put(team_Name, hd);
				map.put(strTeamLogo, hd);
				// Writes the updated header back at the index recorded when it was created,
				// keeping the first-seen order of teams.
				headerList.set(key_pos_map.get(team_id), hd);
			} else {
				UserFav_Players hd = new UserFav_Players();
				hd.setArea_Name(m.getClub_name());
				hd.setLogo_Image(m.getLogo_image());
				hd.setChild(new ArrayList<ComposerNew>());
				hd = createHeaderData(m, hd, 1);
				map.put(team_id, hd);
				map.put(team_Name, hd);
				map.put(strTeamLogo, hd);
				headerList.add(hd);
				key_pos_map.put(team_id, headerList.size() - 1);
			}

		}
		return headerList;
	}

	/**
	 * Appends a ComposerNew built from the player's id, name and image to the header's child list
	 * and returns the same header.
	 */
	private UserFav_Players createHeaderData(Player_Bean ma,
			UserFav_Players headerData, int counter) {

		ArrayList<ComposerNew> players = headerData.getChild();
		ComposerNew player = new ComposerNew();
		player.setId(ma.getPerson_id());
		player.setName(ma.getName());
		player.setLogo(ma.getPlayer_image());
		players.add(player);
		headerData.setChild(players);
		return headerData;
	}

	/**
	 * Places the expand indicator between 35 and 5 dp from the right edge of the screen.
	 */
	private void setGroupIndicatorToRight(ExpandableListView leagueList) {
		/* Get the screen width */
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// getDipsFromPixel multiplies by the density and rounds. At density 2.0 and a width of
		// 1080 px, 35 becomes 70 and 5 becomes 10, so the bounds are 1010 to 1070. API 18 and
		// later use the relative setter.
		if (Build.VERSION.SDK_INT < 18) {
			leagueList.setIndicatorBounds(
					width - getDipsFromPixel(35),
					width - getDipsFromPixel(5));
		} else {
			leagueList.setIndicatorBoundsRelative(
					width - getDipsFromPixel(35),
					width - getDipsFromPixel(5));
		}

	}

	// Convert dip to pixel
	public int getDipsFromPixel(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	@Override
	public String getTagText() {
		return null;
	}

	/**
	 * Always returns false.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

}
