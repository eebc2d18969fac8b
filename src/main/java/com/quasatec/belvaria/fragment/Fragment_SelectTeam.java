/*
 * Shows a list of teams loaded over the network and lets the user pick one, which is passed back
 * to the host activity when Done is tapped. onCreateView inflates the layout, then initView binds
 * the Skip and Done labels and the list, initData prepares the Volley queue, image loader and list
 * settings, and doNetworkingJob starts a GET whose success callback hands the parsed teams to
 * processData, which installs a LazyAdapter. The check state of each row lives in the static
 * listItems list of Holders, indexed by adapter position, and the chosen team is kept in myTeam,
 * which Done reads.
 */
package com.quasatec.belvaria.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.belvaria.bean.Team_Ino_Bean;
import com.belvaria.bean.Team_List;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;
import java.util.List;

public class Fragment_SelectTeam extends BaseFragment {
    LazyAdapter adapter;
    Team_Ino_Bean myTeam;
    /**
     * Set in onAttach to the host activity; it receives the chosen team only from the Done click.
     */
    public CommunicationChannelTeam mCommChListner = null;
    View view;
    Context ctx;
    ListView listViewTeam;
    RequestQueue queue;
    ArrayList<Team_Ino_Bean> teams;
    ProgressDialog progressDialog;
    ImageLoader loader;
    TextView txt_skip,txtDone;
    /**
     * Static, so it is shared by every instance of this fragment; initData replaces it with an
     * empty list on each onCreateView, which drops earlier check states.
     */
    static List<LazyAdapter.Holder> listItems;


    public interface CommunicationChannelTeam {
        void setTeam(Team_Ino_Bean bean);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement CommunicationChannelTeam, so after attach mCommChListner is
        // never null; any other activity makes attach throw.
        if (activity instanceof CommunicationChannelTeam) {
            mCommChListner = (CommunicationChannelTeam) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement CommunicationChannel.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.select_team, container, false);
        // initView must run before initData, because initData calls setChoiceMode on listViewTeam,
        // which only initView looks up; doNetworkingJob in turn needs the queue set in initData.
        initView();
        initData();
        doNetworkingJob();
        return view;
    }

    private void initData() {
        teams = new ArrayList<>();

        if (queue == null) {
            queue = VolleyHandler.getRequestQueue();
        }

        if (loader == null) {
            loader = VolleyHandler.getImageLoader();
        }

        listViewTeam.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listViewTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reads the teams field, which processData replaces with the loaded list; rows
                // exist only after that, so the index matches the adapter's list.
                Log.e("Team Selected", teams.get(position).getClub_name());
            }
        });
        listItems = new ArrayList<>();


    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void initView() {
        txt_skip = (TextView) view.findViewById(R.id.txt_skip);
        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip leaves the screen without calling the listener, so no team is passed back.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });
        txtDone=(TextView) view.findViewById(R.id.txtDone);
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The fragment is popped first; the listener is then called only if a checkbox
                // click set myTeam, so Done with no pick passes nothing.
                getActivity().getSupportFragmentManager().popBackStack();
                if (mCommChListner != null) {
                    if(myTeam!=null){
                        Log.e("selected Team Detail",""+myTeam.getClub_name());
                        mCommChListner.setTeam(myTeam);
                    }

                }
            }
        });
listViewTeam=(ListView) view.findViewById(R.id.listViewTeam);


    }

    public void showProgressDialog(String strTitle) {
        // The dialog is built on the activity window's context and shown at once; each call
        // creates a new dialog and overwrites the field.
        progressDialog = new ProgressDialog((getActivity().getWindow().getContext()));
        progressDialog.getLayoutInflater();
        progressDialog.setMessage(strTitle);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Called by both request callbacks and by onDestroyView; it assumes showProgressDialog has
        // already set the field.
        progressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null)
            dismissProgressDialog();
    }

    public void doNetworkingJob() {
        showProgressDialog("Loading...");
        GsonRequest<Team_List> myReq;
        // Volley parses the response body into Team_List and delivers it to successListener, or
        // delivers the failure to errorListener.
        myReq = new GsonRequest<>(Request.Method.GET, Constants.TEAM_LEAGUES_LIST, Team_List.class,
                successListener(),
                errorListener());
        queue.add(myReq);
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", error.toString());
                // On failure the list is left without an adapter and only the dialog is closed.
                dismissProgressDialog();

            }
        };
    }

    private Response.Listener<Team_List> successListener() {
        return new Response.Listener<Team_List>() {
            @Override
            public void onResponse(Team_List team_list) {
                // The screen was left while loading; onDestroyView has dismissed the dialog.
                if (getActivity() == null)
                    return;
                // A null response or a null data list leaves the list as it was, yet the dialog
                // below is still dismissed.
                if (team_list != null) {
                    ArrayList<Team_Ino_Bean> teams = team_list.getData();
                    if (teams != null) {
                        processData(teams);
                    }
                }
                dismissProgressDialog();
            }
        };
    }

    private void processData(ArrayList<Team_Ino_Bean> list) {
        // Replacing the field as well as passing it to the adapter keeps the item click log and
        // the adapter on the same list.
        teams = list;
        adapter = new LazyAdapter(getActivity(), teams);
        listViewTeam.setAdapter(adapter);
        // This marks row index 2 in the ListView's single-choice state only; it does not set that
        // row's Holder.myCheckStatus or myTeam.
        listViewTeam.setItemChecked(2, true);
        adapter.notifyDataSetChanged();

    }

    /**
     * Binds each team to a row of select_team_item and keeps a Holder per position in listItems so
     * a row's checkbox state survives view recycling.
     */
    public class LazyAdapter extends BaseAdapter {

        private Activity activity;
        ArrayList<Team_Ino_Bean> teams;
        private LayoutInflater inflater = null;
        Context context;

        public LazyAdapter(Activity a, ArrayList<Team_Ino_Bean> teams) {
            activity = a;
            this.teams = teams;
            this.context = a;
            // The inflater comes from the activity's system service, so the activity passed in
            // must be non-null.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public Object getItem(int position) {
            return teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change if the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            final Team_Ino_Bean bean;
            bean = teams.get(position);
            // A recycled convertView is reused as is; only a new row is inflated, with no parent.
            if (convertView == null)
                vi = inflater.inflate(R.layout.select_team_item, null);
             Holder rowitem;
            // A new Holder is made when position >= size. It is stored at its position's index, with
            // empty Holders for any rows before it not yet bound.
            if (position >= listItems.size()) {
                rowitem = new Holder();
            } else {
                rowitem = listItems.get(position);
            }

            // The Holder's view fields are rebound on every call, because a stored Holder may
            // point at a view that has since been recycled for another position.
            rowitem.check = (CheckBox) vi.findViewById(R.id.checkBox);
            rowitem.txtTeamName = (TextView) vi.findViewById(R.id.txtTeamName);
            rowitem.imgCountry = (NetworkImageView) vi.findViewById(R.id.imgCountry);

            rowitem.check.setVisibility(View.VISIBLE);

            rowitem.txtTeamName.setText(bean.getClub_name());
            // An empty logo string shows the default drawable instead of loading a URL through the
            // shared loader.
            if (!bean.getLogo_image().equalsIgnoreCase("")) {
                rowitem.imgCountry.setImageUrl(bean.getLogo_image(), loader);
            } else {
                rowitem.imgCountry.setDefaultImageResId(R.drawable.default_image);
            }
            // The checkbox is set from the Holder every time, so a recycled view does not keep the
            // check of the row it showed before.
            if (rowitem.myCheckStatus ) {
                rowitem.check.setChecked(true);
            }
            else
                rowitem.check.setChecked(false);


            // Single selection: clear every row's check, then check the clicked one
            rowitem.check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    // The first loop unchecks the checkbox in each visible child row and clears
                    // the Holder at the same child index; each child must be a LinearLayout
                    // holding R.id.checkBox, or the cast fails.
                    int gridchild = listViewTeam.getChildCount();
                    for (int j = 0; j < gridchild; j++) {
                        LinearLayout gridchildlayout = (LinearLayout)
                                listViewTeam.getChildAt(j);

                        CheckBox tempRadioToggle = (CheckBox) gridchildlayout
                                .findViewById(R.id.checkBox);


                        tempRadioToggle.setChecked(false);
                        Holder tempViewholder = listItems.get(j);
                        tempViewholder.myCheckStatus = false;
                    }
                    // The second loop clears every stored Holder, including those for rows
                    // scrolled out of view.
                    for (int j = 0; j < listItems.size(); j++) {
                        Holder tempViewholder = listItems.get(j);
                        tempViewholder.myCheckStatus = false;
                    }
                    // paramView is the checkbox itself, and findViewById on a view returns that
                    // view when its id matches, so this is the clicked box.
                    CheckBox tempRadioToggle = (CheckBox) paramView
                            .findViewById(R.id.checkBox);
                    tempRadioToggle.setChecked(true);
                    Holder tempViewholder = listItems.get(position);
                    if(tempRadioToggle.isChecked())
                    {
                        // setChecked(true) just above makes this test always pass, so myTeam
                        // always becomes this row's team.
                        myTeam= teams.get(position);
                    }

                    // The loop above has already set every Holder false, so this branch always
                    // sets the clicked row's Holder to true.
                    if (tempViewholder.myCheckStatus == false) {
                        tempViewholder.myCheckStatus = true;
                    } else
                        tempViewholder.myCheckStatus = false;

                }
            });

            // Pads listItems so the Holder lands at index position: with size 3 and position 5,
            // empty Holders fill indexes 3 and 4 and rowitem goes to 5; when the position already
            // has a Holder, nothing is added.
            while (listItems.size() < position)
                listItems.add(new Holder());
            if (listItems.size() <= position)
                listItems.add(rowitem);

            return vi;
        }


        public class Holder {
            TextView txtTeamName;
            CheckBox check;
            NetworkImageView imgCountry;
            /**
             * Starts unchecked; only the checkbox click handler sets it to true.
             */
            Boolean myCheckStatus=false;

        }

    }

}
