/*
 * Shows one team's innings of a cricket score card: batsmen, bowlers and fall of wickets in three
 * list views, plus extras, total, wickets and run rate. On creation, init reads an Innings_Data
 * passed in the arguments, and initDataSets fills the views from it. refershScore and
 * doNetworkingJobForScoreCard instead fetch the whole ScoreCard for strMatch_id; the success
 * listener stores its innings, and initData shows the one batted by TEAM_ID. The static fragment
 * field points at the instance newInstance built last, and swipe-to-refresh reloads through
 * FragmentMatchDetails_Live_FullScore.fragment rather than through this class.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FullScoreCard_FallofwicketAdapter;
import com.quasatec.belvaria.adapter.FullScoreCard_FirstTeamBowling;
import com.quasatec.belvaria.adapter.FullScrore_FirstTeamAdapter;
import com.belvaria.bean.Batsman_Info;
import com.belvaria.bean.Bowlers_Data;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.FallofWickets_Data;
import com.belvaria.bean.Innings_Data;
import com.belvaria.bean.ScoreCard;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class FragmentFullScore_FirstTeam extends BaseFragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    View view;
    ListView list_batsman, list_bowlers, list_wickets;
    TextView ytb, extra, lb, by, wide, noball, totalruns, wickets, RR, txt_match_over, txt_run, txt_wkt, tv_batting_team;
    FullScrore_FirstTeamAdapter FirstTeamAdaptor;
    FullScoreCard_FallofwicketAdapter falofAdapter;
    FullScoreCard_FirstTeamBowling bowlingAdaptor;
    ArrayList<Batsman_Info> batsmen;
    ArrayList<Bowlers_Data> bowlers;
    ArrayList<FallofWickets_Data> fallofwicket;
    Innings_Data team_A, inningData, extrasInnings;
    ArrayList<Innings_Data> innings;
    ImageLoader imageLoader;
    String strMatch_id;
    /**
     * Set only by newInstance, so it holds the latest instance built there.
     */
    public static FragmentFullScore_FirstTeam fragment;
    RequestQueue queue;
    ProgressDialog progressDialog;
    ScrollView scrollView1;
    ChildViewLeague cData;
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Batting team id that initData matches against each innings' getBatting_team.
     */
    String TEAM_ID;

    public static FragmentFullScore_FirstTeam newInstance(int sectionNumber) {

        fragment = new FragmentFullScore_FirstTeam();
        // The instance is kept across configuration changes, so its fields outlive an activity
        // restart.
        fragment.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.firstteam, container, false);
        list_batsman = (ListView) view.findViewById(R.id.batsman_listing);
        list_bowlers = (ListView) view.findViewById(R.id.bowler_listing);
        list_wickets = (ListView) view.findViewById(R.id.fall_wickets_listing);
        ytb = (TextView) view.findViewById(R.id.ytb);
        extra = (TextView) view.findViewById(R.id.tv_extraruns);
        lb = (TextView) view.findViewById(R.id.tv_lb);
        by = (TextView) view.findViewById(R.id.tv_b);
        wide = (TextView) view.findViewById(R.id.tv_w);
        noball = (TextView) view.findViewById(R.id.tv_nb);
        totalruns = (TextView) view.findViewById(R.id.tv_totalruns);
        wickets = (TextView) view.findViewById(R.id.tv_totalwicket);
        RR = (TextView) view.findViewById(R.id.tv_runrate);
        scrollView1 = (ScrollView) view.findViewById(R.id.scrollView1);
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipe_refresh_layout.setColorSchemeResources(R.color.orange_bar, R.color.green, R.color.blue_bar);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 2.5 seconds the reload runs on FragmentMatchDetails_Live_FullScore's
                // static instance, and the spinner is stopped whether or not that request has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentMatchDetails_Live_FullScore.fragment.doNetworkingJobForScoreCard();
                        swipe_refresh_layout.setRefreshing(false);
                    }
                }, 2500);
            }
        });


        init();

        return view;
    }

    public void init() {

        // The arguments carry team_A as a serialized Innings_Data, plus teamid and match_id;
        // without arguments all three stay null and initDataSets fills nothing.
        Bundle b = getArguments();
        if (b != null) {

            team_A = (Innings_Data) b.getSerializable("team_A");
            TEAM_ID = b.getString("teamid");
            strMatch_id = b.getString("match_id");
            Log.e("Match id is full score screen", "" + strMatch_id);

        }
        // The shared Volley queue and image loader are fetched once and then kept.
        if (queue == null) {
            queue = VolleyHandler.getRequestQueue();
        }
        if (imageLoader == null) {
            imageLoader = VolleyHandler.getImageLoader();
        }
        initDataSets();

    }

    /**
     * Takes the match id from the league item, drops any earlier innings and refetches; the views
     * are refilled only when the response arrives.
     */
    public void refershScore(ChildViewLeague league) {
        Log.e("I am in score Refresh", "--->");
        cData = league;
        strMatch_id = cData.getStrMatchId();
        Log.e("In Xpects Screen", strMatch_id);
        if (queue == null) {
            queue = VolleyHandler.getRequestQueue();
        }
        if (imageLoader == null) {
            imageLoader = VolleyHandler.getImageLoader();
        }
        innings = new ArrayList<>();
        doNetworkingJobForScoreCard();
    }


    public void initDataSets() {

        // Each section is filled only when its list is present; extras, totals and run rate are
        // set only alongside the batsmen.
        if (team_A != null) {
            bowlers = team_A.getBowlers();
            if (bowlers != null) {
                bowlingAdaptor = new FullScoreCard_FirstTeamBowling(getActivity(), bowlers);
                list_bowlers.setAdapter(bowlingAdaptor);
                bowlingAdaptor.notifyDataSetChanged();

            }

            batsmen = team_A.getBatsmen();
            if (batsmen != null) {
                FirstTeamAdaptor = new FullScrore_FirstTeamAdapter(getActivity(), batsmen);
                list_batsman.setAdapter(FirstTeamAdaptor);
                FirstTeamAdaptor.notifyDataSetChanged();
                //*****EXTRAS SET UP
                {
                    extra.setText(team_A.getTotal_extras());
                    by.setText(team_A.getByes());
                    wide.setText(team_A.getWides());
                    noball.setText(team_A.getNo_balls());
                    lb.setText(team_A.getLeg_byes());
                    totalruns.setText(team_A.getRuns_scored());
                    wickets.setText(team_A.getWickets());
                    ytb.setText(team_A.getYtb());
                    // Runs must parse as a float. The run rate is runs divided by the decimal
                    // overs from Helper.oversToDecimal, shown to two places: 120 runs over 20.0
                    // gives "6.00".
                    float run = Float.valueOf(team_A.getRuns_scored());
                    float over = Helper.oversToDecimal(team_A.getOvers());
                    float RunR = run / over;
                    RR.setText("" + (String.format("%.02f", RunR)));
                }

            }

            fallofwicket = team_A.getFow();
            if (fallofwicket != null) {
                falofAdapter = new FullScoreCard_FallofwicketAdapter(getActivity(), fallofwicket);
                list_wickets.setAdapter(falofAdapter);
                falofAdapter.notifyDataSetChanged();

            }
        }


    }


    public void initData() {
        if (innings != null && !innings.isEmpty()) {
            int size = innings.size();
            int counter = 0;
            Log.e("Innings ", "" + innings.size());
            // The last innings whose batting team equals TEAM_ID, ignoring case, wins: for batting
            // teams A, B, A and TEAM_ID A, counter ends at 2. With no match, counter stays 0 and
            // the first innings is shown.
            for (int i = 0; i < size; i++) {
                Log.e("Counter......", "Counterrrrrr   " + innings.get(i).getBatting_team());
                if (innings.get(i).getBatting_team().equalsIgnoreCase(TEAM_ID)) {
                    counter = i;
                }

            }

            bowlers = innings.get(counter).getBowlers();
            if (bowlers != null) {
                bowlingAdaptor = new FullScoreCard_FirstTeamBowling(getActivity(), bowlers);
                list_bowlers.setAdapter(bowlingAdaptor);
                bowlingAdaptor.notifyDataSetChanged();

            }
            batsmen = innings.get(counter).getBatsmen();
            if (batsmen != null) {
                FirstTeamAdaptor = new FullScrore_FirstTeamAdapter(getActivity(), batsmen);
                list_batsman.setAdapter(FirstTeamAdaptor);
                FirstTeamAdaptor.notifyDataSetChanged();
                //*****EXTRAS SET UP
                {
                    extra.setText(innings.get(counter).getTotal_extras());
                    by.setText(innings.get(counter).getByes());
                    wide.setText(innings.get(counter).getWides());
                    noball.setText(innings.get(counter).getNo_balls());
                    lb.setText(innings.get(counter).getLeg_byes());
                    totalruns.setText(innings.get(counter).getRuns_scored());
                    wickets.setText(innings.get(counter).getWickets());
                    ytb.setText(innings.get(counter).getYtb());
                    // Same run rate rule as in initDataSets.
                    float run = Float.valueOf(innings.get(counter).getRuns_scored());
                    float over = Helper.oversToDecimal(innings.get(counter).getOvers());
                    float RunR = run / over;
                    RR.setText("" + (String.format("%.02f", RunR)));
                }

            }

            fallofwicket = innings.get(counter).getFow();
            if (fallofwicket != null) {
                falofAdapter = new FullScoreCard_FallofwicketAdapter(getActivity(), fallofwicket);
                list_wickets.setAdapter(falofAdapter);
                falofAdapter.notifyDataSetChanged();


            }
        }
    }

    public void doNetworkingJobForScoreCard() {
        showProgressDialog();
        // Needs queue set and strMatch_id known, as init or refershScore provide; the parsed
        // ScoreCard goes to centurysuccessListener.
        GsonRequest<ScoreCard> myReq = new GsonRequest<ScoreCard>(Request.Method.GET, Constants.BASE_GET_SCORE_CARD + "&match_id=" + strMatch_id, ScoreCard.class, centurysuccessListener(), centuryerrorListener());
        queue.add(myReq);
    }

    public void showProgressDialog() {

        // A new dialog is made for each request, so only the latest one is closed later.
        progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
        progressDialog.getLayoutInflater();
        progressDialog.setMessage("Loading Score Card");
        progressDialog.show();

    }

    public void dismissProgressDialog() {
        // Because of the isShowing check, a call after the dialog has already closed does nothing.
        if (progressDialog.isShowing()) {

            progressDialog.dismiss();
        }
    }

    private Response.ErrorListener centuryerrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is done once the screen is gone.
                if (getActivity() == null)
                    return;
                // The dialog is closed first, then the Volley error message is shown in a toast
                // and logged.
                dismissProgressDialog();
                Helper.showToast(getActivity().getWindow().getContext(), "Size of Response Data for score card" + error.getMessage(), 5L, 16);
                Log.e("in Score card", "" + error.getMessage());
            }
        };
    }

    private Response.Listener<ScoreCard> centurysuccessListener() {
        return new Response.Listener<ScoreCard>() {
            @Override
            public void onResponse(ScoreCard response) {
                if (getActivity() == null)
                    return;
                dismissProgressDialog();
                // A null response only shows a toast; the views keep what they already show.
                if (response != null) {

                    // innings is replaced as a whole before initData picks this team's entry.
                    innings = response.getInnings();
                    initData();

                } else {
                    Helper.showToast(getActivity().getApplicationContext(), "Ooops No Records found for you", 5L, 128);
                }

            }

        };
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
