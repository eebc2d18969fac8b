/*
 * Lists friend suggestions for the current user and lets each row be followed or unfollowed. Once
 * the activity exists, a Volley GET fetches the user list, and the success listener copies it into
 * user_list_friends and binds a Freinds_adapter to the list view. A tap on a row's follow icon
 * reaches getPositionForView, which picks follow or unfollow, updates User_freinds.selection and
 * the icon at once, then calls followFriends to run FollowAscyTask. That task posts the change
 * with a blocking Apache HTTP call on a worker thread and rolls the selection back if the server
 * does not answer success. passId, ActoinType and statusFlagMessage carry one action from the tap
 * through the background call to onPostExecute, so they only ever describe the latest action.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.Freinds_adapter;
import com.belvaria.bean.User_Friends_List;
import com.belvaria.bean.User_freinds;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFriendSuggesion_Tab extends BaseFragment {
    View view;
    public FragmentManager fragmentManager;
    public static int status = 1;
    Context ctx;
    /**
     * Static reference to the instance whose init ran last; it is reassigned every time a view is
     * created.
     */
    public static FragmentFriendSuggesion_Tab activityContext;
    ArrayList<User_freinds> user_list_friends = new ArrayList<>();
    Freinds_adapter adapter;
    /**
     * Server message from the latest follow call; it is left empty when that call failed anywhere.
     */
    String statusFlagMessage = "";
    ListView listy;
    ImageLoader imageLoader;

    SearchView userSearch;
    ProgressDialog progress;
    /**
     * User id of the row being followed or unfollowed; it is written on the tap and read later by
     * doInBackground and onPostExecute.
     */
    private String passId = "";
    private int deleteIndex;
    /**
     * Action word for the pending task, "follow" or "unfollow", always compared ignoring case.
     */
    String ActoinType;
    RequestQueue queue = VolleyHandler.getRequestQueue();
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.friends_suggesion_tab, container, false);
        // ctx comes from the activity window here, before it is needed for dialogs and
        // connectivity checks.
        init();
        fragmentManager = getFragmentManager();
        listy = (ListView) view.findViewById(R.id.friends_suggestionlistView);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each time the activity is created, the list is fetched again and a progress dialog stays
        // up until a listener closes it.
        doNetworkingJob();
    }

    /**
     * Assumes showProgressDialog has run, since progressDialog is only assigned there.
     */
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    public void doNetworkingJob() {
        showProgressDialog();
        // The query adds sel=* and the current user's id to the GET_FRIENDS base; GsonRequest
        // parses the body into User_Friends_List and hands it to successListener, or the failure
        // to errorListener.
        GsonRequest<User_Friends_List> myReq = new GsonRequest<User_Friends_List>(Request.Method.GET, Constants.GET_FRIENDS + "&sel=*&user_id=" + Constants.USER_ID, User_Friends_List.class, successListener(), errorListener());
        Log.e("Server Request", "Request is" + myReq);
        queue.add(myReq);
    }

    /**
     * A failed request only closes the dialog, if the screen is still there. The list and its
     * adapter stay as they were.
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null)
                    return;
                dismissProgressDialog();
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

    public void init() {

        ctx = getActivity().getWindow().getContext();
        activityContext = this;

    }

    /**
     * Copies each field into a fresh bean and appends it to user_list_friends. The list is cleared
     * first, so a second response replaces the first one's users.
     */
    private void processResponse(User_Friends_List response) {

        ArrayList<User_freinds> model = response.getUser();
        Log.e("Server Response", "Response is" + response);
        user_list_friends.clear();

        for (User_freinds b : model) {

            User_freinds bean = new User_freinds();

            bean.setFirst_name(b.getFirst_name());
            bean.setLast_name(b.getLast_name());
            bean.setProfile_picture(b.getProfile_picture());
            bean.setAbout_me(b.getAbout_me());
            bean.setCountry_id(b.getCountry_id());
            bean.setEmail(b.getEmail());
            bean.setProfile_cover_picture(b.getProfile_cover_picture());
            bean.setUser_id(b.getUser_id());
            bean.setFollowers(b.getFollowers());
            bean.setFav_team(b.getFav_team());
            user_list_friends.add(bean);

        }

        // A new adapter is built on every response, with the previous one passed in, which is null
        // on the first load.
        adapter = new Freinds_adapter(getActivity(), user_list_friends, adapter, fragmentManager);
        listy.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    public void showProgressDialog() {

        // A fresh dialog replaces the field on each call, so dismissProgressDialog only closes the
        // latest one.
        progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
        progressDialog.getLayoutInflater();
        progressDialog.setMessage("Getting Friends List.....");
        progressDialog.show();

    }


    private Response.Listener<User_Friends_List> successListener() {
        return new Response.Listener<User_Friends_List>() {
            @Override
            public void onResponse(User_Friends_List response) {
                // Nothing is done once the screen is gone.
                if (getActivity() == null)
                    return;

                processResponse(response);

                dismissProgressDialog();
            }
        };
    }

    /**
     * Sends the follow change as a blocking POST, so it must run off the main thread, as
     * FollowAscyTask does, and ActoinType must already be set, as followFriends does. The body is
     * one form field named data holding JSON with the target user_id, the current user as
     * follower_id, and status "0" when ActoinType is "unfollow" in any case, otherwise "1".
     */
    public void follow(String realid) {
        HttpClient httpclient = new DefaultHttpClient();
        String URL = Constants.USER_FOLLOW_POST;
        System.out.println("prepaired URL PRINT : " + URL);
        HttpPost httppost = new HttpPost(URL);
        try {
            System.out.println("TRY BOLCK");
            JSONObject json = new JSONObject();
            try {

                json.put("user_id", realid);

                json.put("follower_id", Constants.USER_ID);

                if (ActoinType.equalsIgnoreCase("Unfollow")) {
                    json.put("status", "0");
                } else {
                    json.put("status", "1");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                    1);
            nameValuePair.add(new BasicNameValuePair("data", json.toString()));
            httppost.setHeader("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
            } catch (UnsupportedEncodingException e2) {

                e2.printStackTrace();
            }
            // Blocks until the server answers; any network or JSON failure from here on lands in
            // the outer catch.
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntityGet = response.getEntity();
            System.out.println(resEntityGet.toString());

            if (resEntityGet != null) {
                String result = EntityUtils.toString(resEntityGet);
                Log.e("response from server: ", result);
                final JSONObject res = new JSONObject(result);
                // This message is read by onPostExecute on the UI thread. Any failure is caught
                // below and clears it, so the previous call's message is not taken for this one's.
                statusFlagMessage = res.getString("message");

            }

        } catch (Exception e) {
            System.out.println("inside CATCH");
            statusFlagMessage = "";
        }

    }


    /**
     * Records the action and row, reads that row's user id from the adapter and starts the task
     * only when Helper reports a connection; otherwise a popup is shown and nothing is sent.
     */
    public void followFriends(int index, String type) {
        ActoinType = type;
        deleteIndex = index;
        User_freinds fr = adapter.getItem(index);

        passId = fr.getUser_id();


        if (Helper.isConnectingToInternet(ctx)) {
            FollowAscyTask flstask = new FollowAscyTask();
            flstask.execute();
        } else {
            Helper.showPopUp(ctx, "Opps !!! No Connectivity");
        }

    }

    private class FollowAscyTask extends AsyncTask<String, Void, String> {
        /**
         * The returned string is always null; the outcome reaches onPostExecute through
         * statusFlagMessage instead.
         */
        protected String doInBackground(String... arg0) {
            follow(passId);
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Server Response", "Response is" + result);
            // progress is the dialog opened in onPreExecute.
            if (progress.isShowing()) {
                progress.dismiss();
                progress.cancel();
            }
            // Success only detaches the adapter once user_list_friends is empty. No row is removed
            // here. A failure undoes the selection change made on the tap, and the rows redraw
            // their icons from it.
            if (statusFlagMessage.equalsIgnoreCase("success")) {
                if (user_list_friends.size() <= 0) {
                    listy.setAdapter(null);
                }
            } else {
                if (ActoinType.equalsIgnoreCase("follow")) {
                    User_freinds.selection.remove(passId);
                } else {
                    User_freinds.selection.add(passId);
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            System.out.println("IN PRI EXE");
            // Opened on the UI thread before doInBackground starts, and closed again in
            // onPostExecute.
            progress = ProgressDialog.show(ctx, "", "Processing...");
            progress.setIndeterminate(true);
            progress.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            super.onPreExecute();
        }


    }

    /**
     * Handles a tap on a row view. The follow icon's tag is read as "action:position"; for the tag
     * "follow:3" with row 3's user id not yet in selection, row 3 is followed, its id is added and
     * the icon becomes added_user.
     */
    public void getPositionForView(View parent, Freinds_adapter ad) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            ImageView follow = (ImageView) parent.findViewById(R.id.following_list_item_iv_follow);
            // The tag must contain a colon, because gettag[1] is read without a check.
            String[] gettag = follow.getTag().toString().split(":");
            String result = gettag[0];
            String pos = gettag[1];

            // A user id found in User_freinds.selection turns the action into an unfollow,
            // whatever the tag says.
            if (User_freinds.selection.contains(ad.getItem(Integer.parseInt(pos)).getUser_id())) {
                result = "unfollow";
                Log.e("User_freinds.selection.contains(pos) ", "result reset is" + result + " pos " + pos);

            }
            Log.e("Follow ", "result is" + result + " pos " + pos);
            int i;
            // An empty position maps to row 0.
            if (pos.isEmpty()) {
                i = 0;
            } else {
                i = Integer.parseInt(pos);
            }

            User_freinds bean = ad.getItem(i);
            passId = bean.getUser_id();
            if (result.equalsIgnoreCase("follow")) {
                // The task is started before the selection and icon change here, so the row shows
                // the new state at once, and onPostExecute reverses the selection if the server
                // does not answer success.
                followFriends(i, "follow");
                User_freinds.selection.add(passId);
                follow.setImageResource(R.drawable.added_user);

                Log.e("Follow ", "code match is");
            } else {
                followFriends(i, "unfollow");
                User_freinds.selection.remove(passId);
                follow.setImageResource(R.drawable.add_user);
                Log.e("un Follow ", "unfollow condition");

            }


        } else {
            // With no active network only a toast appears; the selection and the icon stay
            // unchanged.
            Helper.showToast(ctx, "Opps !!! No Connectivity", 5L, 8);
        }

    }
}
