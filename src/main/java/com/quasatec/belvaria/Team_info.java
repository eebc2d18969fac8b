/*
 * Shows one team's details. onCreate reads the team id, logo URL and name from the launching
 * Intent and shows the name and logo at once. When a connection is available it also queues a
 * Volley GET for the squad. The success listener passes the parsed GetSquads to prepareListData,
 * which fills in the founded year, the coach name and the player list; the error listener only
 * logs. ctx must be set before the connectivity check, and the views are looked up in onCreate so
 * that prepareListData can write into them later.
 */
package com.quasatec.belvaria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.adapter.Team_Info_Adapter;
import com.belvaria.bean.GetSquads;
import com.belvaria.bean.Player_Bean;
import com.belvaria.bean.Team_Bean;
import com.belvaria.bean.Team_Squad;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class Team_info extends ActionBarActivity {

  ListView lv_players;
    Team_Bean teamData;
    ArrayList<Player_Bean> players_data;
    String strTeamLogo, strTeamName, strTeam_id;
    ImageLoader imageLoader;

    TextView txtTeamName, txtTeamCoach, txtFoundIn;

    NetworkImageView img_official_logo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx has to be assigned here because the connectivity check below reads it.
        ctx = getApplicationContext();

        setContentView(R.layout.team);
        txtTeamName = (TextView) findViewById(R.id.txt_team_name);
        txtTeamCoach = (TextView) findViewById(R.id.txt_coach_name);
        txtFoundIn = (TextView) findViewById(R.id.txt_founded_year);


        players_data = new ArrayList<>();
        Intent intent = getIntent();
        // Any of the three extras may be absent, in which case getStringExtra returns null; the
        // logo and name branches below check for that.
        strTeam_id = intent.getStringExtra("strTeam_id");
        strTeamLogo = intent.getStringExtra("strTeamLogo");
        strTeamName = intent.getStringExtra("strTeamName");
        img_official_logo = (NetworkImageView) findViewById(R.id.img_team_logo);

        // With no connection no request is queued, so the founded year, coach and player list keep
        // their layout contents and only a popup is shown.
        if (Helper.isConnectingToInternet(ctx)) {
            doNetworkingJob();
        } else {

            Helper.showPopUp(this, "Opps !!! No Connectivity");
        }
        lv_players = (ListView) findViewById(R.id.lv_players);
        // Get ImageLoader instance from VolleyHandler


        if (imageLoader == null) {
            imageLoader = VolleyHandler.getImageLoader();
        }

        if (strTeamLogo != null) {
            img_official_logo.setImageUrl(strTeamLogo, imageLoader);
        } else {
            // A null logo URL falls back to the launcher icon instead of loading from the network.
            img_official_logo.setDefaultImageResId(R.drawable.ic_launcher);

        }

        // A missing or empty name leaves the layout's own text in place.
        if (strTeamName != null && !strTeamName.equalsIgnoreCase("")) {
            txtTeamName.setText(strTeamName);
        }
    }


    /**
     * Called from the success listener with the parsed response and writes into the views found in
     * onCreate.
     */
    private void prepareListData(GetSquads response) {
        Team_Squad teamSquad = new Team_Squad();
        teamSquad = response.getData();

        if (teamSquad.getFounded() != null) {
            txtFoundIn.setText(teamSquad.getFounded());
        }

        players_data = teamSquad.getSquad();

        if (players_data != null) {

            // Every squad entry whose type is "coach" writes its name, so with several coaches the
            // last one in the list is shown; with none the coach view keeps its earlier text.
            for (int i = 0; i < players_data.size(); i++) {
                if (players_data.get(i).getType().equals("coach")) {
                    txtTeamCoach.setText(players_data.get(i).getName());
                }
            }

            Team_Info_Adapter adapterSquad = new Team_Info_Adapter(getBaseContext(), players_data);

            lv_players.setAdapter(adapterSquad);

            adapterSquad.notifyDataSetChanged();
        } else {
            // A null squad gets no adapter, so the list stays empty and a toast reports it.
            Helper.showToast(getApplicationContext(), "No Data Available", 2L, Gravity.BOTTOM);
        }


    }

    public void doNetworkingJob() {

        RequestQueue queue = VolleyHandler.getRequestQueue();
        // The query appends team_id to Constants.TEAM_SQUAD; for an id of "12" the URL ends in
        // "&team_id=12". The empty string literal adds nothing.
        GsonRequest<GetSquads> myReq = new GsonRequest<GetSquads>(Request.Method.GET,
                Constants.TEAM_SQUAD + "" + "&team_id=" + strTeam_id, GetSquads.class,
                successListenerTeam(), errorListenerTeam());

        queue.add(myReq);
    }

    private Response.Listener<GetSquads> successListenerTeam() {
        return new Response.Listener<GetSquads>() {
            @Override
            public void onResponse(GetSquads response) {


                prepareListData(response);

            }
        };
    }


    private Response.ErrorListener errorListenerTeam() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the screen keeps whatever onCreate already filled
                // in.
                Log.e("Error", error.toString());
            }
        };
    }


    Button action_home, action_leaderboard, action_reminder, action_freinds, action_activity;
    Button action_more;
    ActionBar actionBar;
    Context ctx;

    private PopupWindow mPopupMenu;
    private boolean isPopupOpened = false;
    private View mMenuLayout;
    private View mCustomView;
    // For menu action items.
    RelativeLayout profile_layout, message_layout, edit_channels_layout, setting_layout, signout_layout;

}
