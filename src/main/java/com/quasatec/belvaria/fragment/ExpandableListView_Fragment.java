/*
 * Shows a fixture list fetched with Volley as expandable groups, one group per competition and
 * date, and opens a detail screen when a match is tapped. A fetch starts from setUserVisibleHint
 * when the page becomes visible while attached, or from onCreateView if that has not happened yet.
 * Each fetch shows a progress dialog that the success or error callback closes. On success the raw
 * matches are kept in matches, grouped by grouping and createHeaderData into HeaderData items, and
 * turned by prepareListData into parallel header and child lists behind a new adapter.
 * filterAdapter later narrows listDataChild to one competition under a single header, and child
 * taps then read that filtered list.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.ExpandableListAdapter;
import com.quasatec.belvaria.interfc.iChildClickListner;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Header;
import com.belvaria.bean.HeaderData;
import com.belvaria.bean.Match_Detail;
import com.belvaria.bean.Match_Details;
import com.belvaria.bean.Teams_Standings;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListView_Fragment extends BaseFragment {
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Parallel to listDataChild: entry i of listDataChild holds the matches shown under header i.
	 * Both lists are rebuilt on every response and every filter.
	 */
	ArrayList<Header> listDataHeader;
	ArrayList<ArrayList<ChildViewLeague>> listDataChild;
	ChildViewLeague  league,lTeam;
	ArrayList<ChildViewLeague> leagues;
	ViewPager mViewPager;
	/**
	 * Raw match list from the last response. A child tap searches it by fixture id to attach the
	 * full match detail.
	 */
	ArrayList<Match_Detail> matches;
	ProgressDialog progressDialog;
	ImageView back,share;
	TextView title;
	TextView tvValue;
	Spinner spinner;
	private boolean isViewShown = false;

	
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static ExpandableListView_Fragment newInstance(int sectionNumber) {
		ExpandableListView_Fragment fragment = new ExpandableListView_Fragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Refetches each time the page becomes visible once the fragment is attached. onCreateView
	 * skips its own fetch when this already ran.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getActivity() != null) {
			isViewShown = true;
			doNetworkingJob(Constants.GET_FIXTURE+"&comp_id=1518");
		} else {
			isViewShown = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot lets the container attach the returned view itself.
		View rootView = inflater.inflate(R.layout.expndable_list, container,
				false);
		expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
		back = (ImageView) rootView
				.findViewById(R.id.headerwithoptions_iv_back);
		title = (TextView) rootView
				.findViewById(R.id.headerwithoptions_tv_title);
		share=(ImageView) rootView.findViewById(R.id.img_share);
		share.setVisibility(View.VISIBLE);
		title.setText("FIXTURE");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back finishes the whole hosting activity instead of popping this fragment.
				getActivity().finish();
				
			}
		});
		// The connectivity check only gates the fetch; the views below are still wired, so the
		// list stays empty until a later visibility fetch succeeds.
		if (Helper.isConnectingToInternet(getActivity())) {
			if (!isViewShown) {
				doNetworkingJob(Constants.GET_FIXTURE+"&comp_id=1518");
			}
		}else{
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
		// A null indicator removes the expand arrow. With the divider drawable cleared, the height
		// of 10 leaves only an empty gap between rows.
		expListView.setGroupIndicator(null);
		expListView.setDivider(null);
		expListView.setDividerHeight(10);
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
												View v, int groupPosition, long id) {

						// Returning false lets the list handle the click itself, so a tap toggles
						// the group open or closed.
						return false;
					}
				});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The loop keeps the last match whose fixture id equals the child's id, ignoring
				// case. If none matches, md stays null and null is attached.
				Match_Detail md=null;
				ChildViewLeague cnew=listDataChild.get(groupPosition).get(childPosition);
				for(Match_Detail d: matches){
					if(d.getFixture_id().equalsIgnoreCase(cnew.getStrMatchId())){
						md=d;
						Log.e("I am in Filter", ""+md.getFixture_id());
					}
				}
				Log.e("Expandable List for Fixtures",cnew.getStrMatchId()+" <------> "+matches.get(childPosition).getFixture_id());
				Log.e("OnChildClick Listner","Child Node"+cnew.getStrTeamA()+":::::Child Position"+cnew.getStrTeamB());
				// The detail is attached before the child is put in the bundle, so it travels
				// inside teamDetails.
				cnew.setMatchDetail(md);
				Bundle b=new Bundle();
				Intent intent   = new Intent(getActivity(), BaseFragmentContainer.class);
				b.putString("comingFrom", Constants.FIXTURE);
				b.putSerializable("teamDetails", cnew);
				// The tag value 13 and comingFrom go in the same extras bundle that
				// BaseFragmentContainer receives.
				b.putInt(Constants.TAG, 13);
				intent.putExtras(b);
				startActivity(intent);
				// Returning false reports the click as not consumed.
				return false;
			}
		});
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Built when the fragment is constructed, from the shared queue in VolleyHandler. Every fetch
	 * is added to this one queue.
	 */
	RequestQueue queue = VolleyHandler.getRequestQueue();

	public ExpandableListView_Fragment() {

	}

	/**
	 * Performing Volley_Framework_Processing and handling Request and Response
	 * objects.
	 * 
	 */
	public void doNetworkingJob(String url) {
		showProgressDialog();
		GsonRequest<Match_Details> myReq = new GsonRequest<Match_Details>(
				Request.Method.GET, url, 
				Match_Details.class, successListener(), errorListener());
		// Volley's DefaultRetryPolicy adds timeout times multiplier on each retry. The first try
		// waits 30000 ms, and the single retry waits 30000 + 30000 = 60000 ms, so about 90 s can
		// pass before errorListener runs.
		int socketTimeout = 30000;//30 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
		        1,
		        1.0F);
		myReq.setRetryPolicy(policy);
		queue.add(myReq);
	}

	/**
	 * Break response from server here with a callback and perform accordingly
	 * 
	 * @return listener that builds the fixture list from the response
	 */

	private Response.Listener<Match_Details> successListener() {
		return new Response.Listener<Match_Details>() {
			

			@Override
			public void onResponse(Match_Details response) {
				// Nothing is done once the screen is gone.
				if (getActivity() == null)
					return;
				// Any non-null response goes to processResponse, which handles null or empty data
				// by itself.
				if (response != null) {
					matches=response.getData();
					processResponse(response);
					
					dismissProgressDialog();
				} else {
					dismissProgressDialog();
					
					// A null response clears the list with an empty adapter and shows a toast, so
					// stale fixtures are not left on screen.
					listDataHeader = new ArrayList<Header>();
					listDataChild = new ArrayList<ArrayList<ChildViewLeague>>();
					listAdapter = new ExpandableListAdapter(getActivity(),
							listDataHeader, listDataChild);
					expListView.setAdapter(listAdapter);
					listAdapter.notifyDataSetChanged();
					Helper.showToast(getActivity().getApplicationContext(), "No Data Available",5, 128); 
				
				}
			}
		};
	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// As on the success path, nothing runs once the activity is gone. Otherwise only
				// the dialog closes and the list keeps what it had.
				if (getActivity() == null)
					return;
				dismissProgressDialog();
			}
		};
	}

	public void showProgressDialog() {
		// Each fetch makes a new dialog and stores it here. dismissProgressDialog closes whichever
		// dialog is stored.
		progressDialog=new ProgressDialog(getActivity().getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// The isShowing check makes a second dismiss a no-op.
		if(progressDialog.isShowing()){
		progressDialog.dismiss();
		}
	}

	/**
	 * Each child list is the HeaderData's own list, passed through directly, so group i in
	 * listDataChild lines up with header i.
	 */
	private void prepareListData(ArrayList<HeaderData> headerData) {
		listDataHeader = new ArrayList<Header>();
		listDataChild = new ArrayList<ArrayList<ChildViewLeague>>();

		for (HeaderData item :headerData) {
			Header header = new Header();
			header.setStrLeague(item.getStrTitle());
			header.setStrDate(item.getStrDate());
			listDataHeader.add(header);
		
			ArrayList<ChildViewLeague> child = item.getLeagues();
			listDataChild.add(child);
		}

		listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader,
				listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);
		// Every group is expanded so all matches show without a tap.
		for (int i = 0; i < listAdapter.getGroupCount(); i++)
			expListView.expandGroup(i);
		listAdapter.notifyDataSetChanged();

	}

	

	/**
	 * Null or empty data resets the screen to an empty adapter and shows a toast, instead of
	 * keeping the last fixtures.
	 */
	private void processResponse(Match_Details response) {
		ArrayList<Match_Detail> model=response.getData();
		if (response.getData() != null && response.getData().size() > 0) {

			ArrayList<HeaderData> headerData=grouping(model);
			
			Log.e("Data Processing",""+headerData.size());
			
			prepareListData(headerData);

		} else {

			listDataHeader = new ArrayList<Header>();
			listDataChild = new ArrayList<ArrayList<ChildViewLeague>>();
			listAdapter = new ExpandableListAdapter(
					getActivity(), listDataHeader, listDataChild);
			expListView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();	
				
			Helper.showToast(getActivity().getApplicationContext(), "No Data Available",5, 128); 
		}

	}
	/**
	 * Example: groups A(comp 7), B(comp 9), C(comp 7) filtered by "7" give one child list holding
	 * A's matches and then C's, under a header named headername. The header's date field holds the
	 * first kept match's time.
	 */
	public void filterAdapter(String filterId, String headername) {
		ArrayList<Header> filterlistDataHeader = null;
		Header headerbean = null;
		ArrayList<ArrayList<ChildViewLeague>> filterlistDataChild = new ArrayList<ArrayList<ChildViewLeague>>();

		for (int i = 0; i < listDataChild.size(); i++) {
			ArrayList<ChildViewLeague> alchild=listDataChild.get(i);
			ArrayList<ChildViewLeague> filterchild= new ArrayList<ChildViewLeague>();
			for (int j = 0; j < alchild.size(); j++) {
				ChildViewLeague cBean = alchild.get(j);
				if(filterId.equalsIgnoreCase(cBean.getStrComp_Id())){
					filterchild.add(alchild.get(j));
				}
				
			}
			// Matches from every group go into the one child list under the one header.
			if(filterchild.size()>0){
				if(filterlistDataChild.size()>0){
					filterlistDataChild.get(0).addAll(filterchild);
				}else{
					filterlistDataChild.add(filterchild);
				}
			}
			
		}
		
			if (filterlistDataChild.size() > 0) {
				filterlistDataHeader = new ArrayList<Header>();
				headerbean = new Header();
				headerbean.setStrLeague(headername);
				// The header date is filled only when the first child list has a non-null first
				// entry.
				if(filterlistDataChild.size()>0&&filterlistDataChild.get(0).size()>0&&filterlistDataChild.get(0).get(0)!=null){
				headerbean.setStrDate(""+filterlistDataChild.get(0).get(0).getStrMatchTime());
				}
				filterlistDataHeader.add(headerbean);
				
				// listDataChild is replaced by the filtered list, so later filters search only
				// this data. After filtering by "7", a filter by "9" finds nothing.
				if (listDataChild != null) {
					listDataChild = null;
					listDataChild = filterlistDataChild;
				}

				listAdapter = new ExpandableListAdapter(getActivity(),
						filterlistDataHeader, listDataChild);

				// setting list adapter
				expListView.setAdapter(listAdapter);
				for (int i = 0; i < listAdapter.getGroupCount(); i++)
					expListView.expandGroup(i);
				listAdapter.notifyDataSetChanged();
				
				//////Setting Child On Click Listner
				listAdapter.setListner(new iChildClickListner() {

					@Override
					public void setBeanObject(ChildViewLeague obj) {
					lTeam=obj;
					Log.e("iChildClick Listner","Child Node"+obj.getStrTeamA()+":::::Child Position"+obj.getStrTeamB());
					}

					@Override
					public void setBeanObject(Teams_Standings obj) {
						
					}
				});
			} else {
				
				// When no match fits, an empty adapter is shown but listDataChild is left as it
				// was, so a later filter still searches the earlier data.
				filterlistDataHeader = new ArrayList<Header>();
				listAdapter = new ExpandableListAdapter(getActivity(),
						filterlistDataHeader, filterlistDataChild);

				// setting list adapter
				expListView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();

				Helper.showToast(getActivity(), "No Record ", 2,
						48);
			}
	}
	
	/**
	 * A match joins an existing group only when its comp id and date together are already a key in
	 * the map, and it joins the group stored under that key. Otherwise a new group is appended and
	 * its position is recorded for that key. Example: three matches with comp id "7" on the same
	 * date give one group with counters 1, 2, 3.
	 */
	private ArrayList<HeaderData> grouping(ArrayList<Match_Detail> model) {
		HashMap<String, HeaderData> map = new HashMap<String, HeaderData>();
		ArrayList<HeaderData> headerList=new ArrayList<HeaderData>();
		HashMap<String,Integer> key_pos_map=new HashMap<String,Integer>();
		HeaderData hd;
		for (Match_Detail m : model) {
			String comp_id=m.getComp_id();
			String strDate=m.getFull_date();
			// The key joins comp id and full date with "|", so the same competition on two dates
			// forms two groups.
			String key=comp_id+"|"+strDate;
			if (map.containsKey(key)) {
				hd=map.get(key);
				// The counter is the group's current size plus one, so matches are numbered from 1
				// in the order they arrive.
				hd=createHeaderData(m, hd, (hd.getLeagues().size()+1));
				map.put(key, hd);
				// The list entry at the stored position is overwritten with the same updated
				// object, which keeps groups in order of first appearance.
				headerList.set(key_pos_map.get(key), hd);
			} else {
				hd = new HeaderData();
				// The title takes the venue and competition name from the first match of the group
				// only.
				hd.setStrTitle(m.getVenue()+" : "+m.getComp_name());
				hd.setStrDate(m.getFull_date());
				hd.setLeagues(new ArrayList<ChildViewLeague>());
				hd=createHeaderData(m, hd, 1);
				map.put(key, hd);
				headerList.add(hd);
				key_pos_map.put(key, headerList.size()-1);
			}
		}
		return headerList;
	}

	

	
	/**
	 * Builds one ChildViewLeague from the match, appends it to headerData's own list, and returns
	 * that same HeaderData.
	 */
	private HeaderData createHeaderData(Match_Detail ma,HeaderData headerData,int counter){
		ArrayList<ChildViewLeague> leagues=headerData.getLeagues();
		
		ChildViewLeague league = new ChildViewLeague();
		// The area id field holds the match's full date.
		league.setStrAreaId(ma.getFull_date());
		league.setStrGameCountry(ma.getVenue_country());	
		league.setStrTeamA(ma.getHome_team_name());
		league.setStrTeamB(ma.getAway_team_name());
		league.setStrMatchLocation(ma.getVenue_city());
		league.setStrMatchTime(ma.getTime());
		league.setStrLogoA(ma.getHome_team_logo());
		league.setStrLogoB(ma.getAway_team_logo());
		league.setStrMatchId(ma.getFixture_id());
		league.setStrTeamAId(ma.getHome_team());
		league.setStrTeamBId(ma.getAway_team());
		// getDescription must be non-null here; otherwise toUpperCase throws a
		// NullPointerException while the response is being grouped.
		league.setStrMatchDesc(ma.getDescription().toUpperCase());
		league.setStrMatchCount(counter);
		league.setStrLeagueHeader(ma.getComp_name());
		league.setStrComp_Id(ma.getComp_id());
		league.setStrCompLogo(ma.getLeague_logo());
		leagues.add(league);
		headerData.setLeagues(leagues);
		
		return headerData;		
	}

	@Override
	public String getTagText() {
		return null;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
