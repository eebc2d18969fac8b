/*
 * Downloads the areas and their competitions, shows them as an expandable list sorted by area
 * name, and lets the user tick at most five competitions. Ticked competition ids are kept in the
 * static fav_League list and counted in the static textCount, and the child click listener updates
 * both together with the status line and each area's own counter. In signup mode the continue
 * button passes the selection on to Signup_Last. When opened with comingFrom "Edit", it starts
 * from the passed selection, posts it as JSON through UploadTask and then finishes. A progress
 * dialog covers each network call and is dismissed when the call ends.
 */
package com.quasatec.belvaria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.adapter.LeaguesListAdapter;
import com.belvaria.bean.Area;
import com.belvaria.bean.Area_Master;
import com.belvaria.bean.Champion_League;
import com.belvaria.bean.Competition;
import com.belvaria.bean.DataModel;
import com.belvaria.bean.UserFav_League;
import com.belvaria.gson.GsonRequest;
import com.belvaria.spinner.ComposerNew;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.ui.utils.ProgressHelper;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity shows the leagues grouped by area, from which the user
 * selects up to five favourite leagues.
 */

public class Signup_SecondMod extends ActionBarActivity {

	private ExpandableListView leagueList;
	LayoutInflater lauInflate;
	Context context;
	List<Pair<UserFav_League, List<ComposerNew>>> res;

	public static HashMap<String, String> fav_League_header;
	/**
	 * Ids of the ticked competitions. The list is static, so it is shared across instances, and
	 * onCreate resets it each time.
	 */
	public static ArrayList<String> fav_League;
	private ArrayList<UserFav_League> leagues;
	private LeaguesListAdapter adapter;
	ArrayList<Champion_League> champion_list;
	TextView skip;
	MultipartEntity mEntity;

	String strContryId;
	ImageView ivSelect;
	/**
	 * Points to the most recently created instance, set in onCreate.
	 */
	public static Signup_SecondMod mainActivity;
	TextView tv_select_leauge;
	/**
	 * Changed only by leauge_Counter, which keeps it between 0 and 5.
	 */
	public int counter;
    /**
     * Number of ticked competitions shown in the status line. In edit mode it starts at the size
     * of the passed list, so the cap of five includes those choices.
     */
    public static int textCount;
    ActionBar actionBar;
    /**
     * Request body built by the continue button in edit mode and read by UploadTask on its
     * background thread, so it must be set before the task is executed.
     */
    JSONObject json;
    ProgressHelper pgDialog;
    com.belvaria.bean.UserProfile profile;

    String strComingFrom;

    private View mCustomView;

    Button action_home;

    /**
     * Replaced on each showProgressDialog call; dismissProgressDialog acts on the latest one and
     * needs it to exist.
     */
    ProgressDialog progressDialog;

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Queues a GET for the area and competition data. The GsonRequest parses the reply into a
     * DataModel, and Volley then calls one of the two listeners below.
     */
    public void doNetworkingJob(){

        RequestQueue queue = VolleyHandler.getRequestQueue();
        GsonRequest<DataModel> myReq = new GsonRequest<DataModel>(
                Method.GET ,
                Constants.GET_COMPTETION_SEASON,
                DataModel.class,
                successListener(),
                errorListener());
        queue.add(myReq);
    }

    private Response.Listener<DataModel> successListener() {
        return new Response.Listener<DataModel>() {
            @Override
            public void onResponse(DataModel response) {
                // This log reads the first competition of the first area, when there is one.
                ArrayList<Area> areas = response.getData().getArea();
                if (!areas.isEmpty() && areas.get(0).getCompetition() != null
                        && !areas.get(0).getCompetition().isEmpty())
                    Log.e("SignUp_Main", areas.get(0).getCompetition().get(0).getArea_name() );
                // Builds the adapter from the reply, then closes the dialog that onCreate opened
                // before the request.
                processResponse(response);
                dismissProgressDialog();
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed download only closes the dialog and logs the error, so the list stays
                // empty.
                dismissProgressDialog();
                Log.e("Error", error.toString());

            }
        };
    }

    /**
     * Multiplies by the display density and adds 0.5 so the int cast rounds to the nearest whole
     * number; for example, 35 at density 1.5 gives 52.5 + 0.5 = 53.
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Mode 0 adds one while the count is below five; any other mode takes one away unless the
     * count is already zero. For example, at 5 mode 0 leaves 5, and at 0 mode 1 leaves 0.
     */
    public void leauge_Counter(int visibilyMode) {

        String text = "You have Selected " + counter + "/5";

        if (visibilyMode == 0) {

            if (counter == 0 || counter < 5) {
                counter++;
                text = "You have Selected " + counter  + "/5";
            }

        } else {

            if (counter != 0) {
                counter--;
            }

            text = "You have Selected " + counter + "/5";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_second_mod);
        mainActivity = this;
        fav_League = new ArrayList<String>();
        counter = 0;
        textCount =0;
        leagueList = (ExpandableListView) findViewById(R.id.exp_list);
        res = new ArrayList<>();
        // The extras and both values must be present, since strComingFrom is compared with
        // equalsIgnoreCase below and a missing value would throw.
        strContryId = getIntent().getExtras().getString("country_id");
        strComingFrom = getIntent().getExtras().getString("comingFrom");


        // The dialog is shown before the request, so whichever listener runs has a dialog to
        // dismiss.
        if (Helper.isConnectingToInternet(this)) {
            showProgressDialog("Downloading...");
            doNetworkingJob();
        } else {
            Helper.showPopUp(this, "Oops..!! No Internet");
        }

        champion_list = new ArrayList<Champion_League>();

        tv_select_leauge = (TextView) findViewById(R.id.txt_league_select_status);

        skip = (TextView) findViewById(R.id.skip);

        TextView txt_team_count = (TextView)findViewById(R.id.txt_team_count);
        TextView txt_team_total_count = (TextView)findViewById(R.id.txt_team_total_count);
        Button cont = (Button) findViewById(R.id.btn_continue);


        // Any value other than "Edit", including an empty one, keeps the signup layout with skip
        // and both counters visible.
        if (!strComingFrom.equalsIgnoreCase("")) {

            if (strComingFrom.equalsIgnoreCase("Edit")) {

                skip.setVisibility(View.GONE);
                // Edit mode starts from the caller's list, and textCount takes its size so the
                // limit of five counts those choices.
                fav_League = getIntent().getExtras().getStringArrayList("favLeagues");
                textCount=fav_League.size();
                cont.setText("Done");

                txt_team_count.setVisibility(View.GONE);
                txt_team_total_count.setVisibility(View.GONE);
            }
        }


        // skip goes on to the last signup step without any league

        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent cont = new Intent(Signup_SecondMod.this,
                        Signup_Last.class);

                // Skipping discards any ticks, so Signup_Last gets an empty list and an empty
                // league string.
                fav_League= new ArrayList<String>();

                cont.putExtra("country_id", strContryId);
                cont.putExtra("strLeagues", "");
                cont.putExtra("favLeagues", fav_League);
                cont.putExtra("comingFrom", "");
                startActivity(cont);

            }
        });

        String text = "You have Selected " + textCount  + "/5";
 		tv_select_leauge.setText(text);


        cont.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener between clicks; it is only set when something is ticked, and
            // only used in that case.
            String strLeagues;
            @Override
            public void onClick(View v) {

                if(fav_League.size()>0){

                    // Builds a quoted, comma-separated list, escaping any single quote inside an
                    // id with a backslash. Ids 12 and 34 give '12','34' once the trailing comma is
                    // deleted. The list is non-empty here, so the delete always has a character to
                    // remove.
                    StringBuilder leagues = new StringBuilder();

                    for (String leagueId : fav_League) {
                        leagues.append("'").append(leagueId.replace("'", "\\'")).append("',");
                    }

                    leagues.deleteCharAt(leagues.length() - 1);


                    strLeagues = leagues.toString();
                }

                if (fav_League.size() > 0) {

                    if (strComingFrom.equalsIgnoreCase("Edit")) {

                        // Edit-mode body: the user id under "id" and an array of the ticked ids
                        // under "competition_id".
                        json = new JSONObject();

                        JSONArray array = new JSONArray();

                        if (fav_League != null) {

                            for (String leagueId : fav_League) {
                                array.put(leagueId);
                            }

                        }

                        try {
                            json.put("id", Constants.USER_ID);
                            json.put("competition_id", array);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        String strData = json.toString();

                        Log.e("SignUp_Mod", "--->" + strData);

                        ConnectivityManager connMgr = (ConnectivityManager)
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                        // The post goes ahead only with a connected active network; otherwise a
                        // toast is shown and nothing is sent.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            // fetch data

                            new UploadTask().execute(Constants.EDIT_FAV_LEAGUE);
                        } else {
                            // display error
                            Helper.showToast(getApplicationContext(), "Opps !!! No Connectivity", 3L, 8);
                        }

                    } else {

                        // Signup continues to Signup_Last with the country id and both forms of
                        // the selection: the quoted string and the id list.
                        Intent cont = new Intent(Signup_SecondMod.this,
                                Signup_Last.class);

                        cont.putExtra("country_id", strContryId);
                        cont.putExtra("strLeagues", strLeagues);
                        cont.putExtra("favLeagues", fav_League);
                        cont.putExtra("comingFrom", "");
                        startActivity(cont);

                    }
                }else{
                    Helper.showToast(getApplicationContext(), "Please select at least one League", 1L, 80);
                }
            }
        });

        // Replaces the action bar's title and icon with the custom signup layout on a solid
        // background.
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#424564")));

        mCustomView = mInflater.inflate(R.layout.custom_actionbar_signup, null);
        action_home = (Button) mCustomView.findViewById(R.id.action_home);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);

    }

    /**
     * Each call makes a new dialog and overwrites the field, so only the last one shown can be
     * dismissed through it.
     */
    public void showProgressDialog(String msg) {

        progressDialog = new ProgressDialog(this);
        progressDialog.getLayoutInflater();
        progressDialog.setMessage(msg);
        progressDialog.show();

    }

    /**
     * Builds area-to-competitions pairs into res. Unlike processResponse, it drops the first and
     * last characters of the logo string, so a logo value needs at least two characters or
     * substring throws.
     */
    public void prepareListData(DataModel response) {

        Area_Master data = new Area_Master();
        data = response.getData();
        ArrayList<Area> areaList = new ArrayList<Area>();
        areaList = data.getArea();

        for (Area area : areaList) {

            ArrayList<Competition> competition = new ArrayList<>();
            competition = area.getCompetition();

            UserFav_League uFav = new UserFav_League();
            uFav.setArea_id(area.getArea_id());
            uFav.setArea_Name(area.getArea_name());
            if(area.getLogo_image()!=null) {

                String badUrl = area.getLogo_image();
                String corUrl = badUrl.substring(1, badUrl.length() - 1);
                uFav.setLogo_Image(corUrl);
            }
            List<ComposerNew> child = new ArrayList<>();


            for (Competition comp : competition) {
                ComposerNew com = new ComposerNew();
                com.setName(comp.getName());
                com.setId(comp.getCompetition_id());
                child.add(com);
            }

            Pair<UserFav_League, List<ComposerNew>> pair = new Pair<UserFav_League, List<ComposerNew>>(uFav, child);

            res.add(pair);
        }
    }

    /**
     * Rebuilds leagues from the reply, one UserFav_League per area, with children generated from
     * that area's competitions and the current fav_League selection. It then attaches the adapter
     * and the click handler.
     */
    private void processResponse(DataModel response) {

        Area_Master data = new Area_Master();
        data = response.getData();
        ArrayList<Area> areaList = new ArrayList<Area>();
        areaList = data.getArea();
        leagues = new ArrayList<UserFav_League>();

        for (Area area : areaList) {

            ArrayList<Competition> competition = new ArrayList<>();
            competition = area.getCompetition();
            UserFav_League fav = new UserFav_League();
            fav.setArea_id(area.getArea_id());
            fav.setArea_Name(area.getArea_name());
            if(area.getLogo_image()!=null) {

                String badUrl = area.getLogo_image();
                fav.setLogo_Image(badUrl);
            }
            fav.generateChilden(competition,fav_League);
            leagues.add(fav);

            // The list is re-sorted after every add, so it ends up ordered by area name in
            // case-sensitive String order.
            Collections.sort(leagues, new Comparator<UserFav_League>() {
                @Override
                public int compare(UserFav_League lhs, UserFav_League rhs) {
                    return lhs.getArea_Name().compareTo(rhs.getArea_Name());
                }
            });

        }

        // leagues was just created, so the adapter is always attached here, even for an empty area
        // list.
        if(leagues!=null) {

            adapter = new LeaguesListAdapter(this, leagues, leagueList);
            leagueList.setAdapter(adapter);
            setGroupIndicatorToRight(leagueList);
        }

        leagueList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {


                // The tick state is flipped first, and the branches below read it to decide
                // between removing and adding.
                CheckedTextView checkbox = (CheckedTextView) v.findViewById(R.id.list_item_text_child);

                checkbox.toggle();

                View parentView;

                // Group header views are found by their area-name tag. If none is found, the tick
                // still flips but no lists or counts change.
                parentView = leagueList.findViewWithTag(leagues.get(groupPosition).getArea_Name());

                if (parentView != null) {

                    final TextView counter = (TextView) parentView.findViewById(R.id.counter);

                    final UserFav_League category = leagues.get(groupPosition);

                    if (counter != null) {

                        if (!checkbox.isChecked()) {
                            // Unticking removes the id from the area's selection and matching ids
                            // from fav_League (compared ignoring case), then lowers the total.
                            category.selection.remove(category.child.get(childPosition).getId());
                            for(int i=0;i<fav_League.size();i++){
                                if(fav_League.get(i).equalsIgnoreCase(category.child.get(childPosition).getId())){
                                    fav_League.remove(i);
                                }
                            }

                            textCount--;
                            String text = "You have Selected " + textCount + "/5";
                            tv_select_leauge.setText(text);

                        } else {

                            // With 5 already chosen the fifth was accepted, so any further
                            // selection is refused here and its box unticked again.
                            if (textCount > 4) {

                                Toast.makeText(Signup_SecondMod.this, "you have already selected 5 leauge", Toast.LENGTH_LONG).show();
                                checkbox.setChecked(false);

                            } else {

                                Log.e("Child View Id", category.child.get(childPosition).getId());
                                category.selection.add(category.child.get(childPosition).getId());
                                textCount++;
                                String text = "You have Selected " + textCount + "/5";
                                tv_select_leauge.setText(text);
                                fav_League.add(category.child.get(childPosition).getId());

                                // Keeps each area's selection in natural String order after every
                                // addition.
                                Collections.sort(category.selection, new CustomComparator());
                            }
                        }
                    }

                    // The local counter shadows the field of the same name, and the header shows
                    // only how many competitions are ticked in this area.
                    counter.setText(new StringBuilder(String.valueOf(category.selection.size())).toString());

                }

                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Places the expand indicator between 35 and 5 density-scaled units from the right edge; at
     * 1080 pixels wide and density 2, that is pixels 1010 to 1070. API 18 and later use the
     * relative setter, which earlier platforms lack.
     */
    private void setGroupIndicatorToRight(ExpandableListView leagueList) {

        /* Get the screen width */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        if (Build.VERSION.SDK_INT < 18)
            leagueList.setIndicatorBounds(width - getDipsFromPixel(35), width - getDipsFromPixel(5));
        else
            leagueList.setIndicatorBoundsRelative(width - getDipsFromPixel(35), width - getDipsFromPixel(5));

    }

    /**
     * Natural String order, so ids sort character by character and "10" comes before "9".
     */
    public class CustomComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }

    // simple async task to post data to the server

    private class UploadTask extends AsyncTask<String, Void, String> {

        HttpResponse response = null;
        String strUrl;
        StringBuilder stringBuilder;
        String strData;

        public UploadTask(String url) {
            this.strUrl = url;
        }

        public UploadTask() {
        }

        /**
         * Sends json as a single url-encoded form field named data, then joins the reply lines
         * without line breaks.
         */
        @Override
        protected String doInBackground(String... url) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url[0]);

            stringBuilder = new StringBuilder();

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
            nameValuePair.add(new BasicNameValuePair("data", json.toString()));

            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);

                Log.d("Http Response:", httpResponse.toString());

                InputStream inputStream = httpResponse.getEntity().getContent();

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String bufferedStrChunk;

                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    stringBuilder.append(bufferedStrChunk);
                }

            } catch (ClientProtocolException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }


            // An empty reply, whether from a failed request or an empty body, becomes a plain
            // message that is not JSON. The parse in onPostExecute then throws, the exception is
            // caught, and the activity stays open.
            if (stringBuilder.length() <= 0) {
                stringBuilder.append("Server not Responding, Try again..!!!");
            }

            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("Data Sent", "" + result);
            dismissProgressDialog();

            try {

                JSONObject jsonObj = new JSONObject(result);

                String response = jsonObj.getString("code");
                String message = jsonObj.getString("message");

                // Code 200 returns RESULT_OK with the code to the caller. Code 500 clears the
                // global profile and shows the server's message, and any other code clears it and
                // shows a generic message. Every reply that parses finishes the activity.
                if (response.equalsIgnoreCase("200")) {

                    Helper.showToast(getApplicationContext(), message, 2L, 128);

                    Intent intent = new Intent();

                    intent.putExtra("code",response);

                    setResult(RESULT_OK, intent);
                    finish();

                } else if (response.equalsIgnoreCase("500")) {

                    Constants.GLOBAL_PROFILE = null;
                    Helper.showToast(Signup_SecondMod.this, message, 5L, 128);

                    finish();

                } else {

                    Constants.GLOBAL_PROFILE = null;

                    Helper.showToast(Signup_SecondMod.this, "Problem in Signup ! Please Try again...", 5L, 128);
                    finish();
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            showProgressDialog("Posting Data...");
            super.onPreExecute();
        }
    }

}
